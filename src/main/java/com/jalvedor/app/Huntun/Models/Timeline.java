/*
 * Wraps the JSON "timeline" array as a list of Timeframe objects. The list starts null and
 * getTimeline returns it as held, so a response without the key yields null rather than an empty
 * list.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Timeline {

	@SerializedName("timeline")
	@Expose
	private List<Timeframe> timeline = null;

	public Timeline() {

	}

	public Timeline(List<Timeframe> timeline) {
		this.timeline = timeline;
	}

	public List<Timeframe> getTimeline() {
		return timeline;
	}

	public void setTimeline(List<Timeframe> timeline) {
		this.timeline = timeline;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
