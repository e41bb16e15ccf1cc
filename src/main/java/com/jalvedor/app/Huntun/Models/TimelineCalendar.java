package com.jalvedor.app.Huntun.Models;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Answer of the timeline calendar call. No screen reads it, so it holds no fields.
 */
public class TimelineCalendar {

    /**
     * No args constructor for use in serialization
     *
     */
    public TimelineCalendar() {
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
