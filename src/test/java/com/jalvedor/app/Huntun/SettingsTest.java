/*
 * Tests the settings screen reached from my page. Rows are read by building each row's view from
 * the list's adapter and joining its left and right texts with "|". Rows are tapped with
 * performItemClick, and the activity the tap started is taken from the screen's Robolectric
 * shadow. The first test checks the rows and that logging out clears the stored user and
 * preferences, finishes the screen and starts login as a new, cleared task. The second test checks
 * the page rows, the tutorial row and the version row.
 */
package com.jalvedor.app.Huntun;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvedor.app.Huntun.Mypage.MySettingsActivity;
import com.jalvedor.app.Huntun.Mypage.MypageActivity;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.Utils.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: settings, from my page. */
public class SettingsTest extends AppTest {

    /** A row as shown: its left and right text. */
    static String row(MySettingsActivity settings, int position) {
        ListView list = settings.findViewById(R.id.mp_setting_listview);
        // A null convertView makes the adapter build and bind a fresh row, so this works for any
        // position, on screen or not; a row with no right text reads as "left|".
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.left_title)).getText() + "|" + ((TextView) row.findViewById(R.id.right_title)).getText();
    }

    /** Taps a row; the activity it started, or null. */
    static Intent tapRow(MySettingsActivity settings, int position) {
        ListView list = settings.findViewById(R.id.mp_setting_listview);
        // The freshly built row is passed as the clicked view, with the position also used as the
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Robolectric removes the intent from its queue when it is read, so each tap sees only
        // what it started itself; this gives null when nothing was started, as the last check
        // needs.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsVersionAndLogout() throws Exception {
        MypageActivity mypage = MypageTest.openMypage().get();
        mypage.findViewById(R.id.user_setting).performClick();
        MySettingsActivity settings = (MySettingsActivity) follow(mypage);
        // both draw their own title bar, with no action bar above it
        assertNull(mypage.getSupportActionBar());
        assertNull(settings.getSupportActionBar());
        assertEquals(settings.getString(R.string.settings), ((TextView) settings.findViewById(R.id.mp_setting_title)).getText());
        ListView list = settings.findViewById(R.id.mp_setting_listview);
        // Positions 0 to 4 are the page rows, 5 is the tutorial row, 6 is the version row and 7 is
        // logout.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("版权说明|", row(settings, 0));
        assertEquals("版本|1.0", row(settings, 6));
        assertEquals("退出登录|", row(settings, 7));

        Intent login = tapRow(settings, 7);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared exactly, so any further flag on the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(settings.isFinishing());
        assertEquals(settings.getString(R.string.logged_out), ShadowToast.getTextOfLatestToast());
        assertFalse(LocalStorage.hasUser(settings));
        // The whole default preference store must be empty, not only the login keys.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getAll().isEmpty());
        // the login screen asks for the phone again
        LoginActivity shown = launch(LoginActivity.class, login);
        assertFalse(shown.isFinishing());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.login_phone).getVisibility());
    }

    @Test
    public void pageRowsAndTutorialRow() {
        MySettingsActivity settings = launch(MySettingsActivity.class);
        String[] pages = {"copyright", "privacy", "disclaimer", "service", "contact"};
        for (int i = 0; i < pages.length; i++) {
            Intent page = tapRow(settings, i);
            assertEquals(OtherWebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://docs.app.example/m/" + pages[i], page.getStringExtra("url"));
            // The title extra plus "|" equals the row only when the row's right text is empty and
            // the title matches its left text.
            assertEquals(row(settings, i), page.getStringExtra("title") + "|");
        }

        // Both flags are set first, so the checks after the tap show that the tap cleared them.
        Util.setTutorialDone(settings, "TUTORIAL_DONE_SLIDER");
        Util.setTutorialDone(settings, "TUTORIAL_AR");
        Intent walkthrough = tapRow(settings, 5);
        assertEquals(WalkThroughActivity.class.getName(), walkthrough.getComponent().getClassName());
        assertFalse(Util.isTutorialDone(settings, "TUTORIAL_DONE_SLIDER"));
        assertFalse(Util.isTutorialDone(settings, "TUTORIAL_AR"));
        // the version row only shows the version
        assertNull(tapRow(settings, 6));
    }
}
