package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * OAuth2 token answer of login, registration, WeChat login and refresh.
 */
public class Token {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    /**
     * Lifetime in seconds, counted from the answer.
     */
    @SerializedName("expires_in")
    @Expose
    private Integer expiresIn;

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    /**
     * The account's phone; the WeChat sign-in answer leaves it out for an account without one.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * No args constructor for use in serialization
     *
     */
    public Token() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
