package com.jalvedor.app.Huntun.Utils;

import android.support.v7.app.AppCompatActivity;

import com.jalvedor.app.Huntun.Analytics.NXAnalytics;

/**
 * Base of every screen: reports each resume and pause to the analytics tools, and each visit as
 * a screen named by the activity's class.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        NXAnalytics.onResume(this);
        NXAnalytics.beginTrackScreen(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        NXAnalytics.onPause(this);
        NXAnalytics.endTrackScreen(getClass().getSimpleName());
    }
}
