package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body naming one shop (or other item) by city code, item id and entry type.
 */
public class RequestShopDetail {
    @SerializedName("city_code")
    @Expose
    private String cityCode;
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("entry")
    @Expose
    private Integer entry;

    public RequestShopDetail(String cityCode, String itemId, Integer entry) {
        this.cityCode = cityCode;
        this.itemId = itemId;
        this.entry = entry;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
