package com.jalvedor.app.Huntun.RequestEntity;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body of the timeline-by-date call. No caller sends one yet, so it holds no fields.
 */
public class RequestByDate {
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
