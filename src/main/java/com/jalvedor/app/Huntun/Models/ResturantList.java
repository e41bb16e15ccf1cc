/*
 * Wraps the JSON array under the key "item" as a list of ResturantBean for Gson. The field stays
 * null when the key is absent, and the getter returns the list itself.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class ResturantList {
    @Expose
    @SerializedName("item")
    private List<ResturantBean> item;

    public List<ResturantBean> getItem() {
        return item;
    }

    public void setItem(List<ResturantBean> item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
