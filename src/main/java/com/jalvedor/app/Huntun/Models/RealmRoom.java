/*
 * Stores one room listing in a Realm database and also serves as the Gson target for the same JSON
 * keys that Room uses. Realm keys stored objects by roomId, so one id names one record. Tags are
 * held as RealmString wrappers and unwrapped to plain strings on read. Several getters turn a null
 * field into a display default: "-" for direction and built year, "" for decoration, and 0.0 for
 * area and rent price. Callers reading through those getters never see null for these five fields.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvedor.app.Huntun.Realm.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class RealmRoom extends RealmObject {
    /**
     * Realm primary key, so each stored roomId identifies one record. A plain copy of a duplicate
     * id into Realm fails, while copyToRealmOrUpdate replaces the existing record.
     */
    @PrimaryKey
    @Expose
    @SerializedName("room_id")
    private String roomId;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Starts null rather than empty; getTags treats null as no tags.
     */
    @Expose
    @SerializedName("tags")
    private RealmList<RealmString> tags = null;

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
     * Realm and Gson both need a public no-arg constructor. Tags is set to null here and stays
     * null until Gson or setTags fills it.
     */
    public RealmRoom() {
        super();
        this.tags = null;
    }

    /**
     * Stores the given RealmList itself, so later changes to that list show up in this object's
     * tags.
     */
    public RealmRoom(String roomId, String title, RealmList<RealmString> tags, String layout, String direction, Double area, String decoration, String builtYear, Double rentPrice, Integer floor, String thumbnail, String mansionName, String areaName, String bizAreaName) {
        super();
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

    /**
     * Copies the wrapper values into a new list, so edits to the result do not reach the stored
     * tags. If tags is null, as the no-arg constructor leaves it, the list is empty.
     */
    public List<String> getTags() {
        List<String> tgs = new ArrayList<>();
        if (this.tags != null) {
            for (RealmString s : this.tags) {
                tgs.add(s.getVal());
            }
        }
        return tgs;
    }

    public void setTags(RealmList<RealmString> tags) {
        this.tags = tags;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getDirection() {
        // A missing direction reads as "-". The field itself keeps the null, so after
        // setDirection(null) the getter still returns "-".
        return direction != null ? direction : "-";
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Double getArea() {
        // The conditional unboxes area to double only on the non-null branch, so a null field
        // yields 0.0 without throwing; a missing area and a real zero then look the same.
        return area != null ? area : 0;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getDecoration() {
        return decoration != null ? decoration : "";
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getBuiltYear() {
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
        // Unlike area and rent price, floor has no default and may be null, so unboxing it to int
        // needs a null check first.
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

    @Override
    public String toString() {
        // Reflects over the declared fields of this object, listing each one by its Java name.
        return ToStringBuilder.reflectionToString(this);
    }
}
