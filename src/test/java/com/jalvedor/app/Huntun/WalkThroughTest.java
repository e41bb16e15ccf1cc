/*
 * Pages through the walkthrough on a first launch. Two next clicks reach the page with the start
 * button while the tutorial flag is still unset. The third click sets the flag, finishes the
 * walkthrough and opens the login screen. The next launch goes straight to login.
 */
package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.jalvedor.app.Huntun.SplashScreen.SplashScreen;
import com.jalvedor.app.Huntun.Utils.Util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 2: paging through the walkthrough marks it done and opens the login screen; the next launch skips it. */
public class WalkThroughTest extends AppTest {

    @Test
    public void pagingToTheEndOpensLoginAndTheNextLaunchSkipsIt() {
        Activity walk = follow(launch(SplashScreen.class));
        ViewPager pager = walk.findViewById(R.id.walk_pager);
        Button next = walk.findViewById(R.id.walk_next);
        next.performClick();
        next.performClick();
        // Two clicks from page 0 land on index 2, where the button reads 开始使用.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("开始使用", next.getText().toString());
        assertFalse(Util.isTutorialDone(walk, "TUTORIAL_DONE_SLIDER"));

        next.performClick();
        assertTrue(Util.isTutorialDone(walk, "TUTORIAL_DONE_SLIDER"));
        assertTrue(walk.isFinishing());
        Activity login = follow(walk);
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.login_submit).isShown());

        // The flag set above persists, so this splash launch skips the walkthrough.
        assertTrue(follow(launch(SplashScreen.class)) instanceof LoginActivity);
    }
}
