/*
 * Holds one room listing as a plain Gson-mapped object, with the same JSON keys as RealmRoom plus
 * source. It keeps tags as an ordinary List<String> and returns that list itself, so callers share
 * it with this object. Its getters apply the same display defaults as RealmRoom: "-" for direction
 * and built year, "" for decoration, and 0.0 for area and rent price. The all-fields constructor
 * does not take source, so source is set only by Gson or setSource.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class Room {
    @PrimaryKey
    @Expose
    @SerializedName("room_id")
    private String roomId;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Null until it is set, so a response without tags yields null from getTags, whereas
     * RealmRoom.getTags returns an empty list.
     */
    @Expose
    @SerializedName("tags")
    private List<String> tags = null;

    @Expose
    @SerializedName("layout")
    private String layout;

    @Expose
    @SerializedName("direction")
    private String direction;

    @Expose
    @SerializedName("area")
    private Double area;

    @Expose
    @SerializedName("decoration")
    private String decoration;

    @Expose
    @SerializedName("built_year")
    private String builtYear;

    @Expose
    @SerializedName("rent_price")
    private Double rentPrice;

    @Expose
    @SerializedName("floor")
    private Integer floor;

    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;

    @Expose
    @SerializedName("mansion_name")
    private String mansionName;

    @Expose
    @SerializedName("area_name")
    private String areaName;

    @Expose
    @SerializedName("biz_area_name")
    private String bizAreaName;

    /**
     * The constructor below leaves this null; only Gson or setSource fills it.
     */
    @Expose
    @SerializedName("source")
    private String source;

    public Room() {
    }

    /**
     * Takes every field except source and keeps the tags list by reference, not as a copy.
     */
    public Room(String roomId, String title, List<String> tags, String layout, String direction, Double area, String decoration, String builtYear, Double rentPrice, Integer floor, String thumbnail, String mansionName, String areaName, String bizAreaName) {
        this.roomId = roomId;
        this.title = title;
        this.tags = tags;
        this.layout = layout;
        this.direction = direction;
        this.area = area;
        this.decoration = decoration;
        this.builtYear = builtYear;
        this.rentPrice = rentPrice;
        this.floor = floor;
        this.thumbnail = thumbnail;
        this.mansionName = mansionName;
        this.areaName = areaName;
        this.bizAreaName = bizAreaName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getTags() {
        // Returns the stored list itself, possibly null; adding or removing through it changes
        // this object.
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getDirection() {
        // A null direction reads as "-", but the field keeps the null.
        return direction != null ? direction : "-";
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Double getArea() {
        // The conditional unboxes area only on the non-null branch, so a null area returns 0.0
        // instead of throwing; a missing area and a real zero then look the same.
        return area != null ? area : 0;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getDecoration() {
        // A null decoration reads as an empty string, so callers can concatenate it without a null
        // check.
        return decoration != null ? decoration : "";
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getBuiltYear() {
        // A null built year reads as "-", matching getDirection.
        return builtYear != null ? builtYear : "-";
    }

    public void setBuiltYear(String builtYear) {
        this.builtYear = builtYear;
    }

    public Double getRentPrice() {
        // Same rule as getArea: a null rent price comes back as 0.0.
        return rentPrice != null ? rentPrice : 0;
    }

    public void setRentPrice(Double rentPrice) {
        this.rentPrice = rentPrice;
    }

    public Integer getFloor() {
        // No default here: a floor missing from the JSON comes back null.
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMansionName() {
        return mansionName;
    }

    public void setMansionName(String mansionName) {
        this.mansionName = mansionName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBizAreaName() {
        return bizAreaName;
    }

    public void setBizAreaName(String bizAreaName) {
        this.bizAreaName = bizAreaName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Prints the Java field names and values, including source and the tags list, with the
        // class name and identity hash.
        return ToStringBuilder.reflectionToString(this);
    }
}
