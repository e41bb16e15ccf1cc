package com.jalvedor.app.Huntun.Analytics;

import android.content.Context;

/**
 * A wrapper class for different analytics tools to enable their usage in a unified way
 *
 * You should always import this class
 *
 * You should only use following Analytics tools if necessary, rather than their native class(e.g. com.crashlytics...)
 * 1. Fabric Answers(General Analytics)
 * 2. Umeng(General StatisticsEvents)
 */
public class NXAnalytics {

    // Umeng only
    public static void onResume(Context context) {
        UmengBridge.onResume(context);
    }

    // Umeng only
    public static void onPause(Context context) {
        UmengBridge.onPause(context);
    }

    // Both Answers and Umeng
    public static void beginTrackScreen(String screenName) {
        AnswerBridge.beginTrackScreen(screenName);
        UmengBridge.beginTrackScreen(screenName);
    }

    // Both Answers and Umeng
    public static void endTrackScreen(String screenName) {
        AnswerBridge.endTrackScreen(screenName);
        UmengBridge.endTrackScreen(screenName);
    }

    // Both Answers and Umeng
    public static void trackEvent(Context context, String eventID, String action) {
        AnswerBridge.trackEvent(eventID, action);
        UmengBridge.trackEvent(context, eventID, action);
    }

}
