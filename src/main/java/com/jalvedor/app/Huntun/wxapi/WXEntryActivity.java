/*
 * Receives WeChat's responses and turns a granted sign-in into a session on the app's own server.
 * onCreate and onNewIntent hand the intent to the shared WeChat API, which calls back onReq or
 * onResp. Only a successful auth response reaches signIn, which chains three requests: code to
 * WeChat token, token to profile, profile to server login. Each step stores its result in a field
 * that later steps read. On success it saves the session and the WeChat account, then opens the AR
 * camera, or first offers phone binding; any failure shows a network error and closes.
 */
package com.jalvedor.app.Huntun.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.jalvedor.app.Huntun.ARCamActivity;
import com.jalvedor.app.Huntun.Analytics.EventID;
import com.jalvedor.app.Huntun.Analytics.NXAnalytics;
import com.jalvedor.app.Huntun.CustomViews.VirtualPhoneDialog;
import com.jalvedor.app.Huntun.Login.OnBindOKCallback;
import com.jalvedor.app.Huntun.Models.Token;
import com.jalvedor.app.Huntun.NeoXApplication;
import com.jalvedor.app.Huntun.R;
import com.jalvedor.app.Huntun.Realm.LocalStorage;
import com.jalvedor.app.Huntun.RequestEntity.RequestWechatLogin;
import com.jalvedor.app.Huntun.Services.LoginService;
import com.jalvedor.app.Huntun.Utils.BaseActivity;
import com.jalvedor.app.Huntun.Utils.ServiceGenerator;
import com.jalvedor.app.Huntun.Utils.Util;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * WeChat hands its answers to this activity. A granted sign-in's code is traded for WeChat's
 * token and user info, which sign in to our server; any other answer just closes it.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    /**
     * Default shared preferences keys of the WeChat account; logout removes them.
     */
    public static final String EXTRA_WX_ACCESS_TOKEN = "EXTRA_WX_ACCESS_TOKEN";
    public static final String EXTRA_WX_OPEN_ID = "EXTRA_WX_OPEN_ID";
    public static final String EXTRA_WX_REFRESH = "EXTRA_WX_REFRESH";
    public static final String EXTRA_WX_EXPIRE = "EXTRA_WX_EXPIRE";
    public static final String EXTRA_WX_NAME = "EXTRA_WX_NAME";
    public static final String EXTRA_WX_AVATAR_IMAGE_URL = "EXTRA_WX_AVATAR_IMAGE_URL";
    public static final String EXTRA_WX_UNION_ID = "EXTRA_WX_UNION_ID";

    /**
     * The app's WeChat id and secret go with the code in signIn's token request.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Base URL for the two WeChat calls; the server login uses ServiceGenerator's default endpoint
     * instead.
     */
    private static final String WX_API_URL = "https://api.weixin.qq.com/";

    /**
     * Both are set inside signIn's chain before the server login runs, so onNext and
     * storeWechatAccount can read them; until then they are null.
     */
    private WXToken wxToken;
    private WXUserInfo wxUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        getSupportActionBar().hide();

        // On a false result the activity closes at once instead of waiting for a callback.
        if (!NeoXApplication.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent; here a false result from the
        // API is ignored, unlike in onCreate.
        setIntent(intent);
        NeoXApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp: type " + baseResp.getType() + ", errCode " + baseResp.errCode);
        // Only an auth response with ERR_OK carries a code to trade, and the cast to SendAuth.Resp
        // relies on the type check before it.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            signIn(((SendAuth.Resp) baseResp).code);
        } else {
            // Shares, and sign-ins the user cancelled or refused.
            finish();
        }
    }

    private void signIn(String code) {
        // Declared final so the first flatMap can use the same client for the profile call.
        final LoginService wechat = ServiceGenerator.createServiceWithCustomEndpoint(LoginService.class, WX_API_URL);
        // The code is traded with grant type authorization_code; the token's access token and open
        // id then fetch the profile.
        wechat.getAccessToken(WX_APP_ID, WX_APP_SECRET, code, "authorization_code")
                .flatMap(new Func1<WXToken, Observable<WXUserInfo>>() {
                    @Override
                    public Observable<WXUserInfo> call(WXToken token) {
                        wxToken = token;
                        return wechat.getWXUserInfo(token.getAccessToken(), token.getOpenid());
                    }
                })
                .flatMap(new Func1<WXUserInfo, Observable<Token>>() {
                    @Override
                    public Observable<Token> call(WXUserInfo userInfo) {
                        wxUserInfo = userInfo;
                        // The profile's open id, union id, nickname and avatar URL sign in to the
                        // app's server, and the Token it returns becomes the session.
                        return ServiceGenerator.createService(LoginService.class)
                                .doWechatLogin(new RequestWechatLogin(userInfo.getOpenid(), userInfo.getUnionid(),
                                        userInfo.getNickname(), userInfo.getHeadimgurl()));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Token>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in any of the three requests ends here, before onNext has
                        // stored anything, so the user sees a network error and the activity
                        // closes.
                        Log.e(TAG, "WeChat sign-in: " + e);
                        Util.toast(WXEntryActivity.this, getString(R.string.network_error));
                        finish();
                    }

                    @Override
                    public void onNext(Token token) {
                        // Order matters: the session and user name are stored first, then
                        // storeWechatAccount reads wxToken and wxUserInfo, which the flatMaps set
                        // before this Token arrived.
                        NXAnalytics.trackEvent(WXEntryActivity.this, EventID.Login, "wechatLogin");
                        LocalStorage.userLoggedIn(WXEntryActivity.this, token);
                        LocalStorage.setUserName(WXEntryActivity.this, wxUserInfo.getNickname());
                        storeWechatAccount();
                        // A phone on the token skips the dialog; an empty or null phone opens the
                        // bind dialog instead.
                        if (!TextUtils.isEmpty(token.getPhone())) {
                            goToAR();
                            return;
                        }
                        // An account without a phone is offered binding one; it can be skipped.
                        VirtualPhoneDialog.createBindDialog(WXEntryActivity.this, VirtualPhoneDialog.TYPE_AFTER_WECHAT_LOGIN, new OnBindOKCallback() {
                            @Override
                            public void onBindOK() {
                                goToAR();
                            }
                        });
                    }
                });
    }

    private void storeWechatAccount() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The expiry is stored as given, in seconds, not as a point in time, and the union id
        // comes from the token, not the profile; commit writes before the next screen opens.
        sp.edit()
                .putString(EXTRA_WX_ACCESS_TOKEN, wxToken.getAccessToken())
                .putString(EXTRA_WX_OPEN_ID, wxToken.getOpenid())
                .putString(EXTRA_WX_REFRESH, wxToken.getRefreshToken())
                .putInt(EXTRA_WX_EXPIRE, wxToken.getExpiresIn())
                .putString(EXTRA_WX_NAME, wxUserInfo.getNickname())
                .putString(EXTRA_WX_AVATAR_IMAGE_URL, wxUserInfo.getHeadimgurl())
                .putString(EXTRA_WX_UNION_ID, wxToken.getUnionid())
                .commit();
    }

    /**
     * The login screen below is dropped with the rest of the task.
     */
    private void goToAR() {
        Intent intent = new Intent(this, ARCamActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
