/*
 * Tests editing the profile from my page. A tag counts as chosen when its text colour is white,
 * and a tag is picked by clicking the one with the given text. The main test opens my page through
 * MypageTest, follows its edit button and pauses my page while editing. It saves through the menu
 * item, then checks after resume that my page and the server profile show the new choices. The
 * other tests check that a tap made before the profile loads does not stay chosen, and that the
 * avatar switches from the default drawable to the stored WeChat URL on resume.
 */
package com.jalvedor.app.Huntun;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.jalvedor.app.Huntun.Models.UserProfile;
import com.jalvedor.app.Huntun.Mypage.EditUserDataActivity;
import com.jalvedor.app.Huntun.Mypage.MypageActivity;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.RequestEntity.EmptyEntity;
import com.jalvedor.app.Huntun.RequestEntity.RequestLogin;
import com.jalvedor.app.Huntun.Services.LoginService;
import com.jalvedor.app.Huntun.Services.UserDataService;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.jalvedor.app.Huntun.MypageTest.tags;
import static com.jalvedor.app.Huntun.MypageTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: edit profile, from my page. */
public class EditProfileTest extends AppTest {

    /** The tags of a group drawn as chosen (white text on red). */
    static String chosen(EditUserDataActivity edit, int groupId) {
        // Joins the text of every white tag in child order, separated by commas without spaces.
        // Returns an empty string when no tag is chosen.
        TagContainerLayout group = edit.findViewById(groupId);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getTagView(i).getCurrentTextColor() == Color.WHITE) {
                // For example, chosen tags A and B give "A,B".
                s.append(s.length() == 0 ? "" : ",").append(group.getTagView(i).getText());
            }
        }
        return s.toString();
    }

    /**
     * Clicks every tag with that text, not only the first. A text absent from the group clicks
     * nothing.
     */
    static void tap(EditUserDataActivity edit, int groupId, String tag) {
        TagContainerLayout group = edit.findViewById(groupId);
        for (int i = 0; i < group.getChildCount(); i++) {
            TagView view = group.getTagView(i);
            if (view.getText().toString().equals(tag)) {
                view.performClick();
            }
        }
    }

    @Test
    public void savedChoicesShowOnMyPage() throws Exception {
        ActivityController<MypageActivity> mypage = MypageTest.openMypage();
        mypage.get().findViewById(R.id.mp_edit_button).performClick();
        final EditUserDataActivity edit = (EditUserDataActivity) follow(mypage.get());
        // My page is paused while editing, so resume() below can bring it back after the save.
        mypage.pause();
        // The profile arrives asynchronously, and the stored gender choice is taken as the sign
        // that it has been shown.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chosen(edit, R.id.gender_tag_group).equals("女");
            }
        });
        assertEquals("测试用户", text(edit, R.id.mp_display_name));
        assertEquals("互联网/IT", chosen(edit, R.id.industry_tag_group));
        assertEquals("90后", chosen(edit, R.id.age_tag_group));
        assertEquals("1万-2万", chosen(edit, R.id.salary_tag_group));
        assertEquals("民营企业", chosen(edit, R.id.company_property_tag_group));

        tap(edit, R.id.gender_tag_group, "男");
        tap(edit, R.id.industry_tag_group, "金融");
        tap(edit, R.id.age_tag_group, "80后");
        tap(edit, R.id.salary_tag_group, "3万以上");
        tap(edit, R.id.company_property_tag_group, "外企");
        // In the gender and salary groups, the new tag replaces the old one instead of joining it.
        assertEquals("男", chosen(edit, R.id.gender_tag_group));
        assertEquals("3万以上", chosen(edit, R.id.salary_tag_group));
        // Saving is a menu item, and the edit screen finishes afterwards, which the test waits
        // for.
        shadowOf(edit).clickMenuItem(R.id.save_button);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });

        mypage.resume();
        waitForText(mypage.get(), R.id.mp_user_gender, "男");
        assertEquals("80后", text(mypage.get(), R.id.mp_user_age));
        assertEquals("3万以上", text(mypage.get(), R.id.mp_user_income));
        assertEquals("金融", tags(mypage.get(), R.id.industry_tag_group));
        assertEquals("外企", tags(mypage.get(), R.id.company_property_tag_group));
        // the top bracket has no upper bound
        UserProfile saved = ServiceGenerator.createService(UserDataService.class, LocalStorage.getAccessToken(edit))
                .getUserProfile(new EmptyEntity()).toBlocking().first();
        // The profile is read back from the server with the signed-in user's token. The top
        // bracket is stored with Integer.MAX_VALUE as its upper value.
        assertEquals(Integer.MAX_VALUE, saved.getIncomeUpper().intValue());
    }

    @Test
    public void aTapBeforeTheProfileArrivesIsNotShownAsChosen() {
        LocalStorage.userLoggedIn(RuntimeEnvironment.getApplication(), ServiceGenerator.createService(LoginService.class)
                .doLogin(new RequestLogin("13912345678", "secret123", "1", "YOUR_CLIENT_SECRET", "password")).toBlocking().first());
        // Only create() has run when the tag is tapped. After start and resume, the profile
        // arrives and its stored choice is the one shown as chosen.
        ActivityController<EditUserDataActivity> edit = Robolectric.buildActivity(EditUserDataActivity.class).create();
        tap(edit.get(), R.id.gender_tag_group, "男");
        edit.start().postCreate(null).resume().visible();
        waitForText(edit.get(), R.id.mp_display_name, "测试用户");
        assertEquals("女", chosen(edit.get(), R.id.gender_tag_group));
    }

    @Test
    public void avatarFromTheStoredWeChatAvatar() throws Exception {
        MypageTest.signInEmptyProfileUser();
        ActivityController<EditUserDataActivity> edit = Robolectric.buildActivity(EditUserDataActivity.class).setup();
        ImageView avatar = edit.get().findViewById(R.id.user_profile_photo);
        // With no avatar stored, the default drawable is shown.
        assertEquals(R.drawable.icon_mypage_myphoto3x, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // commit writes the URL synchronously, so it is stored before the pause and resume. The
        // image then loads from the stub server.
        PreferenceManager.getDefaultSharedPreferences(edit.get()).edit()
                .putString("EXTRA_WX_AVATAR_IMAGE_URL", server.getBaseUrl() + "img/avatar.png").commit();
        edit.pause().resume();
        MypageTest.waitForImage(avatar);
    }
}
