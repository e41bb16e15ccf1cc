package com.jalvedor.app.Huntun.Models;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One entry of YunTuResponse.datas. No screen reads it, so it holds no fields.
 */
public class YunTuSingelData {

    /**
     * No args constructor for use in serialization
     *
     */
    public YunTuSingelData() {
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
