/*
 * Tests my page: its profile fields, tags, avatar and share menu for a signed-in user, and how
 * empty or out-of-range profile values are shown. openMypage signs in through the login screen,
 * has the AR view ask for my page, and builds the activity from the intent the AR screen started.
 * signInEmptyProfileUser stores a WeChat sign-in token straight into local storage, so my page
 * opens without the login screen. The helpers are package-visible so other tests reuse them, as
 * the launch ad test does with waitForImage.
 */
package com.jalvedor.app.Huntun;

import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import co.lujun.androidtagview.TagContainerLayout;

import com.jalvedor.app.Huntun.Models.ResultCodeMsg;
import com.jalvedor.app.Huntun.Models.Token;
import com.jalvedor.app.Huntun.Mypage.MypageActivity;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.RequestEntity.RequestUserData;
import com.jalvedor.app.Huntun.RequestEntity.RequestWechatLogin;
import com.jalvedor.app.Huntun.RoomList.RoomListActivity;
import com.jalvedor.app.Huntun.Services.LoginService;
import com.jalvedor.app.Huntun.Services.UserDataService;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: my page, opened from the AR main screen. */
public class MypageTest extends AppTest {

    /** Signs in on the login screen and opens my page from the AR main screen, as the world asks for it. */
    static ActivityController<MypageActivity> openMypage() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13912345678");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.login_submit).performClick();
        final ARCamActivity ar = (ARCamActivity) follow(login);
        // The AR view's listener receives the action; the start of my page is polled for, since it
        // is not there at once.
        ar.architectView.sendJsonToListener(new JSONObject().put("action", "openMypage"));
        Intent next = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(ar).getNextStartedActivity();
            }
        });
        assertEquals(MypageActivity.class.getName(), next.getComponent().getClassName());
        // My page is built from the intent the AR screen started, so it gets the same extras; the
        // display name appearing shows the profile has loaded.
        ActivityController<MypageActivity> mypage = Robolectric.buildActivity(MypageActivity.class, next).setup();
        waitForText(mypage.get(), R.id.mp_display_name, "测试用户");
        return mypage;
    }

    static void waitForText(final Activity activity, final int id, final String expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, id).equals(expected);
            }
        });
    }

    static String tags(Activity activity, int id) {
        TagContainerLayout group = activity.findViewById(id);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Joins tag texts with commas and no spaces; a group with no tags gives an empty
            // string.
            s.append(i == 0 ? "" : ",").append(group.getTagView(i).getText());
        }
        return s.toString();
    }

    /** Signs in the WeChat user whose profile is empty, as the WeChat sign-in stores its token. */
    static void signInEmptyProfileUser() {
        // Signs in through the WeChat endpoint with an account that has no phone, blocking until
        // the token arrives.
        Token token = ServiceGenerator.createService(LoginService.class)
                .doWechatLogin(new RequestWechatLogin("oWX_nophone_0002", "uWX_0002", "微信用户", ""))
                .toBlocking().first();
        LocalStorage.userLoggedIn(RuntimeEnvironment.getApplication(), token);
    }

    /**
     * Waits until an image is loaded into the view (the app's placeholders are drawn shapes); the
     * image loaders hand it over on a timer, so the clock is moved on too.
     */
    static void waitForImage(ImageView view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // A null drawable or a GradientDrawable placeholder means the image is not there yet. Each
        // round advances the main looper's clock by 100 ms so timed handoffs run, then sleeps 20
        // ms for background loading; the check fails after 10 s of real time.
        while (view.getDrawable() == null || view.getDrawable() instanceof GradientDrawable) {
            assertTrue("no image loaded", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Taps the item of the popup menu on screen. */
    static void choose(int itemId) {
        // The popup's list holds MenuItems; the one with the given id is clicked by its position,
        // and the test fails if none matches.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no menu item " + itemId);
    }

    @Test
    public void showsTheProfileAndSharesTheApp() throws Exception {
        installWeChat();
        MypageActivity mypage = openMypage().get();
        assertEquals("已扫描 12 次", text(mypage, R.id.mp_scan_times));
        assertEquals("女", text(mypage, R.id.mp_user_gender));
        assertEquals("90后", text(mypage, R.id.mp_user_age));
        assertEquals("1万-2万", text(mypage, R.id.mp_user_income));
        assertEquals("互联网/IT", tags(mypage, R.id.industry_tag_group));
        assertEquals("民营企业", tags(mypage, R.id.company_property_tag_group));
        assertEquals(server.getBaseUrl() + "img/avatar.png", PreferenceManager.getDefaultSharedPreferences(mypage)
                .getString("EXTRA_WX_AVATAR_IMAGE_URL", ""));
        waitForImage((ImageView) mypage.findViewById(R.id.mp_avatar));

        // Scene 0 goes with the chat item and scene 1 with the friends item; each share must reach
        // WeChat with that scene, the app's page URL and the share title.
        for (int scene = 0; scene < 2; scene++) {
            mypage.findViewById(R.id.mp_shareApp).performClick();
            choose(scene == 0 ? R.id.wxchat : R.id.wxfriend);
            SendMessageToWX.Req req = sentToWeChat();
            assertEquals(scene, req.scene);
            assertEquals("https://app.example", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals(mypage.getString(R.string.share_app_title), req.message.title);
        }
        // The more item opens the system chooser, which wraps a send intent whose text starts with
        // the share title.
        mypage.findViewById(R.id.mp_shareApp).performClick();
        choose(R.id.share_more);
        Intent chooser = shadowOf(mypage).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(mypage.getString(R.string.share_app_title)));

        mypage.findViewById(R.id.mp_favorites).performClick();
        Intent favourites = shadowOf(mypage).getNextStartedActivity();
        assertEquals(RoomListActivity.class.getName(), favourites.getComponent().getClassName());
        // The favourites entry starts the room list with the like flag set.
        assertTrue(favourites.getBooleanExtra("EXTRA_LIKE", false));
    }

    @Test
    public void emptyAndOddProfileValues() throws Exception {
        signInEmptyProfileUser();
        // Built without an intent, as the page opens after the stored WeChat login.
        ActivityController<MypageActivity> controller = Robolectric.buildActivity(MypageActivity.class).setup();
        MypageActivity mypage = controller.get();
        waitForText(mypage, R.id.mp_display_name, "微信用户");
        String toFill = mypage.getString(R.string.to_fill_your_info);
        // With no industry or company type set, each tag group shows the fill-in prompt as its
        // only tag.
        assertEquals(toFill, tags(mypage, R.id.industry_tag_group));
        assertEquals(toFill, tags(mypage, R.id.company_property_tag_group));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(mypage).getString("EXTRA_WX_AVATAR_IMAGE_URL", ""));

        // values outside the buckets: gender 2, born 1945, income 15000
        ResultCodeMsg saved = ServiceGenerator.createService(UserDataService.class, LocalStorage.getAccessToken(mypage))
                .saveUserData(new RequestUserData("微信用户", 2, 1945, 15000, 16000, "金融", null)).toBlocking().first();
        // The values are saved straight through the API; the pause and resume below make the page
        // load them again, and values outside the buckets show as a dash.
        assertEquals(200, saved.getCode().intValue());
        controller.pause().resume();
        waitForText(mypage, R.id.mp_user_income, "-");
        assertEquals("金融", tags(mypage, R.id.industry_tag_group));
        assertEquals("-", text(mypage, R.id.mp_user_age));
    }
}
