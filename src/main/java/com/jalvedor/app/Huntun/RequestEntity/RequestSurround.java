/*
 * Request body for a search around a point: a center coordinate list, a minimum and a maximum
 * distance, and a type code, each written by Gson under the key that matches the field name. All
 * fields are boxed, so any value left unset stays null rather than zero.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RequestSurround {
    @SerializedName("center")
    @Expose
    private List<Double> center = null;
    @SerializedName("minDis")
    @Expose
    private Integer minDis;
    @SerializedName("maxDis")
    @Expose
    private Integer maxDis;
    @SerializedName("type")
    @Expose
    private Integer type;

    public RequestSurround() {
    }

    public RequestSurround(List<Double> center, Integer minDis, Integer maxDis, Integer type) {
        this.center = center;
        this.minDis = minDis;
        this.maxDis = maxDis;
        this.type = type;
    }

    public List<Double> getCenter() {
        return center;
    }

    public void setCenter(List<Double> center) {
        this.center = center;
    }

    public Integer getMinDis() {
        return minDis;
    }

    public void setMinDis(Integer minDis) {
        this.minDis = minDis;
    }

    public Integer getMaxDis() {
        return maxDis;
    }

    public void setMaxDis(Integer maxDis) {
        this.maxDis = maxDis;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
