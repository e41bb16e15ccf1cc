/*
 * Drives the agent call flow on the room detail screen. showVirtualPhoneDial fetches a virtual
 * number and, depending on the response code, opens either the normal dialog (call the agent, or
 * change the bound phone) or the bind dialog. The bind dialog validates the phone, requests an SMS
 * code with a 60 second resend countdown, then submits phone and code and reports success through
 * OnBindOKCallback. All state lives in static fields that each new dialog overwrites.
 * createNormalDialog and the direct-call button read vPhone, so they need a prior successful
 * fetch.
 */
package com.jalvedor.app.Huntun.CustomViews;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvedor.app.Huntun.Analytics.EventID;
import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.Detail.DetailActivity;
import com.jalvedor.app.Huntun.Login.OnBindOKCallback;
import com.jalvedor.app.Huntun.Models.BindResult;
import com.jalvedor.app.Huntun.Models.ResultSMSRegister;
import com.jalvedor.app.Huntun.Models.VirtualPhone;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.RequestEntity.RequestBindPhone;
import com.jalvedor.app.Huntun.RequestEntity.RequestRoomDetail;
import com.jalvedor.app.Huntun.RequestEntity.RequestVeriCode;
import com.jalvedor.app.Huntun.Services.LoginService;
import com.jalvedor.app.Huntun.Services.RoomService;
import com.jalvedor.app.Huntun.Utils.RetryWithDelay;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VirtualPhoneDialog {
    /**
     * Replaced on every createBindDialog call, including with null from the rebind path. It is
     * read by the give-up button and on bind success.
     */
    private static OnBindOKCallback bindOK;
    /**
     * These view references come from the most recent bind dialog; the async callbacks of
     * sendVeriCode, startCountDown and bindPhoneTask use them after the click that started them.
     */
    private static EditText mPhoneView;
    private static EditText mCodeView;
    private static TextView errMsg;
    private static Button getCode;
    /**
     * Set by every fetch in showVirtualPhoneDial, including responses that open no dialog.
     */
    private static VirtualPhone vPhone;
    /**
     * The last dialog shown by either create method; the bind success path and the give-up button
     * dismiss this one.
     */
    private static MaterialDialog dialog;
    /**
     * These type values for createBindDialog choose the title, the cancel button text and whether
     * the dialog can be cancelled.
     */
    public static final String TYPE_AFTER_WECHAT_LOGIN = "0";
    public static final String TYPE_REBIND = "1";
    public static final String TYPE_BIND_LACK_OF_USER_PHONE = "2";

    public static void createBindDialog(final Activity ctx, final String type, OnBindOKCallback onBindOKCallback) {
        bindOK = onBindOKCallback;
        int strR = R.string.hint_bind_phone_title;
        int cancelBtnTxtR = R.string.action_not_bind;
        boolean cancelable = false;
        // Any other type keeps the defaults above: the generic title, the not-bind label and a
        // non-cancelable dialog.
        switch (type) {
            case TYPE_AFTER_WECHAT_LOGIN:
                strR = R.string.hint_bind_phone_title_after_sns;
                break;
            case TYPE_REBIND:
                strR = R.string.hint_bind_phone_title_rebind;
                cancelBtnTxtR = R.string.action_not_bind_cancel;
                cancelable = true;
                break;
            case TYPE_BIND_LACK_OF_USER_PHONE:
                strR = R.string.hint_bind_phone_title;
                cancelBtnTxtR = R.string.action_not_bind_and_call;
                cancelable = true;
                break;
        }

        dialog = new MaterialDialog.Builder(ctx)
                .title(strR)
                .cancelable(cancelable)
                .customView(R.layout.vphone_bind, true)
                .show();

        View view = dialog.getCustomView();

        mPhoneView = (EditText) view.findViewById(R.id.phone_to_bind);
        mCodeView = (EditText) view.findViewById(R.id.veriCode);
        errMsg = (TextView) view.findViewById(R.id.errMsg);
        Button btnBind = (Button) view.findViewById(R.id.do_bind);
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptBind(ctx);
            }
        });

        getCode = (Button) view.findViewById(R.id.getCode);
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gray marks a pending attempt; a validation failure turns it red below, and a
                // sendVeriCode failure restores the secondary color.
                getCode.setTextColor(ContextCompat.getColor(ctx, R.color.very_dark_gray));

                String phone = mPhoneView.getText().toString();
                boolean cancel = false;
                View focusView = null;

                if (TextUtils.isEmpty(phone)) {
                    mPhoneView.setError(ctx.getString(R.string.error_field_required));
                    focusView = mPhoneView;
                    cancel = true;
                } else if (!isPhoneValid(phone)) {
                    mPhoneView.setError(ctx.getString(R.string.error_invalid_mobile));
                    focusView = mPhoneView;
                    cancel = true;
                }

                // On success the button stays disabled until sendVeriCode fails or the countdown
                // ends.
                if (cancel) {
                    focusView.requestFocus();
                    getCode.setTextColor(ContextCompat.getColor(ctx, R.color.colorRed));
                } else {
                    Util.hideKeyBoard(ctx);
                    sendVeriCode(phone, ctx);
                    getCode.setEnabled(false);
                    getCode.setText(ctx.getString(R.string.pls_wait));
                }
            }
        });

        Button cannotGetCode = (Button) view.findViewById(R.id.canNotGetCode);
        cannotGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ctx)
                        .setTitle(ctx.getString(R.string.dialog_title))
                        .setMessage(ctx.getString(R.string.cannot_get_code_msg_bind))
                        .setPositiveButton(ctx.getString(R.string.cancel_btn), null)
                        .show();
            }
        });

        // The label and action depend on type. The lack-of-phone type calls the agent directly and
        // leaves the dialog open. The other types log giving up, close the dialog and still fire
        // the callback as if binding had finished.
        Button callDirectly = (Button) view.findViewById(R.id.do_not_bind);
        callDirectly.setText(cancelBtnTxtR);
        callDirectly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals(TYPE_BIND_LACK_OF_USER_PHONE)) {
                    Util.doCall(ctx, vPhone.getResult().getPhoneNumber());
                    NXAnalytics.trackEvent(ctx, EventID.RoomDetail, "didDirectCall");
                } else {
                    NXAnalytics.trackEvent(ctx, EventID.Login, "giveUpBinding");
                    dialog.dismiss();

                    if (bindOK != null) {
                        bindOK.onBindOK();
                    }
                }
            }
        });
    }

    public static void createNormalDialog(final Activity ctx) {
        dialog = new MaterialDialog.Builder(ctx)
                .customView(R.layout.vphone_normal, true)
                .show();

        View view = dialog.getCustomView();

        TextView agentPhone = (TextView) view.findViewById(R.id.agent_phone);
        // Reads vPhone from the last fetch, which calls this method only on code 200 or 404.
        agentPhone.setText(vPhone.getResult().getPhoneNumber());

        TextView myPhone = (TextView) view.findViewById(R.id.my_phone);
        // Shows a fixed label followed by the user's bound phone.
        myPhone.setText("已绑定：" + vPhone.getResult().getCurUserPhone());

        Button phoneChanged = (Button) view.findViewById(R.id.phone_changed);
        phoneChanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NXAnalytics.trackEvent(ctx, EventID.RoomDetail, "changePhone");
                // Opens a rebind dialog over this one. The dialog field now points at the rebind
                // dialog, so a later successful bind closes only that one, and the null callback
                // replaces bindOK.
                VirtualPhoneDialog.createBindDialog(ctx, TYPE_REBIND, null);
            }
        });

        Button doCall = (Button) view.findViewById(R.id.do_call);
        doCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NXAnalytics.trackEvent(ctx, EventID.RoomDetail, "didCall");
                Util.doCall(ctx, vPhone.getResult().getPhoneNumber());
            }
        });



    }

    public static void showVirtualPhoneDial(final DetailActivity ctx, String roomId, final OnBindOKCallback onBindOKCallback) {
        // The loading bar is hidden again on completion or on error.
        ctx.loadingBar.setVisibility(View.VISIBLE);
        // The request runs on a new thread and results arrive on the main thread, where the views
        // are updated.
        ServiceGenerator.createService(RoomService.class, LocalStorage.getAccessToken(ctx))
                .getVirtualNumber(new RequestRoomDetail("021", roomId))
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VirtualPhone>() {
                    @Override
                    public void onCompleted() {
                        ctx.loadingBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("getVirtualNumber-ERROR", String.valueOf(e.getLocalizedMessage()));
                        ctx.loadingBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNext(VirtualPhone content) {
                        vPhone = content;
                        Log.d("getVirtualNumber: ", "Succeeded." + content.toString());

                        // Codes are routed as follows: 406 shows a toast, 200 or 404 opens the
                        // normal dialog, 405 or 407 opens the bind dialog with a direct-call
                        // button, and any other code opens nothing.
                        if (content.getCode().intValue() == 406) {
                            Util.toast(ctx,"虚拟号绑定失败（406），经纪人电话无效");
                        } else {

                            if (content.getCode().intValue() == 200 || content.getCode().intValue() == 404) {
                                // 直接显示虚拟号对话框，提供拨打和更换绑定手机号码选项
                                createNormalDialog(ctx);
                            }
                            if (content.getCode().intValue() == 405 || content.getCode().intValue() == 407) {
                                // 显示绑定对话框，提供直接拨打按钮
                                createBindDialog(ctx, TYPE_BIND_LACK_OF_USER_PHONE, onBindOKCallback);
                            }
                        }
                    }
                });
    }

    private static void sendVeriCode(String phone, final Activity ctx) {

        // Unlike the bind request, this request is created without an access token.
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
                        Log.e("sendVeriCode ERROR", String.valueOf(e.getLocalizedMessage()));
                        // A network error shows the same field error as a rejected code, then
                        // re-enables the button with its original text and color.
                        mPhoneView.setError(ctx.getString(R.string.error_already_moblie));
                        mPhoneView.requestFocus();

                        getCode.setEnabled(true);
                        getCode.setTextColor(ctx.getResources().getColor(R.color.colorSecondary));
                        getCode.setText(ctx.getString(R.string.get_code));
                    }

                    @Override
                    public void onNext(ResultSMSRegister t) {
                        Log.d("sendVeriCode", "Succeeded." + t.getCode());
                        // Only code 200 starts the countdown; any other code is handled like an
                        // error.
                        if (t.getCode().intValue() == 200) {
                            Util.toast(ctx, ctx.getString(R.string.codeSent));
                            startCountDown(ctx);
                        } else {
                            mPhoneView.setError(ctx.getString(R.string.error_already_moblie));
                            mPhoneView.requestFocus();

                            getCode.setEnabled(true);
                            getCode.setTextColor(ctx.getResources().getColor(R.color.colorSecondary));
                            getCode.setText(ctx.getString(R.string.get_code));
                        }
                    }
                });
    }

    private static void startCountDown(final Activity ctx) {
        // Ticks every second for 60 seconds; with 59400 ms left the button shows 59 before the
        // resend text, since the division truncates.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Restores the state the get-code button had before it was clicked.
                getCode.setTextColor(ctx.getResources().getColor(R.color.colorSecondary));
                getCode.setText(R.string.get_code);
                getCode.setEnabled(true);
            }
        }.start();
    }

    private static void attemptBind(final Activity ctx) {

        // Reset errors.
        mPhoneView.setError(null);
        mCodeView.setError(null);
        errMsg.setText("");

        // Store values at the time of the bind attempt.
        String phone = mPhoneView.getText().toString();
        String code = mCodeView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The code is checked first and the phone second, so when both fail the focus lands on the
        // phone field.
        if (TextUtils.isEmpty(code)) {
            mCodeView.setError(ctx.getString(R.string.error_field_required));
            focusView = mCodeView;
            cancel = true;
        }

        // Check for a valid phone number.
        if (TextUtils.isEmpty(phone)) {
            mPhoneView.setError(ctx.getString(R.string.error_field_required));
            focusView = mPhoneView;
            cancel = true;
        } else if (!isPhoneValid(phone)) {
            mPhoneView.setError(ctx.getString(R.string.error_invalid_mobile));
            focusView = mPhoneView;
            cancel = true;
        } else {
            // Runs as soon as the phone passes validation, before the cancel check, so it also
            // runs when only the code is missing.
            LocalStorage.createUser(ctx);
        }

        if (cancel) {
            // There was an error; don't attempt binding and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Kick off a background task to bind the phone.
            Util.hideKeyBoard(ctx);
            bindPhoneTask(phone, code, ctx);
        }
    }

    private static void bindPhoneTask(String phone, String code, final Activity ctx) {

        // This request carries the stored access token.
        ServiceGenerator.createService(LoginService.class, LocalStorage.getAccessToken(ctx))
                .bindPhone(new RequestBindPhone(phone, code))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("bindPhone ERROR", String.valueOf(e.getLocalizedMessage()));
                        // Any request error is shown as the same phone field error that
                        // sendVeriCode uses.
                        mPhoneView.setError(ctx.getString(R.string.error_already_moblie));
                        mPhoneView.requestFocus();
                    }

                    @Override
                    public void onNext(BindResult result) {
                        Log.d("bindPhone", "Succeeded." + result);

                        // Code 200 closes the dialog held in the static field and fires bindOK if
                        // it is set; any other code shows the server message under the form.
                        if (result.getCode().intValue() == 200) {
                            dialog.dismiss();
                            Util.toast(ctx, ctx.getString(R.string.bindOK));

                            if (bindOK != null) {
                                bindOK.onBindOK();
                            }
                        } else {
                            errMsg.setText(result.getMsg());
                        }
                    }
                });
    }

    // valid when the number has 11 digits
    private static boolean isPhoneValid(String phone) {
        // Only the length is compared, so any 11-character string passes and a 10-character one
        // fails.
        return phone.length() == 11;
    }
}
