/*
 * Summarizes the surroundings of a place: the nearest mansion distance, mansion and building
 * counts, and a list of Community entries read from "mansion_detail". Gson fills it through the
 * no-argument constructor, while the four-argument constructor sets the same four fields by
 * position. Unlike UserProfile, none of these getters supplies a default, so each one may return
 * null.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Surround {

	/**
	 * This is a boxed Integer, so a missing key leaves it null, and unboxing it into an int then
	 * throws NullPointerException. mansionCount and buildingCount behave the same way.
	 */
	@SerializedName("nearest_mansion_distance")
	@Expose
	private Integer nearestMansionDistance;

	@SerializedName("mansion_count")
	@Expose
	private Integer mansionCount;

	@SerializedName("building_count")
	@Expose
	private Integer buildingCount;

	/**
	 * mansionCount is a separate field and is not computed from this list's size, so nothing here
	 * keeps the two equal.
	 */
	@SerializedName("mansion_detail")
	@Expose
	private List<Community> mansionDetail = null;

	/**
	 * No args constructor for use in serialization
	 *
	 */
	public Surround() {
	}

	public Surround(Integer nearestMansionDistance, Integer mansionCount, Integer buildingCount, List<Community> mansionDetail) {
		super();
		this.nearestMansionDistance = nearestMansionDistance;
		this.mansionCount = mansionCount;
		this.buildingCount = buildingCount;
		this.mansionDetail = mansionDetail;
	}

	/**
	 *
	 * @return
	 *     The nearestMansionDistance
	 */
	public Integer getNearestMansionDistance() {
		return nearestMansionDistance;
	}

	/**
	 *
	 * @param nearestMansionDistance
	 *     The nearest_mansion_distance
	 */
	public void setNearestMansionDistance(Integer nearestMansionDistance) {
		this.nearestMansionDistance = nearestMansionDistance;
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
	 *     The buildingCount
	 */
	public Integer getBuildingCount() {
		return buildingCount;
	}

	/**
	 *
	 * @param buildingCount
	 *     The building_count
	 */
	public void setBuildingCount(Integer buildingCount) {
		this.buildingCount = buildingCount;
	}

	/**
	 *
	 * @return
	 *     The mansionDetail
	 */
	public List<Community> getMansionDetail() {
		// Returns the stored list itself, or null when the key was absent.
		return mansionDetail;
	}

	/**
	 *
	 * @param mansionDetail
	 *     The mansion_detail
	 */
	public void setMansionDetail(List<Community> mansionDetail) {
		this.mansionDetail = mansionDetail;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
