/*
 * Holds the WeChat profile that Gson builds from the user-info reply under the annotated keys.
 * WXEntryActivity sends its open id, union id, nickname and avatar to the server login.
 */
package com.jalvedor.app.Huntun.wxapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * WeChat user profile.
 */
public class WXUserInfo {

    @SerializedName("openid")
    @Expose
    private String openid;

    @SerializedName("nickname")
    @Expose
    private String nickname;

    /**
     * Avatar URL.
     */
    @SerializedName("headimgurl")
    @Expose
    private String headimgurl;

    /**
     * Sent to the server login; the union id that WXEntryActivity stores comes from WXToken
     * instead.
     */
    @SerializedName("unionid")
    @Expose
    private String unionid;

    /**
     * No args constructor for use in serialization
     *
     */
    public WXUserInfo() {
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public String toString() {
        // Prints every field by reflection.
        return ToStringBuilder.reflectionToString(this);
    }

}
