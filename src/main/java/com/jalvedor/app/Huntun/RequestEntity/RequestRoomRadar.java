/*
 * Gson writes the five constructor arguments as city_code, room_id, type, count and ranking_by.
 * Type and count are boxed Integers, so under Gson's default settings passing null drops the key
 * instead of sending zero; rankingBy is sent as the exact string given.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body for the comparison list of a room: comparison type, how many rooms, and the
 * ranking key.
 */
public class RequestRoomRadar {
    @SerializedName("city_code")
    @Expose
    private String cityCode;
    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("ranking_by")
    @Expose
    private String rankingBy;

    public RequestRoomRadar(String cityCode, String roomId, Integer type, Integer count, String rankingBy) {
        this.cityCode = cityCode;
        this.roomId = roomId;
        this.type = type;
        this.count = count;
        this.rankingBy = rankingBy;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
