/*
 * Holds the five form values of an OAuth2 password-grant request and lets Gson write them under
 * the snake_case keys the token endpoint expects. Values are stored as passed, with no checks.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * OAuth2 password grant: the phone number goes in username, grant_type is "password".
 */
public class RequestLogin {
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("client_secret")
    @Expose
    private String clientSecret;
    @SerializedName("grant_type")
    @Expose
    private String grantType;

    public RequestLogin(String username, String password, String clientId, String clientSecret, String grantType) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.grantType = grantType;
    }

    @Override
    public String toString() {
        // reflectionToString prints every field, so the password and client_secret appear in the
        // text.
        return ToStringBuilder.reflectionToString(this);
    }
}
