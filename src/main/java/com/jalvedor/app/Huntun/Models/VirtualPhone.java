package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Answer of the virtual-number call. code 200 or 404: a number is bound; 405 or 407: the user
 * has no phone bound yet; 406: the agent's phone is invalid.
 */
public class VirtualPhone {

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("result")
    @Expose
    private VirtualPhoneResult result;

    /**
     * No args constructor for use in serialization
     *
     */
    public VirtualPhone() {
    }

    public Integer getCode() {
        return code;
    }

    public VirtualPhoneResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
