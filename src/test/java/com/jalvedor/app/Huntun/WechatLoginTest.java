/*
 * Tests WeChat sign-in from both ends. The login button's request is checked for WeChat's package
 * and the snsapi_userinfo scope. answer then plays WeChat's reply: it fills a SendAuth.Resp, sends
 * it through the SDK's MMessageActV2 channel from a context that calls itself com.tencent.mm, and
 * launches the WXEntryActivity intent this produces. An account without a phone is signed in and
 * offered phone binding, with its WeChat profile stored in the default preferences. A cancelled
 * answer finishes at once, an unknown code ends with a network error toast and no sign-in, and a
 * bound account goes straight to the AR screen.
 */
package com.jalvedor.app.Huntun;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 5: WeChat sign-in. The login screen's button asks WeChat; WeChat's answer (an auth code) comes back to
 * WXEntryActivity the way the WeChat app sends it (the SDK's own message channel), and the app signs in with it.
 */
public class WechatLoginTest extends SignInTestBase {

    /** WeChat's answer to the sign-in request, sent to this app as WeChat sends it; gives the screen it opens. */
    private static WXEntryActivity answer(String code, int errCode) {
        final Application context = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "huntun_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key is added as WeChat adds it to its answers.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The wrapper makes the sender look like WeChat's package, and send returns true when the
        // message went out.
        assertTrue(MMessageActV2.send(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        // Robolectric records the started activity on the application without launching it, so the
        // test checks the target class and then launches it with that intent.
        Intent intent = Shadows.shadowOf(context).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return launch(WXEntryActivity.class, intent);
    }

    @Test
    public void accountWithoutPhoneIsSignedInAndOfferedBinding() throws Exception {
        installWeChat();
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.login_wechat).performClick();
        Intent request = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The scope is read back by rebuilding a SendAuth.Req from the request's extras.
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);

        // In this test the code stands for an account without a phone, so a binding dialog appears
        // rather than the AR screen.
        final WXEntryActivity entry = answer("wxcode-nophone", BaseResp.ErrCode.ERR_OK);
        MaterialDialog dialog = waitFor(new Callable<MaterialDialog>() {
            @Override
            public MaterialDialog call() {
                return (MaterialDialog) ShadowDialog.getLatestDialog();
            }
        });
        // The dialog appears only after the server exchange, which is why the latest dialog is
        // polled for.
        assertEquals("微信登录成功，请绑定手机号", dialog.getTitleView().getText().toString());
        assertTrue(LocalStorage.isUserLoggedIn(entry));
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(entry);
        // The WeChat profile goes into the default shared preferences under WXEntryActivity's
        // keys, with the expiry stored as the int 7200.
        assertEquals("oWX_nophone_0002", sp.getString(WXEntryActivity.EXTRA_WX_OPEN_ID, null));
        assertEquals("uWX_0002", sp.getString(WXEntryActivity.EXTRA_WX_UNION_ID, null));
        assertEquals("微信用户", sp.getString(WXEntryActivity.EXTRA_WX_NAME, null));
        assertEquals(7200, sp.getInt(WXEntryActivity.EXTRA_WX_EXPIRE, 0));
        assertTrue(sp.getString(WXEntryActivity.EXTRA_WX_ACCESS_TOKEN, "").startsWith("wx"));
        assertTrue(sp.contains(WXEntryActivity.EXTRA_WX_REFRESH));
        assertTrue(sp.getString(WXEntryActivity.EXTRA_WX_AVATAR_IMAGE_URL, "").endsWith("img/avatar.png"));

        // Declining to bind closes the dialog, opens the AR screen and finishes the entry screen.
        dialog.getCustomView().findViewById(R.id.do_not_bind).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ARCamActivity.class.getName(), nextScreen(entry));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void accountWithPhoneGoesStraightToAR_refusedOrBadAnswersStoreNothing() throws Exception {
        // WeChat isn't installed here, so the button only shows a toast and no request is started.
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.login_wechat).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A cancelled answer carries no code, and the entry screen is already finishing when
        // launch returns.
        assertTrue(answer(null, BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        final WXEntryActivity bad = answer("wxcode-unknown", BaseResp.ErrCode.ERR_OK);
        // An unknown code fails only after the server answers, so the finish is waited for rather
        // than checked at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bad.isFinishing();
            }
        });
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(LocalStorage.isUserLoggedIn(bad));

        // An account that already has a phone gets no dialog and is signed in straight away.
        WXEntryActivity entry = answer("wxcode-bound", BaseResp.ErrCode.ERR_OK);
        assertEquals(ARCamActivity.class.getName(), nextScreen(entry));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(LocalStorage.isUserLoggedIn(entry));
    }
}
