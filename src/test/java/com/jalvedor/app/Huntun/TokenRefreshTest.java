package com.jalvedor.app.Huntun;

import android.os.Looper;

import com.jalvedor.app.Huntun.Models.Token;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.Realm.User;
import com.jalvedor.app.Huntun.SplashScreen.SplashScreen;
import com.jalvedor.app.Huntun.Utils.Const;
import com.jalvedor.app.Huntun.Utils.Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: with a stored token the launch goes splash -> login screen, which checks the token (LocalStorage.printUser)
 * before opening the AR main screen; a token inside Const.EXPIRE_THRESHOLD is replaced through the refresh_token grant.
 */
public class TokenRefreshTest extends SignInTestBase {

    /** Signs in on the stub server and stores the token with {@code secondsLeft} to its expiry. */
    private static Token storeToken(final double secondsLeft) {
        Token token = signInOnServer(PHONE, PASSWORD);
        LocalStorage.userLoggedIn(RuntimeEnvironment.getApplication(), token);
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(User.class).findFirst().setExpires_in(Util.getNowInSeconds() + secondsLeft);
            }
        });
        return token;
    }

    private static User storedUser() {
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    @Test
    public void tokenAboutToExpireIsReplacedAtLaunch() {
        final Token old = storeToken(Const.EXPIRE_THRESHOLD - 60);
        LoginActivity login = (LoginActivity) follow(launch(SplashScreen.class));
        assertEquals(ARCamActivity.class.getName(), nextScreen(login));

        User user = waitFor(new Callable<User>() {
            @Override
            public User call() {
                User user = storedUser();
                return old.getAccessToken().equals(user.getAccess_token()) ? null : user;
            }
        });
        assertTrue(user.getExpires_in() - Util.getNowInSeconds() > Const.EXPIRE_THRESHOLD);
        assertEquals(user.getAccess_token(), LocalStorage.getAccessToken(login).getAccessToken());
        // The server took the old refresh token and issued a new one.
        assertNotEquals(old.getRefreshToken(), user.getRefresh_token());
    }

    @Test
    public void tokenFarFromExpiryIsKept() throws Exception {
        Token token = storeToken(Const.EXPIRE_THRESHOLD + 60);
        LoginActivity login = (LoginActivity) follow(launch(SplashScreen.class));
        assertEquals(ARCamActivity.class.getName(), nextScreen(login));
        // A refresh would have been sent from the login screen's onCreate; give it time to come back.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token.getAccessToken(), storedUser().getAccess_token());
        assertEquals(token.getRefreshToken(), storedUser().getRefresh_token());
    }
}
