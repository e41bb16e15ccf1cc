/*
 * Holds a Gson-mapped list of ARItem read from the JSON key "item", together with an integer read
 * from "entry".
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ARItemList {
    @SerializedName("item")
    @Expose
    private List<ARItem> arItemList;
    @SerializedName("entry")
    @Expose
    private Integer entry;

    /**
     * Sets only the list; entry stays null until setEntry or deserialization fills it.
     */
    public ARItemList(List<ARItem> arItemList){
        this.arItemList = arItemList;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over every field, so entry shows as null when unset.
        return ToStringBuilder.reflectionToString(this);
    }

    public List<ARItem> getArItemList(){return arItemList;}
    public void setArItemList(List<ARItem> arItemList){this.arItemList=arItemList;}

    public Integer getEntry(){return entry;}
    public void setEntry(Integer entry){this.entry = entry;}
}
