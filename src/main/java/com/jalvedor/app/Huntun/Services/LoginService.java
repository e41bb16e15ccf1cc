/*
 * Retrofit declarations for sign-in, token refresh, registration, SMS codes, password reset, phone
 * binding and WeChat login, each returning an RxJava Observable.
 */
package com.jalvedor.app.Huntun.Services;

import com.jalvedor.app.Huntun.Models.BindResult;
import com.jalvedor.app.Huntun.Models.ResultSMSRegister;
import com.jalvedor.app.Huntun.Models.Token;
import com.jalvedor.app.Huntun.RequestEntity.RequestBindPhone;
import com.jalvedor.app.Huntun.RequestEntity.RequestForgetPass;
import com.jalvedor.app.Huntun.RequestEntity.RequestLogin;
import com.jalvedor.app.Huntun.RequestEntity.RequestRefreshToken;
import com.jalvedor.app.Huntun.RequestEntity.RequestRegister;
import com.jalvedor.app.Huntun.RequestEntity.RequestVeriCode;
import com.jalvedor.app.Huntun.RequestEntity.RequestWechatLogin;
import com.jalvedor.app.Huntun.wxapi.WXToken;
import com.jalvedor.app.Huntun.wxapi.WXUserInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LoginService {

    /**
     * Shares the /oauth/token path with doRefreshToken; the two calls differ only in the request
     * entity they send.
     */
    @POST("/oauth/token")
    Observable<Token> doLogin(@Body RequestLogin requestBody);

    @POST("/oauth/token")
    Observable<Token> doRefreshToken(@Body RequestRefreshToken requestBody);

    @POST("/oauth/register")
    Observable<Token> doRegister(@Body RequestRegister requestBody);

    @POST("/api/oauth/sms/sendcode")
    Observable<ResultSMSRegister> sendVeriCode(@Body RequestVeriCode requestBody);

    /**
     * Takes the same RequestRegister body as doRegister, but posts to the SMS verify path and
     * yields a ResultSMSRegister rather than a Token.
     */
    @POST("/api/oauth/sms/verify")
    Observable<ResultSMSRegister> doRegisterBySMS(@Body RequestRegister requestBody);

    @POST("/api/oauth/sms/resetpwd")
    Observable<ResultSMSRegister> forgetPass(@Body RequestForgetPass requestBody);

    @POST("/api/oauth/bindphone")
    Observable<BindResult> bindPhone(@Body RequestBindPhone requestBody);

    @POST("/api/oauth/wechat")
    Observable<Token> doWechatLogin(@Body RequestWechatLogin requestBody);

    /**
     * Sends all four inputs, the app secret included, as URL query parameters of a GET; the
     * absolute path is resolved from the host of whatever base URL the Retrofit instance uses.
     */
    @GET("/sns/oauth2/access_token")
    Observable<WXToken> getAccessToken(@Query("appid") String appKey, @Query("secret") String appSecret, @Query("code") String userCode, @Query("grant_type") String grant_type);

    /**
     * Takes the access token and open id as query parameters, with no request body.
     */
    @GET("/sns/userinfo")
    Observable<WXUserInfo> getWXUserInfo(@Query("access_token")String accessToken, @Query("openid")String openId);

}
