// Stand-in for Umeng analytics' MobclickAgent: sends nothing; it logs and records each call as one line
// ("onResume <activity class>", "onPageStart <page>", "onEvent <event id> <label>"), for tests to read.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    private static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String line) {
        Log.i("MobclickAgent", line);
        records.add(line);
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getName());
    }

    public static void onPageStart(String page) {
        record("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent " + eventId + " " + label);
    }

    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
