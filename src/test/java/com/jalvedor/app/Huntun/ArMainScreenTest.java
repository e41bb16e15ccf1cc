/*
 * Drives the AR main screen under Robolectric. The first test signs in through the login form and
 * follows into ARCamActivity. It then checks how the ArchitectView was configured, the world
 * loading and its failure toast, the first location fix, and the five tutorial dialogs, which must
 * show only once. The second test reads the world's script asset and replays every action name
 * found in it back to the screen. Both tests rely on ArTestBase for launching, idling the main
 * looper and touches. The private logged helper scans Robolectric's captured log under the
 * ARCamActivity tag.
 */
package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvivo.architect.ArchitectView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: the AR main screen after sign-in. */
public class ArMainScreenTest extends ArTestBase {

    @Test
    public void signInOpensTheWorldFedWithFixesAndTheTutorialOnce() throws Exception {
        // The form is filled with a known account before the submit click. follow returns the
        // activity the login screen started next, and storing it in ar lets the inherited helpers
        // work on it.
        Activity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13912345678");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.login_submit).performClick();
        ar = (ARCamActivity) follow(login);

        final ArchitectView view = ar.findViewById(R.id.architectView);
        // The view's startup configuration must carry exactly this key text, and with it the view
        // must not report itself licensed.
        assertEquals("YOUR_EVVIVO_LICENSE_KEY", view.getStartupConfiguration().getLicenseKey());
        assertFalse(view.isLicensed());
        assertEquals("world/index.html", view.getWorldPath());
        // By this point exactly two scripts must have been injected into the world, the product
        // line first and then the environment.
        assertEquals(Arrays.asList("World.product_line = 'huntun';", "World.env = 'prod';"), view.getJavascriptCalls());
        // the world is in the app's assets; a world that is not shows its failure
        idle(0);
        // The idle above runs posted main-thread work, so the load callback has already logged
        // before logged() scans for its prefix.
        assertTrue(logged("world loaded: world/index.html"));
        view.load("world/absent.html");
        idle(0);
        // After an absent path is loaded and the looper is idled, the latest toast must name that
        // path.
        assertEquals("world not found: world/absent.html", ShadowToast.getTextOfLatestToast());
        // The fix arrives asynchronously, so the test waits until the view has a location. Both
        // coordinates must then match to within 1e-9 degrees.
        Location fix = waitFor(new Callable<Location>() {
            @Override
            public Location call() {
                return view.getLocation();
            }
        });
        assertEquals(31.205964, fix.getLatitude(), 1e-9);
        assertEquals(121.530866, fix.getLongitude(), 1e-9);

        // The five pictures must appear in this order, each in its own dialog. Every iteration
        // takes the newest dialog, checks which drawable its image was created from, and taps the
        // image; the tap must close that dialog before the next one is read.
        int[] pictures = {R.drawable.tutorial_ar1, R.drawable.tutorial_ar2, R.drawable.tutorial_ar3, R.drawable.tutorial_ar4, R.drawable.tutorial_ar5};
        for (int picture : pictures) {
            Dialog step = ShadowDialog.getLatestDialog();
            assertTrue(step.isShowing());
            ImageView content = step.findViewById(R.id.tutorial_content);
            assertEquals(picture, Shadows.shadowOf(content.getDrawable()).getCreatedFromResId());
            tap(content);
            assertFalse(step.isShowing());
        }
        // Five shown dialogs in all means one per picture and none extra.
        assertEquals(5, ShadowDialog.getShownDialogs().size());

        launch(ARCamActivity.class);
        // A second launch leaves the count at five, so no tutorial step shows again.
        assertEquals(5, ShadowDialog.getShownDialogs().size());
    }

    /** Every action that the world's file sends is one that the screen handles. */
    @Test
    public void theScreenHandlesEveryActionTheWorldSends() throws Exception {
        openAr();
        // Reads the whole asset as one string: with the \A delimiter, Scanner returns everything
        // up to the end of input as a single token.
        String world = new Scanner(ar.getAssets().open(ar.getARchitectWorldPath()), "UTF-8").useDelimiter("\\A").next();
        // Captures the word-character name after each send(' in the script. A name in double
        // quotes, or one with other characters, is not matched.
        Matcher sent = Pattern.compile("send\\('(\\w+)'").matcher(world);
        // TreeSet sorts the names and drops duplicates, which is why the expected list below is
        // alphabetical. Each match is still replayed to the screen, so a repeated name is sent
        // more than once.
        Set<String> actions = new TreeSet<>();
        while (sent.find()) {
            actions.add(sent.group(1));
            // Each match is sent as JSON with an empty data array. The world helper also idles the
            // looper after every send.
            world(new JSONObject().put("action", sent.group(1)).put("data", new JSONArray()).toString());
        }
        assertEquals("[dismissTextSearch, dismissVoiceSearch, openMap, openMypage, showCommunities, showTextSearch, "
                + "showVoiceSearch, takePhoto]", actions.toString());
        // Any log message under the activity's tag starting with this prefix would mean one of the
        // sent actions was not handled.
        assertFalse(logged("unknown action"));
    }

    /**
     * Returns true at the first log item under the tag that starts with the prefix. Returns false
     * when none does, including when nothing was logged.
     */
    private static boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ARCamActivity")) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}
