/*
 * Holds WeChat's reply to the sign-in code. Gson fills the fields by reflection through the
 * no-args constructor, using the snake_case keys named in the annotations. The class has getters
 * only.
 */
package com.jalvedor.app.Huntun.wxapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * WeChat's answer to the sign-in code: the user's access token and ids.
 */
public class WXToken {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * Lifetime in seconds.
     */
    @SerializedName("expires_in")
    @Expose
    private Integer expiresIn;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    @SerializedName("openid")
    @Expose
    private String openid;

    @SerializedName("unionid")
    @Expose
    private String unionid;

    /**
     * No args constructor for use in serialization
     *
     */
    public WXToken() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public String toString() {
        // Prints every field by reflection, tokens included.
        return ToStringBuilder.reflectionToString(this);
    }

}
