/*
 * Tests calling a room's agent from DetailActivity against the stub server. A user is signed in by
 * calling LoginService directly and storing the returned token, and a room is opened through
 * RoomDetailTest. The call button then leads to one of three outcomes: an error toast, a dialog
 * with a virtual number, or a phone-binding dialog for a user who has no phone. Dialing goes
 * through the CALL_PHONE runtime permission and ends in an ACTION_CALL intent to the virtual
 * number.
 */
package com.jalvedor.app.Huntun;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvedor.app.Huntun.Detail.DetailActivity;
import com.jalvedor.app.Huntun.Models.Token;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.RequestEntity.RequestLogin;
import com.jalvedor.app.Huntun.RequestEntity.RequestWechatLogin;
import com.jalvedor.app.Huntun.Services.LoginService;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 18: calling a room's agent through a virtual number. */
public class CallAgentTest extends AppTest {

    /** Stores the token of a sign-in, as the sign-in screens do. */
    private static void signedIn(rx.Observable<Token> signIn) {
        // Blocks for the first Token the observable emits, so sign-in has finished before any
        // screen opens. An observable that ends without a token throws here.
        LocalStorage.userLoggedIn(RuntimeEnvironment.getApplication(), signIn.toBlocking().first());
    }

    private static LoginService login() {
        return ServiceGenerator.createService(LoginService.class);
    }

    /**
     * Resolves a string resource through the application, so expected messages match what the app
     * shows.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps the call button and waits for the dialog it brings up. */
    private static Dialog call(DetailActivity detail) {
        // Remembers the newest dialog from before the click, so an older dialog that is still
        // showing is not taken for the new one. The lambda yields null until a different dialog is
        // showing.
        final Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.call_agent).performClick();
        return waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void callAgent() {
        // Signs in with the password grant for an account whose phone later appears as the bound
        // number.
        signedIn(login().doLogin(new RequestLogin("13912345678", "secret123", "1", "YOUR_CLIENT_SECRET", "password")));
        // An agent without a valid phone number gets no virtual number.
        RoomDetailTest.openRoom("R301").findViewById(R.id.call_agent).performClick();
        // For room R301 the app only toasts the error carrying status 406. No dialog is ever
        // created, so the latest dialog stays null.
        waitFor(() -> "虚拟号绑定失败（406），经纪人电话无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowDialog.getLatestDialog());

        DetailActivity detail = RoomDetailTest.openRoom("R101");
        Dialog dialog = call(detail);
        String number = ((TextView) dialog.findViewById(R.id.agent_phone)).getText().toString();
        // The virtual number is 170 followed by eight digits, eleven digits in all. The number
        // itself is the failure message.
        assertTrue(number, number.matches("170\\d{8}"));
        assertEquals("已绑定：13912345678", ((TextView) dialog.findViewById(R.id.my_phone)).getText().toString());

        // The first call asks for the phone permission; once granted the call goes out.
        dialog.findViewById(R.id.do_call).performClick();
        // Without the permission, the click only requests CALL_PHONE. Robolectric records that
        // request as a started activity with the permission-request action, and it must be
        // consumed before the dial intent can be read.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(detail).getNextStartedActivity().getAction());
        // Grants the permission on the shadow application, then delivers the grant to the activity
        // by hand. Only after that is ACTION_CALL started, with a tel: URI of the same virtual
        // number.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void withoutAPhoneTheBindDialogBindsThenTheCallGoesOut() {
        // This WeChat account has no phone, so the call button opens the binding dialog instead of
        // the number dialog. CALL_PHONE is granted up front, so the later call dials without
        // asking.
        signedIn(login().doWechatLogin(new RequestWechatLogin("oWX_nophone_0002", "uWX_0002", "微信用户", "")));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        DetailActivity detail = RoomDetailTest.openRoom("R102");
        Dialog bind = call(detail);
        EditText phone = (EditText) bind.findViewById(R.id.phone_to_bind);
        EditText code = (EditText) bind.findViewById(R.id.veriCode);

        bind.findViewById(R.id.getCode).performClick();
        // An empty field gives the required-field error, and a seven-digit number gives the
        // invalid-mobile error.
        assertEquals(string(R.string.error_field_required), String.valueOf(phone.getError()));
        phone.setText("1370000");
        bind.findViewById(R.id.getCode).performClick();
        assertEquals(string(R.string.error_invalid_mobile), String.valueOf(phone.getError()));
        // a number the server refuses lets the user ask again
        phone.setText("23700000001");
        // Waiting for getCode to be enabled again checks that the button is released after the
        // refusal.
        bind.findViewById(R.id.getCode).performClick();
        waitFor(() -> bind.findViewById(R.id.getCode).isEnabled());

        phone.setText("13700000001");
        bind.findViewById(R.id.getCode).performClick();
        waitFor(() -> string(R.string.codeSent).equals(ShadowToast.getTextOfLatestToast()));
        // The stub server keeps the last code sent to each phone. The wrong code is picked so it
        // always differs from the real one: 111111 when the real code is 000000, otherwise 000000.
        String sent = StubServer.getLastSmsCode("13700000001");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.do_bind).performClick();
        final TextView err = (TextView) bind.findViewById(R.id.errMsg);
        // The bind error arrives asynchronously in errMsg, so the test waits for any text before
        // comparing it.
        waitFor(() -> err.getText().length() > 0);
        assertEquals("验证码错误", err.getText().toString());

        code.setText(sent);
        bind.findViewById(R.id.do_bind).performClick();
        // With the right code, the bind-OK toast shows and the dialog closes.
        waitFor(() -> string(R.string.bindOK).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isShowing());

        // The user now has a phone, so a second call opens the number dialog showing the newly
        // bound phone. Since the permission is already held, the click dials at once.
        Dialog number = call(detail);
        assertEquals("已绑定：13700000001", ((TextView) number.findViewById(R.id.my_phone)).getText().toString());
        number.findViewById(R.id.do_call).performClick();
        Intent dial = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:" + ((TextView) number.findViewById(R.id.agent_phone)).getText(), dial.getDataString());
    }
}
