package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The "result" of a VirtualPhone: the number to call and the user's own bound phone.
 */
public class VirtualPhoneResult {

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("cur_user_phone")
    @Expose
    private String curUserPhone;

    /**
     * No args constructor for use in serialization
     *
     */
    public VirtualPhoneResult() {
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCurUserPhone() {
        return curUserPhone;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
