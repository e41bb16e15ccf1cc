/*
 * Gson turns this two-field body into JSON with the keys phone and code; both are stored as given
 * and sent as strings, so no format check happens here.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Binds the phone, proved by its SMS code, to the signed-in account.
 */
public class RequestBindPhone {
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("code")
    @Expose
    private String code;

    public RequestBindPhone(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
