/*
 * Drives the login screen by typing into its phone and password fields and pressing submit. A
 * correct pair leads to the AR main screen and a stored login. The test then reuses the stored
 * access token to fetch the profile from the server, which shows the token is accepted. Empty,
 * badly formed and wrong inputs each leave field errors. The wrong password goes to the server, so
 * progress shows until the answer, then the button is enabled again and nothing is stored.
 */
package com.jalvedor.app.Huntun;

import com.jalvedor.app.Huntun.Models.UserProfile;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.RequestEntity.EmptyEntity;
import com.jalvedor.app.Huntun.Services.UserDataService;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 3: signing in with phone and password stores the server's token and opens the AR main screen. */
public class LoginTest extends SignInTestBase {

    @Test
    public void rightPhoneAndPasswordStoreTheTokenAndOpenAR() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_phone, PHONE);
        type(login, R.id.login_password, PASSWORD);
        login.findViewById(R.id.login_submit).performClick();

        assertEquals(ARCamActivity.class.getName(), nextScreen(login));
        assertTrue(LocalStorage.isUserLoggedIn(login));
        // The phone number is what is stored in the slot read by getUserEmail.
        assertEquals(PHONE, LocalStorage.getUserEmail(login));
        // A fresh service built with the stored token fetches the profile, showing the token works
        // against the server.
        UserProfile profile = ServiceGenerator.createService(UserDataService.class, LocalStorage.getAccessToken(login))
                .getUserProfile(new EmptyEntity()).toBlocking().single();
        assertEquals("测试用户", profile.getDisplayName());
    }

    @Test
    public void emptyOrWrongFieldsAreMarkedAndNothingIsStored() {
        final LoginActivity login = launch(LoginActivity.class);
        // With both fields empty each gets the empty-field error and no request starts, so
        // progress stays hidden.
        login.findViewById(R.id.login_submit).performClick();
        assertEquals("此项不能为空", error(login, R.id.login_phone));
        assertEquals("此项不能为空", error(login, R.id.login_password));
        assertFalse(login.findViewById(R.id.login_progress).isShown());

        // A seven-digit phone fails the format check; the password, now filled, has its error
        // cleared.
        type(login, R.id.login_phone, "1391234");
        type(login, R.id.login_password, PASSWORD);
        login.findViewById(R.id.login_submit).performClick();
        assertEquals("手机号格式不正确", error(login, R.id.login_phone));
        assertNull(error(login, R.id.login_password));

        type(login, R.id.login_phone, PHONE);
        type(login, R.id.login_password, "wrong");
        login.findViewById(R.id.login_submit).performClick();
        // Well-formed input goes to the server, so progress shows at once and the error arrives
        // later, which waitFor polls for.
        assertTrue(login.findViewById(R.id.login_progress).isShown());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "手机号或密码错误".equals(error(login, R.id.login_password));
            }
        });
        assertFalse(login.findViewById(R.id.login_progress).isShown());
        assertTrue(login.findViewById(R.id.login_submit).isEnabled());
        assertFalse(LocalStorage.isUserLoggedIn(login));
        // Null means the failed login started no activity.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
