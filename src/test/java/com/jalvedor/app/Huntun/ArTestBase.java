package com.jalvedor.app.Huntun;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvedor.app.Huntun.Utils.LocationUtil;
import com.jalvedor.app.Huntun.Utils.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;

/**
 * The AR main screen's tests: the world's side is played through the AR stand-in, the user's
 * touches go through the activity's window.
 */
public abstract class ArTestBase extends AppTest {

    protected ARCamActivity ar;
    private long downTime;

    /**
     * LocationUtil lives as long as the process, which under Robolectric is every test, while the
     * activities that started it are never paused: stop it as the end of the process would.
     */
    @Before
    public void stopLocation() {
        LocationUtil.getInstance(RuntimeEnvironment.getApplication(), null).stopMonitor();
    }

    /** The AR main screen as it opens after sign-in for a user who has seen its tutorial. */
    protected void openAr() {
        for (String step : new String[]{"TUTORIAL_AR", "TUTORIAL_AR2", "TUTORIAL_AR3", "TUTORIAL_AR4", "TUTORIAL_AR5"}) {
            Util.setTutorialDone(RuntimeEnvironment.getApplication(), step);
        }
        ar = launch(ARCamActivity.class);
    }

    /** What the world's script sends to the app. */
    protected void world(String json) {
        try {
            ar.architectView.sendJsonToListener(new JSONObject(json));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        idle(0);
    }

    /** The scripts the app sent to the world since the first {@code from}. */
    protected List<String> scripts(int from) {
        List<String> all = ar.architectView.getJavascriptCalls();
        return all.subList(from, all.size());
    }

    protected int scriptCount() {
        return ar.architectView.getJavascriptCalls().size();
    }

    /** Lets the main thread run what is due within the next {@code millis}. */
    protected static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger down at the middle of {@code view}, moved by {@code dy} and lifted, through the window. */
    protected void drag(View view, int dy) {
        touch(view, MotionEvent.ACTION_DOWN, 0);
        if (dy != 0) {
            touch(view, MotionEvent.ACTION_MOVE, dy);
        }
        touch(view, MotionEvent.ACTION_UP, dy);
    }

    protected void tap(View view) {
        drag(view, 0);
    }

    /** One touch event at the middle of {@code view}, {@code dy} below it, through the window. */
    protected void touch(View view, int action, int dy) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        } else {
            // a finger takes its time
            idle(200);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f + dy, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
        idle(0);
    }

    /** The child of {@code group} (at any depth) showing {@code text}. */
    protected static View withText(View group, String text) {
        if (group instanceof TextView && text.equals(((TextView) group).getText().toString())) {
            return group;
        }
        if (group instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
                View found = withText(((ViewGroup) group).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected ViewGroup panels() {
        return (ViewGroup) ar.findViewById(R.id.ar_panel_container);
    }
}
