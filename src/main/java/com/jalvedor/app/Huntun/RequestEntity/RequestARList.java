/*
 * Gson writes this body with the keys city_code, ref_ids and entry. The constructor is the only
 * way to set them, and under Gson's default settings a null argument is left out of the output.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body for the items of communities by entry type (2 shops, 3 restaurants).
 */
public class RequestARList {
    @SerializedName("city_code")
    @Expose
    private String cityCode;
    @SerializedName("ref_ids")
    @Expose
    private List<String> refIds;
    @SerializedName("entry")
    @Expose
    private Integer entry;

    public RequestARList(String cityCode, List<String> refIds, Integer entry) {
        this.cityCode = cityCode;
        this.refIds = refIds;
        this.entry = entry;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
