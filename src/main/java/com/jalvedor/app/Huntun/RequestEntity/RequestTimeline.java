package com.jalvedor.app.Huntun.RequestEntity;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body of the timeline call. No caller sends one yet, so it holds no fields.
 */
public class RequestTimeline {
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
