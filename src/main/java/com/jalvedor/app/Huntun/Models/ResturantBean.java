/*
 * Gson maps one restaurant object onto this holder: title and thumbnail strings plus the nested
 * biz_ext object, parsed as a ResturantBiz. A key absent from the answer leaves its field null, so
 * getBiz_ext can return null before any rating or poiid is read.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One restaurant of a ResturantList.
 */
public class ResturantBean {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("biz_ext")
    @Expose
    private ResturantBiz biz_ext;

    /**
     * No args constructor for use in serialization
     *
     */
    public ResturantBean() {
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public ResturantBiz getBiz_ext() {
        return biz_ext;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
