/*
 * Gson writes the four constructor values under the keys openid, unionid, nickname and headimgurl;
 * nothing is checked or trimmed, and under Gson's default settings a null value is left out of the
 * JSON.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Signs in with the WeChat user's ids, name and avatar.
 */
public class RequestWechatLogin {
    @SerializedName("openid")
    @Expose
    private String openid;
    @SerializedName("unionid")
    @Expose
    private String unionid;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    @SerializedName("headimgurl")
    @Expose
    private String headimgurl;

    public RequestWechatLogin(String openid, String unionid, String nickname, String headimgurl) {
        this.openid = openid;
        this.unionid = unionid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
