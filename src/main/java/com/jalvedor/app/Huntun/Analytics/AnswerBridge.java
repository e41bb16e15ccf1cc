/*
 * Logs screen and event tracking to Fabric Answers as custom events. Each call logs one event
 * named after the screen or event ID, with either a StartTime or EndTime in epoch milliseconds or
 * an Action string.
 */
package com.jalvedor.app.Huntun.Analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

/**
 * A bridge class between Fabric Answers and NXAnalytics
 *
 * NOT exposed to outside classes!
 */
class AnswerBridge {

    static void beginTrackScreen(String screenName) {
        Answers.getInstance().logCustom(new CustomEvent(screenName)
                .putCustomAttribute("StartTime", System.currentTimeMillis()));
    }

    /**
     * The end is logged as its own event, so it matches its start only by sharing screenName.
     */
    static void endTrackScreen(String screenName) {
        Answers.getInstance().logCustom(new CustomEvent(screenName)
                .putCustomAttribute("EndTime", System.currentTimeMillis()));
    }

    static void trackEvent(String eventID, String action) {
        Answers.getInstance().logCustom(new CustomEvent(eventID)
                .putCustomAttribute("Action", action));
    }


}
