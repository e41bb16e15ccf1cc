/*
 * Tests the launch ad. The splash screen asks for a download service, which the tests run by hand;
 * the service saves an ad record and its image under the splash directory. Later launches show
 * that image with a counting skip button and open the ad's page on a tap. The files in that
 * directory are deleted and the RxJava hooks reset before and after each test, so no test sees
 * another's ad or scheduler. The second test also restarts the server on data without the ad, to
 * see the record deleted.
 */
package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvedor.app.Huntun.Models.SplashBean;
import com.jalvedor.app.Huntun.SplashScreen.SplashDownLoadService;
import com.jalvedor.app.Huntun.SplashScreen.SplashScreen;
import com.jalvedor.app.Huntun.SplashScreen.utils.SerializableUtils;
import com.jalvedor.app.Huntun.Utils.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: the launch ad, fetched by the splash screen's download service and shown at the next launch. */
public class LaunchAdTest extends AppTest {

    /**
     * The serialized ad record that the service writes and that the checks below read back.
     */
    private static final File RECORD = new File(Const.SPLASH_PATH, "splash.srr");

    @Before
    @After
    public void removeSavedAd() {
        // listFiles gives null when the directory does not exist, so the loop condition checks for
        // null before indexing.
        File[] files = new File(Const.SPLASH_PATH).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        // Undoes any scheduler hook a test installed, such as the immediate new-thread scheduler
        // in the second test.
        RxJavaHooks.reset();
    }

    /** Runs the download service the splash screen asked for, as Android would. */
    static void runService(Intent intent) {
        // Robolectric does not run started services by itself, so the recorded intent is built
        // into the service and handled synchronously here.
        Robolectric.buildIntentService(SplashDownLoadService.class, intent).create().handleIntent();
    }

    static SplashBean savedAd() {
        return waitFor(new Callable<SplashBean>() {
            @Override
            public SplashBean call() {
                // Read repeatedly through waitFor, since the service may save the record after
                // handleIntent returns.
                return (SplashBean) SerializableUtils.readObject(RECORD);
            }
        });
    }

    /** The class of the activity started last since the last look, or null. */
    static String lastStarted(Activity from) {
        String last = null;
        // Drains every pending started intent and keeps the last, so a later call only sees
        // activities started after this one; with none pending the result is null.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            last = next.getComponent().getClassName();
        }
        return last;
    }

    @Test
    public void savedAdShowsAtTheNextLaunchAndOpensItsPage() throws Exception {
        SplashScreen first = launch(SplashScreen.class);
        // The first launch has no ad yet; it only asks for the download, which is run here.
        runService(shadowOf(first).getNextStartedService());
        SplashBean ad = savedAd();
        // The record points at the local copy of the image, ad.png in the splash directory, and
        // the file must have content.
        assertEquals(new File(Const.SPLASH_PATH, "ad.png").getPath(), ad.getDisplayUrl());
        assertTrue(new File(ad.getDisplayUrl()).length() > 0);
        assertEquals(server.getBaseUrl() + "page/ad.html", ad.getTargetUrl());
        assertEquals(WalkThroughActivity.class.getName(), follow(first).getClass().getName());

        SplashScreen second = launch(SplashScreen.class);
        MypageTest.waitForImage((ImageView) second.findViewById(R.id.sp_bg));
        Button skip = second.findViewById(R.id.sp_jump_btn);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The skip label shows the seconds left, so any value from one to five matches.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过（[1-5]s\\)"));
        skip.performClick();
        assertTrue(second.isFinishing());
        // lastStarted drains all started intents, so this checks the last screen the splash
        // started after the skip.
        assertEquals(LoginActivity.class.getName(), lastStarted(second));

        // a tap on the ad within the splash's first second: its page, and nothing after it
        long created = System.currentTimeMillis();
        // Created only, so the ad tap comes right after creation, within the splash's first
        // second.
        ActivityController<SplashScreen> third = Robolectric.buildActivity(SplashScreen.class).create();
        third.get().findViewById(R.id.sp_bg).performClick();
        OtherWebviewActivity page = (OtherWebviewActivity) follow(third.get());
        assertEquals(ad.getTargetUrl(), shadowOf((WebView) page.findViewById(R.id.other_webView)).getLastLoadedUrl());
        // Sleeps until 1.2 s after the third splash was created, so any start the splash would
        // still make after its first second has had time to happen; the ad page must have started
        // nothing.
        Thread.sleep(Math.max(0, created + 1200 - System.currentTimeMillis()));
        assertNull(lastStarted(page));
        page.findViewById(R.id.other_back_button).performClick();
        // Leaving the ad page goes on to the login screen.
        assertEquals(LoginActivity.class.getName(), lastStarted(page));
    }

    @Test
    public void sameImageIsKeptMissingImageFetchedAndNoAdDeletesTheRecord() throws Exception {
        // the service's answer is handled at once
        RxJavaHooks.setOnNewThreadScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        SplashScreen splash = launch(SplashScreen.class);
        Intent service = shadowOf(splash).getNextStartedService();
        // The splash is left before the service runs, so the answer arrives after the screen has
        // gone; the intent is kept so the service can run again.
        splash.findViewById(R.id.sp_jump_btn).performClick();
        runService(service);
        final File image = new File(savedAd().getDisplayUrl());

        // An old timestamp marks the image; if the next run with the same image rewrote the file,
        // the timestamp would change.
        image.setLastModified(1000000000000L);
        runService(service);
        // Drains the main looper and waits a little, so any rewrite would have happened before the
        // timestamp check.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(1000000000000L, image.lastModified());

        // With the image file gone, the same answer must fetch it again; waitFor polls until the
        // new file has content.
        image.delete();
        runService(service);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.length() > 0;
            }
        });

        // Copies the server's data file without the launch_ad entry and restarts the server on
        // that copy; the URL property is then set to the new server's base URL.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(StubServer.DEFAULT_DATA_FILE).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.remove("launch_ad");
        File noAd = File.createTempFile("data", ".json");
        noAd.deleteOnExit();
        Files.write(noAd.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = StubServer.start(0, noAd.getPath());
        System.setProperty("huntun.server.url", server.getBaseUrl());
        runService(service);
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad in the answer, the service removes the saved record.
        assertFalse(RECORD.exists());
    }
}
