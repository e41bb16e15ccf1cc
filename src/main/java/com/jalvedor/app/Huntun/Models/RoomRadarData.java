/*
 * Groups a radar payload: the range display settings, the current room, and the list of
 * surrounding rooms, each decoded by Gson from its own JSON key. Getters return the held objects
 * as they are, or null when a key is absent.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RoomRadarData {

	@SerializedName("range_display")
	@Expose
	private RangeDisplay rangeDisplay;

	@SerializedName("curr_room")
	@Expose
	private CurrRoom currRoom;

	/**
	 * Starts null, so an absent "room_list" key leaves getRoomList returning null rather than an
	 * empty list.
	 */
	@SerializedName("room_list")
	@Expose
	private List<RadarRoom> roomList = null;

	public RoomRadarData() {

	}

	public RoomRadarData(RangeDisplay rangeDisplay, CurrRoom currRoom, List<RadarRoom> roomList) {
		this.rangeDisplay = rangeDisplay;
		this.currRoom = currRoom;
		this.roomList = roomList;
	}

	public RangeDisplay getRangeDisplay() {
		return rangeDisplay;
	}

	public void setRangeDisplay(RangeDisplay rangeDisplay) {
		this.rangeDisplay = rangeDisplay;
	}

	public CurrRoom getCurrRoom() {
		return currRoom;
	}

	public void setCurrRoom(CurrRoom currRoom) {
		this.currRoom = currRoom;
	}

	public List<RadarRoom> getRoomList() {
		return roomList;
	}

	public void setRoomList(List<RadarRoom> roomList) {
		this.roomList = roomList;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
