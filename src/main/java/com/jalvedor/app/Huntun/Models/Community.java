/*
 * Gson model of one community from a scan answer, read through getters; only distance can be
 * changed after parsing. compareTo orders communities by distance, so sorting a list of them puts
 * the nearest first.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One scanned community (an entry of "mansion_detail"). entry tells what it lists: "2" shops,
 * "3" restaurants, anything else rooms.
 */
public class Community implements Comparable<Community> {

    @SerializedName("ref_id")
    @Expose
    private String refId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("entry")
    @Expose
    private String entry;

    /**
     * Metres from the user.
     */
    @SerializedName("distance")
    @Expose
    private Integer distance;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * [longitude, latitude].
     */
    @SerializedName("center")
    @Expose
    private List<Double> center = null;

    @SerializedName("biz_ext")
    @Expose
    private BizExt bizExt;

    /**
     * No args constructor for use in serialization
     *
     */
    public Community() {
    }

    public String getRefId() {
        return refId;
    }

    public String getName() {
        return name;
    }

    public String getEntry() {
        return entry;
    }

    public Integer getDistance() {
        return distance;
    }

    /**
     * Lets a caller fill in or replace the distance that sorting relies on.
     */
    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Null when the answer carried no center.
     */
    public List<Double> getCenter() {
        return center;
    }

    public BizExt getBizExt() {
        return bizExt;
    }

    /**
     * Nearest first.
     */
    @Override
    public int compareTo(Community other) {
        // Both distances must be set, as a null on either side throws NullPointerException. Equal
        // distances compare as 0, so Collections.sort keeps their order; 120 sorts before 350.
        return distance.compareTo(other.distance);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
