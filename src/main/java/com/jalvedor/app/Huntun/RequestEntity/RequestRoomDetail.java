/*
 * Request body naming one room by city code and room id, written as the JSON keys city_code and
 * room_id.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RequestRoomDetail {
    @SerializedName("city_code")
    @Expose
    private String cityCode;
    @SerializedName("room_id")
    @Expose
    private String roomId;

    /**
     * Leaves both fields null for filling through the setters or by Gson when reading JSON.
     */
    public RequestRoomDetail() {
    }

    public RequestRoomDetail(String cityCode, String roomId) {
        this.cityCode = cityCode;
        this.roomId = roomId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
