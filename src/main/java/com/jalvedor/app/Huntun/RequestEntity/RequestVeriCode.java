package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Asks for an SMS code to be sent to the phone.
 */
public class RequestVeriCode {
    @SerializedName("phone")
    @Expose
    private String phone;

    public RequestVeriCode(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
