/*
 * Drives the sign-in screen through three modes that share one form: sign in, register and reset
 * password. onCreate either leaves at once for ARCamActivity when a user is stored, or wires the
 * buttons and starts in sign-in mode. setMode relabels the form, and attemptSubmit validates it
 * and sends the request the current mode calls for. Each request runs through Retrofit and RxJava
 * on a new thread and reports back on the main thread, where the progress view is turned off and
 * errors are put on fields or shown as toasts. A successful register call chains into signIn,
 * which stores the token and opens the AR camera.
 */
package com.jalvedor.app.Huntun;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvedor.app.Huntun.Analytics.EventID;
import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.Models.ResultSMSRegister;
import com.jalvedor.app.Huntun.Models.Token;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.RequestEntity.RequestForgetPass;
import com.jalvedor.app.Huntun.RequestEntity.RequestLogin;
import com.jalvedor.app.Huntun.RequestEntity.RequestRegister;
import com.jalvedor.app.Huntun.RequestEntity.RequestVeriCode;
import com.jalvedor.app.Huntun.Services.LoginService;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import retrofit2.HttpException;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sign-in screen: phone and password, registration and password reset with an SMS code, and
 * WeChat sign-in (its answer comes back to wxapi.WXEntryActivity). A stored token skips the form.
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * The three form modes; mode holds one of them and decides the labels, which fields are
     * checked and which request attemptSubmit sends.
     */
    private static final int MODE_SIGN_IN = 0;
    private static final int MODE_REGISTER = 1;
    private static final int MODE_RESET = 2;

    /**
     * Also read by signIn's success callback, so a sign-in chained from register is tracked as
     * "register".
     */
    private int mode;

    private EditText mPhoneView;
    private EditText mCodeView;
    private EditText mPasswordView;
    private View mCodeRow;
    private Button mGetCodeButton;
    private Button mSubmitButton;
    private TextView mRegisterSwitch;
    private TextView mForgetSwitch;
    private View mProgressView;
    /**
     * Set only once a code was sent; onDestroy cancels it so no tick touches the button after the
     * screen is gone.
     */
    private CountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a stored user the form is never built: the method returns before setContentView, so
        // no view field is set and no listener is wired.
        if (LocalStorage.isUserLoggedIn(this)) {
            // Refreshes the stored token in the background when it is about to expire.
            LocalStorage.printUser(this);
            goToAR();
            return;
        }

        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();

        mPhoneView = (EditText) findViewById(R.id.login_phone);
        mCodeView = (EditText) findViewById(R.id.login_code);
        mPasswordView = (EditText) findViewById(R.id.login_password);
        mCodeRow = findViewById(R.id.login_code_row);
        mGetCodeButton = (Button) findViewById(R.id.login_get_code);
        mSubmitButton = (Button) findViewById(R.id.login_submit);
        mRegisterSwitch = (TextView) findViewById(R.id.login_switch_register);
        mForgetSwitch = (TextView) findViewById(R.id.login_switch_forget);
        mProgressView = findViewById(R.id.login_progress);

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSubmit();
            }
        });
        mGetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSendCode();
            }
        });
        mRegisterSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each switch toggles: tapping register while already registering goes back to
                // sign-in, and setMode changes the switch's text to say so.
                setMode(mode == MODE_REGISTER ? MODE_SIGN_IN : MODE_REGISTER);
            }
        });
        mForgetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(mode == MODE_RESET ? MODE_SIGN_IN : MODE_RESET);
            }
        });
        findViewById(R.id.login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWechatSignIn();
            }
        });

        // Applies the sign-in labels and hides the code row before the user first sees the form.
        setMode(MODE_SIGN_IN);
    }

    private void setMode(int newMode) {
        mode = newMode;
        // The SMS code is needed only to register or reset, so its row is hidden in sign-in mode.
        mCodeRow.setVisibility(mode == MODE_SIGN_IN ? View.GONE : View.VISIBLE);
        mPasswordView.setHint(mode == MODE_RESET ? R.string.login_hint_new_password : R.string.login_hint_password);
        mSubmitButton.setText(mode == MODE_SIGN_IN ? R.string.login_action_sign_in
                : mode == MODE_REGISTER ? R.string.login_action_register : R.string.login_action_reset);
        mRegisterSwitch.setText(mode == MODE_REGISTER ? R.string.login_to_sign_in : R.string.login_to_register);
        mForgetSwitch.setText(mode == MODE_RESET ? R.string.login_to_sign_in : R.string.login_to_forget);
        // Errors from the previous mode no longer apply to the relabelled form.
        mPhoneView.setError(null);
        mCodeView.setError(null);
        mPasswordView.setError(null);
    }

    /**
     * Marks every empty or invalid field and sends nothing then; the first marked field, top down,
     * gets the focus.
     */
    private void attemptSubmit() {
        // Errors left from an earlier try are cleared first, so only this pass's marks remain.
        mPhoneView.setError(null);
        mCodeView.setError(null);
        mPasswordView.setError(null);

        String phone = mPhoneView.getText().toString();
        String code = mCodeView.getText().toString();
        String password = mPasswordView.getText().toString();

        // The checks run from the bottom field up and each overwrites focusView, so the last one
        // set is the topmost; an invalid phone with an empty password ends with focus on the
        // phone.
        View focusView = null;
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
        }
        // A code is checked only in register and reset mode.
        if (mode != MODE_SIGN_IN && TextUtils.isEmpty(code)) {
            mCodeView.setError(getString(R.string.error_field_required));
            focusView = mCodeView;
        }
        // isPhoneValid sets the phone's error itself, so only the focus is handled here.
        if (!isPhoneValid(phone)) {
            focusView = mPhoneView;
        }

        if (focusView != null) {
            focusView.requestFocus();
            return;
        }

        Util.hideKeyBoard(this);
        // Disables submit until the request ends, so a second tap cannot send the request twice.
        showProgress(true);
        switch (mode) {
            case MODE_SIGN_IN:
                signIn(phone, password);
                break;
            case MODE_REGISTER:
                register(phone, password, code);
                break;
            case MODE_RESET:
                resetPassword(phone, password, code);
                break;
        }
    }

    /**
     * Marks the phone field when the number is empty or not 11 digits.
     */
    private boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mPhoneView.setError(getString(R.string.error_field_required));
            return false;
        }
        // Only the length is checked; any 11-character text passes and a 10-character number fails
        // here.
        if (phone.length() != 11) {
            mPhoneView.setError(getString(R.string.error_invalid_mobile));
            return false;
        }
        return true;
    }

    /**
     * OAuth2 password grant. The server refuses a wrong phone or password with an HTTP error,
     * which is shown on the password field.
     */
    private void signIn(final String phone, String password) {
        // The request carries the phone and password with fixed grant fields, and the answer is a
        // Token.
        ServiceGenerator.createService(LoginService.class)
                .doLogin(new RequestLogin(phone, password, "1", "YOUR_CLIENT_SECRET", "password"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Token>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "doLogin: " + e);
                        showProgress(false);
                        // Other failures, which arrive as non-HTTP exceptions such as no
                        // connection, get a network toast instead of a field error.
                        if (e instanceof HttpException) {
                            mPasswordView.setError(getString(R.string.login_error_incorrect_password));
                            mPasswordView.requestFocus();
                        } else {
                            Util.toast(LoginActivity.this, getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onNext(Token token) {
                        // mode is still register when this sign-in was chained from register, so
                        // the event is tagged "register" then.
                        NXAnalytics.trackEvent(LoginActivity.this, EventID.Login, mode == MODE_REGISTER ? "register" : "login");
                        // The progress view is left on here because goToAR finishes the screen.
                        LocalStorage.userLoggedIn(LoginActivity.this, token);
                        // The account's name is kept in the user's email column.
                        LocalStorage.setUserEmail(LoginActivity.this, phone);
                        goToAR();
                    }
                });
    }

    /**
     * The server checks the SMS code and makes the account; then it is signed in with the same
     * phone and password.
     */
    private void register(final String phone, final String password, String code) {
        ServiceGenerator.createService(LoginService.class)
                .doRegisterBySMS(new RequestRegister(phone, password, code))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultSMSRegister>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "doRegisterBySMS: " + e);
                        showProgress(false);
                        Util.toast(LoginActivity.this, getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(ResultSMSRegister result) {
                        // On 200 the progress view stays shown while signIn runs, and signIn hides
                        // it only if that call fails.
                        if (result.getCode().intValue() == 200) {
                            signIn(phone, password);
                        } else {
                            showProgress(false);
                            // Any other code puts the server's msg on the code field and focuses
                            // it; the form keeps its text so the user can correct the code.
                            mCodeView.setError(result.getMsg());
                            mCodeView.requestFocus();
                        }
                    }
                });
    }

    /**
     * Sends phone, new password and SMS code; on 200 the form returns to sign-in with the phone
     * kept and the password emptied, so the user types the new one to sign in.
     */
    private void resetPassword(String phone, String password, String code) {
        ServiceGenerator.createService(LoginService.class)
                .forgetPass(new RequestForgetPass(phone, password, code))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultSMSRegister>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "forgetPass: " + e);
                        showProgress(false);
                        Util.toast(LoginActivity.this, getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(ResultSMSRegister result) {
                        showProgress(false);
                        if (result.getCode().intValue() == 200) {
                            Util.toast(LoginActivity.this, getString(R.string.login_reset_ok));
                            setMode(MODE_SIGN_IN);
                            mPasswordView.setText("");
                            mPasswordView.requestFocus();
                        } else {
                            mCodeView.setError(result.getMsg());
                            mCodeView.requestFocus();
                        }
                    }
                });
    }

    /**
     * Asks the server to text a code to the phone. The button stays disabled from the request
     * until a failure or the end of the one-minute countdown, so only one request or countdown
     * runs at a time.
     */
    private void attemptSendCode() {
        // Only the phone matters here, so only its error is cleared before isPhoneValid marks it
        // again.
        mPhoneView.setError(null);
        final String phone = mPhoneView.getText().toString();
        if (!isPhoneValid(phone)) {
            mPhoneView.requestFocus();
            return;
        }

        mGetCodeButton.setEnabled(false);
        mGetCodeButton.setText(R.string.pls_wait);
        ServiceGenerator.createService(LoginService.class)
                .sendVeriCode(new RequestVeriCode(phone))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultSMSRegister>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "sendVeriCode: " + e);
                        Util.toast(LoginActivity.this, getString(R.string.network_error));
                        resetGetCodeButton();
                    }

                    @Override
                    public void onNext(ResultSMSRegister result) {
                        if (result.getCode().intValue() == 200) {
                            Util.toast(LoginActivity.this, getString(R.string.codeSent));
                            startCodeCountDown();
                        } else {
                            // Only the phone was sent, so the server's refusal is shown on the
                            // phone field.
                            mPhoneView.setError(result.getMsg());
                            mPhoneView.requestFocus();
                            resetGetCodeButton();
                        }
                    }
                });
    }

    /**
     * A new code can be asked for after a minute.
     */
    private void startCodeCountDown() {
        // Counts 60,000 ms in 1,000 ms ticks; onTick shows whole seconds left by integer division,
        // so 42,600 ms remaining reads 42.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeButton.setText(getString(R.string.login_resend_in, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resetGetCodeButton();
            }
        }.start();
    }

    /**
     * Restores the button after a failed request or when the countdown ends.
     */
    private void resetGetCodeButton() {
        mGetCodeButton.setEnabled(true);
        mGetCodeButton.setText(R.string.get_code);
    }

    /**
     * WeChat asks the user and hands its answer to wxapi.WXEntryActivity, which finishes the
     * sign-in.
     */
    private void startWechatSignIn() {
        // Without the WeChat app installed the request cannot be handled, so the user is told and
        // nothing is sent.
        if (!NeoXApplication.api.isWXAppInstalled()) {
            Util.toast(this, getString(R.string.login_wechat_not_installed));
            return;
        }
        NXAnalytics.trackEvent(this, EventID.Login, "wechat");
        // snsapi_userinfo asks for the user's profile; state comes back unchanged with WeChat's
        // answer and can tie it to this request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "huntun_login";
        NeoXApplication.api.sendReq(req);
    }

    /**
     * Only the submit button is disabled; the get-code button keeps its own state through the
     * countdown.
     */
    private void showProgress(boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mSubmitButton.setEnabled(!show);
    }

    /**
     * finish removes the login screen so Back from the camera does not return to it.
     */
    private void goToAR() {
        startActivity(new Intent(this, ARCamActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // codeTimer is still null when no code was sent or the screen left through the stored-user
        // path.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
