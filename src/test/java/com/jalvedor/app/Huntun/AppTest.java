package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Base of the app's tests: a fresh stub server per test, with the one server setting pointed at it,
 * and the moves a user's device makes (start an activity, follow the one it started, wait for the
 * main thread to settle).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("huntun.server.url", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("huntun.server.url");
        server.stop();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /** The text of view {@code id}, or of the value part when it is a LabelText. */
    protected static String text(Activity a, int id) {
        View v = a.findViewById(id);
        TextView t = v instanceof TextView ? (TextView) v : (TextView) v.findViewById(R.id.thetext);
        return t.getText().toString();
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first descendant of {@code root} of class {@code cls}, depth first. */
    protected static <T> T find(View root, Class<T> cls) {
        return find(root, cls, new int[]{0});
    }

    /** The same after skipping {@code skip[0]} of them. */
    protected static <T> T find(View root, Class<T> cls, int[] skip) {
        if (cls.isInstance(root) && skip[0]-- == 0) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pulls the list down far enough to refresh. The widget tells its listener when its spinner's
     * animation ends; Robolectric plays view animations without calling View.onAnimationEnd, so
     * the end is reported here as the draw would.
     */
    protected static void pullToRefresh(ViewGroup swipeRefreshLayout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = swipeRefreshLayout.getWidth() / 2f;
        swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(((SwipeRefreshLayout) swipeRefreshLayout).isRefreshing());
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipeRefreshLayout.getChildCount(); i++) {
            if (swipeRefreshLayout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(swipeRefreshLayout.getChildAt(i));
            }
        }
    }

    /** A device with WeChat: its package, signed with the certificate the WeChat SDK checks for. */
    protected static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** The share request that WeChat received last. */
    protected static SendMessageToWX.Req sentToWeChat() {
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(sent.getExtras());
        return req;
    }

    /** The activity that {@code from} started next, brought up as Android would; fails when there is none. */
    protected static Activity follow(final Activity from) {
        Intent next = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return Shadows.shadowOf(from).getNextStartedActivity();
            }
        });
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until {@code condition} gives a non-null, non-false value, or fails after 10 s. */
    protected static <T> T waitFor(Callable<T> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
        return null;
    }
}
