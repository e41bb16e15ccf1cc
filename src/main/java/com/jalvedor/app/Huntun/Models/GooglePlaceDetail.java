package com.jalvedor.app.Huntun.Models;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Answer of the place details call. No screen reads it, so it holds no fields.
 */
public class GooglePlaceDetail {

    /**
     * No args constructor for use in serialization
     *
     */
    public GooglePlaceDetail() {
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
