package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One timeline entry: id, time string, mansion count, address, center and the mansions listed for
 * it.
 */
public class Timeframe {

	@SerializedName("timeframe_id")
	@Expose
	private String timeframeId;

	/**
	 * Kept as the raw JSON string; no date parsing happens here.
	 */
	@SerializedName("date_time")
	@Expose
	private String dateTime;

	/**
	 * Reported count. Nothing checks it against the size of communityList.
	 */
	@SerializedName("mansion_count")
	@Expose
	private Integer mansionCount;

	@SerializedName("address")
	@Expose
	private String address;

	/**
	 * Coordinates are kept as sent. Length and order are not checked, and the list is null when
	 * absent.
	 */
	@SerializedName("center")
	@Expose
	private List<Double> center = null;

	@SerializedName("mansion_detail")
	@Expose
	private List<Community> communityList = null;

	/**
	 * No args constructor for use in serialization
	 *
	 */
	public Timeframe() {

	}

	public Timeframe(String timeframeId, String dateTime, Integer mansionCount, String address, List<Double> center, List<Community> communityList) {
		this.timeframeId = timeframeId;
		this.dateTime = dateTime;
		this.mansionCount = mansionCount;
		this.address = address;
		this.center = center;
		this.communityList = communityList;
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

	/**
	 *
	 * @return
	 *     The dateTime
	 */
	public String getDateTime() {
		return dateTime;
	}

	/**
	 *
	 * @param dateTime
	 *     The date_time
	 */
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 *
	 * @return
	 *     The mansionCount
	 */
	public Integer getMansionCount() {
		return mansionCount;
	}

	/**
	 *
	 * @param mansionCount
	 *     The mansion_count
	 */
	public void setMansionCount(Integer mansionCount) {
		this.mansionCount = mansionCount;
	}

	/**
	 *
	 * @return
	 *     The address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 *
	 * @param address
	 *     The address
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 *
	 * @return
	 *     The center
	 */
	public List<Double> getCenter() {
		return center;
	}

	/**
	 *
	 * @param center
	 *     The center
	 */
	public void setCenter(List<Double> center) {
		this.center = center;
	}

	/**
	 *
	 * @return
	 *     The communityList
	 */
	public List<Community> getCommunityList() {
		return communityList;
	}

	/**
	 *
	 * @param communityList
	 *     The mansion_detail
	 */
	public void setCommunityList(List<Community> communityList) {
		this.communityList = communityList;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
