/*
 * Holds one app user's name, email and tokens as a Realm row, written and queried by LocalStorage.
 */
package com.jalvedor.app.Huntun.Realm;

import io.realm.RealmObject;

public class User extends RealmObject{
    private String name;
    private String email;
    /**
     * LocalStorage queries by the strings "access_token" and "email", so renaming these fields
     * would break those queries.
     */
    private  String access_token;
    private String refresh_token;
    /**
     * An absolute time in seconds, not a lifetime. It is a boxed Double, so it stays null until
     * userLoggedIn sets it.
     */
    private Double expires_in;

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public Double getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Double expires_in) {
        this.expires_in = expires_in;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
