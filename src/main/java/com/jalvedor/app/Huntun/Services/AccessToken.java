/*
 * Wraps a raw token string and reports its type as the fixed scheme "Bearer".
 */
package com.jalvedor.app.Huntun.Services;

public class AccessToken {
    private String accessToken;
    private String tokenType;

    public AccessToken(String token) {
        this.accessToken = token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return "Bearer";
    }
}
