package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Business details of a restaurant. poiid names the place for the POI detail calls.
 */
public class ResturantBiz {

    /**
     * Float, as RatingBar.setRating takes it.
     */
    @SerializedName("star")
    @Expose
    private Float star;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("avg_price")
    @Expose
    private Integer avg_price;

    @SerializedName("poiid")
    @Expose
    private String poiid;

    /**
     * No args constructor for use in serialization
     *
     */
    public ResturantBiz() {
    }

    public Float getStar() {
        return star;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAvg_price() {
        return avg_price;
    }

    public String getPoiid() {
        return poiid;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
