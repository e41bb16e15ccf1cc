package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvivo.architect.ArchitectView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: the AR main screen after sign-in. */
public class ArMainScreenTest extends ArTestBase {

    @Test
    public void signInOpensTheWorldFedWithFixesAndTheTutorialOnce() {
        Activity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13912345678");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.login_submit).performClick();
        ar = (ARCamActivity) follow(login);

        final ArchitectView view = ar.findViewById(R.id.architectView);
        assertEquals("YOUR_EVVIVO_LICENSE_KEY", view.getStartupConfiguration().getLicenseKey());
        assertFalse(view.isLicensed());
        assertEquals("world/index.html", view.getWorldPath());
        assertEquals(Arrays.asList("World.product_line = 'huntun';", "World.env = 'prod';"), view.getJavascriptCalls());
        Location fix = waitFor(new Callable<Location>() {
            @Override
            public Location call() {
                return view.getLocation();
            }
        });
        assertEquals(31.205964, fix.getLatitude(), 1e-9);
        assertEquals(121.530866, fix.getLongitude(), 1e-9);

        int[] pictures = {R.drawable.tutorial_ar1, R.drawable.tutorial_ar2, R.drawable.tutorial_ar3, R.drawable.tutorial_ar4, R.drawable.tutorial_ar5};
        for (int picture : pictures) {
            Dialog step = ShadowDialog.getLatestDialog();
            assertTrue(step.isShowing());
            ImageView content = step.findViewById(R.id.tutorial_content);
            assertEquals(picture, Shadows.shadowOf(content.getDrawable()).getCreatedFromResId());
            tap(content);
            assertFalse(step.isShowing());
        }
        assertEquals(5, ShadowDialog.getShownDialogs().size());

        launch(ARCamActivity.class);
        assertEquals(5, ShadowDialog.getShownDialogs().size());
    }
}
