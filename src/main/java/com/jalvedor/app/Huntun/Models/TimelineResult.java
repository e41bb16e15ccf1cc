/*
 * Carries a single timeframe id string read from the JSON key "timeframe_id". Gson fills it
 * through the no-argument constructor, the one-argument constructor sets it directly, and the
 * getter returns null when the key is absent.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class TimelineResult {

	@SerializedName("timeframe_id")
	@Expose
	private String timeframeId;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public TimelineResult() {
	}

	public TimelineResult(String timeframeId) {
		super();
		this.timeframeId = timeframeId;
	}

	/**
	 * 
	 * @return
	 *     The timeframeId
	 */
	public String getTimeframeId() {
		return timeframeId;
	}

	/**
	 * 
	 * @param timeframeId
	 *     The timeframe_id
	 */
	public void setTimeframeId(String timeframeId) {
		this.timeframeId = timeframeId;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
