// Stand-in for Fabric Answers: the analytics service; it sends nothing, it logs and records the custom events
// it is given, for tests to read.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers instance = new Answers();
    private static final List<CustomEvent> loggedEvents = Collections.synchronizedList(new ArrayList<CustomEvent>());

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "logCustom: " + event);
        loggedEvents.add(event);
    }

    public static List<CustomEvent> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
