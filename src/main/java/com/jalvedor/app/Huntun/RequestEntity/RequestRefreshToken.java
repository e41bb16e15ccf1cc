/*
 * Carries the refresh_token grant: the refresh token from an earlier Token answer plus the client
 * id, client secret and grant type, written by Gson under snake_case keys.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * OAuth2 refresh_token grant.
 */
public class RequestRefreshToken {
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;
    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("client_secret")
    @Expose
    private String clientSecret;
    /**
     * Supplied by the caller; nothing here sets it to refresh_token.
     */
    @SerializedName("grant_type")
    @Expose
    private String grantType;

    public RequestRefreshToken(String refreshToken, String clientId, String clientSecret, String grantType) {
        this.refreshToken = refreshToken;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.grantType = grantType;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
