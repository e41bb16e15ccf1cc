/*
 * Exercises the sign-in screen's register and password-reset modes against the stub server,
 * reading each SMS code the server recorded. askForCode is shared by both tests: it types the
 * phone and taps the code button. It then checks that the button disables, switches to its
 * countdown label and raises the sent toast, and returns the code. Registration must end on the
 * camera screen, with the account stored locally and able to sign in on the server. The reset test
 * submits a wrong code, then the right one, then signs in with the new password.
 */
package com.jalvedor.app.Huntun;

import android.widget.Button;
import android.widget.EditText;

import com.jalvedor.app.Huntun.Realm.LocalStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 4: registering with the SMS code signs the new account in; a password is reset with a code, a wrong code is refused. */
public class RegisterTest extends SignInTestBase {

    /** Asks for a code on the form's button and gives back the code the stub server sent. */
    private static String askForCode(final LoginActivity login, String phone) {
        type(login, R.id.login_phone, phone);
        final Button getCode = login.findViewById(R.id.login_get_code);
        getCode.performClick();
        // The button is disabled at once, before the server has answered.
        assertFalse(getCode.isEnabled());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The countdown label ends with a fixed suffix; seeing it means the code request
                // came back.
                return getCode.getText().toString().endsWith("秒后重发");
            }
        });
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code is read from the stub server's record for that phone, not from any message on
        // the device.
        return StubServer.getLastSmsCode(phone);
    }

    @Test
    public void registeringWithTheSmsCodeSignsInTheNewAccount() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.login_switch_register).performClick();
        assertTrue(login.findViewById(R.id.login_code_row).isShown());
        String code = askForCode(login, "13800000001");
        type(login, R.id.login_code, code);
        type(login, R.id.login_password, "newpass1");
        login.findViewById(R.id.login_submit).performClick();

        assertEquals(ARCamActivity.class.getName(), nextScreen(login));
        assertEquals("13800000001", LocalStorage.getUserEmail(login));
        // signInOnServer asks the server directly, so the account is proven to exist with that
        // password, not only in local storage.
        assertNotNull(signInOnServer("13800000001", "newpass1").getAccessToken());
    }

    @Test
    public void resetRefusesAWrongCodeAndTakesTheRightOne() {
        final LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.login_switch_forget).performClick();
        String code = askForCode(login, PHONE);
        // Picks a six-digit code sure to differ from the sent one, whichever of the two fixed
        // values the sent code happens to be.
        type(login, R.id.login_code, "000000".equals(code) ? "111111" : "000000");
        type(login, R.id.login_password, "changed9");
        login.findViewById(R.id.login_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The refusal is read as the code field's error, not as a toast.
                return "验证码错误".equals(error(login, R.id.login_code));
            }
        });

        type(login, R.id.login_code, code);
        login.findViewById(R.id.login_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "密码已重置，请用新密码登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After a reset the form leaves code mode, clears the password and signs nobody in. The
        // next submit is therefore a plain sign-in with the new password.
        assertFalse(login.findViewById(R.id.login_code_row).isShown());
        assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());
        assertFalse(LocalStorage.isUserLoggedIn(login));

        type(login, R.id.login_password, "changed9");
        login.findViewById(R.id.login_submit).performClick();
        assertEquals(ARCamActivity.class.getName(), nextScreen(login));
    }
}
