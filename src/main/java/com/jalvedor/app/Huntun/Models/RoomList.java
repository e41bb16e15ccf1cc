package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Rooms of the requested communities; the liked-rooms screen also wraps its stored rooms in one.
 */
public class RoomList {

    @SerializedName("room_list")
    @Expose
    private List<Room> roomList = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public RoomList() {
    }

    public RoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
