package com.jalvedor.app.Huntun.Models.POI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Detail of one place (a restaurant): name, address, phone, position, and the ratings, price,
 * hours, introduction and photos in deep_info.
 */
public class POIDetail {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("tel")
    @Expose
    private String tel;

    /**
     * "longitude,latitude" as one string.
     */
    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("business_area")
    @Expose
    private String businessArea;

    @SerializedName("deep_info")
    @Expose
    private DeepInfo deepInfo;

    /**
     * No args constructor for use in serialization
     *
     */
    public POIDetail() {
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getLocation() {
        return location;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public DeepInfo getDeepInfo() {
        return deepInfo;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
