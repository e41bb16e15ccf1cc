/*
 * Wraps each analytics call as a package-private static method that forwards straight to Umeng's
 * MobclickAgent. onResume and onPause bracket an activity. beginTrackScreen and endTrackScreen
 * bracket a screen under the same name.
 */
package com.jalvedor.app.Huntun.Analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * A bridge class between Umeng and NXAnalytics
 *
 * NOT exposed to outside classes!
 */
class UmengBridge {

    static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    static void beginTrackScreen(String screenName) {
        MobclickAgent.onPageStart(screenName);
    }

    static void endTrackScreen(String screenName) {
        MobclickAgent.onPageEnd(screenName);
    }

    /**
     * action is passed as the event's label under eventID.
     */
    static void trackEvent(Context context, String eventID, String action) {
        MobclickAgent.onEvent(context, eventID, action);
    }

}
