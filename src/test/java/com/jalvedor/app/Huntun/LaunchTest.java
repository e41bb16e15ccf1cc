package com.jalvedor.app.Huntun;

import com.crashlytics.android.Crashlytics;
import com.iflytek.cloud.SpeechUtility;
import com.jalvedor.app.Huntun.SplashScreen.SplashScreen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 1: the Application sets up its services; the first run goes from the splash to the walkthrough. */
public class LaunchTest extends AppTest {

    @Test
    public void firstRunGoesFromSplashToWalkthrough() {
        assertSame(RuntimeEnvironment.getApplication(), NeoXApplication.getContext());
        assertEquals("appid=YOUR_IFLYTEK_APP_ID", SpeechUtility.getUtility().getParams());
        boolean crashlytics = false;
        for (Kit kit : Fabric.getKits()) {
            crashlytics |= kit instanceof Crashlytics;
        }
        assertTrue(crashlytics);
        assertNotNull(NeoXApplication.api);

        SplashScreen splash = launch(SplashScreen.class);
        // the splash draws the whole screen itself, with no action bar
        assertNull(splash.getSupportActionBar());
        assertTrue(follow(splash) instanceof WalkThroughActivity);
    }
}
