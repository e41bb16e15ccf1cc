package com.jalvedor.app.Huntun;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvedor.app.Huntun.Models.Token;
import com.jalvedor.app.Huntun.RequestEntity.RequestLogin;
import com.jalvedor.app.Huntun.Services.LoginService;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/** What the sign-in jobs' tests share: typing into the login form and the screen an activity opened next. */
abstract class SignInTestBase extends AppTest {

    static final String PHONE = "13912345678";
    static final String PASSWORD = "secret123";

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The class name of the activity that {@code from} started next. */
    static String nextScreen(final Activity from) {
        return waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return Shadows.shadowOf(from).getNextStartedActivity();
            }
        }).getComponent().getClassName();
    }

    /** A token from the stub server's password grant, as the login screen gets it. */
    static Token signInOnServer(String phone, String password) {
        return ServiceGenerator.createService(LoginService.class)
                .doLogin(new RequestLogin(phone, password, "1", "YOUR_CLIENT_SECRET", "password"))
                .toBlocking().single();
    }
}
