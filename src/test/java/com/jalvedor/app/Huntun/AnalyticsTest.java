/*
 * Checks that screen visits and app events reach both MobclickAgent and Answers. It notes their
 * record counts, runs the user flow that MypageTest.openMypage drives, clicks the edit button and
 * pauses the page. Then it compares only the records added since the counts were taken.
 */
package com.jalvedor.app.Huntun;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.jalvedor.app.Huntun.Mypage.MypageActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 30: analytics, from the screens and the app's events. */
public class AnalyticsTest extends AppTest {

    @Test
    public void screensAndEventsReachBothServices() throws Exception {
        int answersBefore = Answers.getLoggedEvents().size();
        // Records logged before this point are sliced off below, so earlier tests cannot affect
        // the checks.
        int umengBefore = MobclickAgent.getRecords().size();
        ActivityController<MypageActivity> mypage = MypageTest.openMypage();
        mypage.get().findViewById(R.id.mp_edit_button).performClick();
        mypage.pause();

        List<String> umeng = MobclickAgent.getRecords();
        umeng = umeng.subList(umengBefore, umeng.size());
        // containsAll ignores order and extra records, so the login, AR camera and My page entries
        // only need to appear.
        assertTrue(umeng.toString(), umeng.containsAll(java.util.Arrays.asList("onResume " + LoginActivity.class.getName(),
                "onEvent Login login", "onResume " + ARCamActivity.class.getName(), "onResume " + MypageActivity.class.getName(),
                "onPageStart MypageActivity")));
        // The last three records must be exactly the edit event, the pause and the page end, in
        // that order.
        assertEquals(umeng.subList(umeng.size() - 3, umeng.size()).toString(),
                "[onEvent Profile edit, onPause " + MypageActivity.class.getName() + ", onPageEnd MypageActivity]");

        List<CustomEvent> events = Answers.getLoggedEvents();
        List<String> answers = new ArrayList<>();
        for (CustomEvent event : events.subList(answersBefore, events.size())) {
            // a screen visit's time varies; the name of its attribute tells begin from end
            answers.add(event.toString().replaceAll("Time=\\d+", "Time"));
        }
        // Unlike the Umeng check, this list is compared whole and in order; e.g. MypageActivity
        // {StartTime=1234} is matched as MypageActivity {StartTime}.
        assertEquals("[LoginActivity {StartTime}, Login {Action=login}, ARCamActivity {StartTime}, MypageActivity {StartTime}, "
                + "Profile {Action=edit}, MypageActivity {EndTime}]", answers.toString());
    }
}
