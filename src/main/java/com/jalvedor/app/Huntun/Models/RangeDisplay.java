/*
 * Carries five attribute strings that Gson reads from the keys rent_price, area, mansion_scale,
 * psr and convenience, each into the field of matching name. Values are kept as text exactly as
 * the JSON gives them, so any number formatting or units come from the sender. A field whose key
 * is absent stays null.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class RangeDisplay {
    @Expose
    @SerializedName("rent_price")
    private String rentPrice;

    @Expose
    @SerializedName("area")
    private String area;

    @Expose
    @SerializedName("mansion_scale")
    private String mansionScale;

    @Expose
    @SerializedName("psr")
    private String psr;

    @Expose
    @SerializedName("convenience")
    private String convenience;

    public RangeDisplay() {
    }

    /**
     * Fills the five fields by position. All of them are String, so swapping two arguments still
     * compiles; the order must stay rentPrice, area, mansionScale, psr, convenience.
     */
    public RangeDisplay(String rentPrice, String area, String mansionScale, String psr, String convenience) {
        this.rentPrice = rentPrice;
        this.area = area;
        this.mansionScale = mansionScale;
        this.psr = psr;
        this.convenience = convenience;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMansionScale() {
        return mansionScale;
    }

    public void setMansionScale(String mansionScale) {
        this.mansionScale = mansionScale;
    }

    public String getPsr() {
        return psr;
    }

    public void setPsr(String psr) {
        this.psr = psr;
    }

    public String getConvenience() {
        return convenience;
    }

    public void setConvenience(String convenience) {
        this.convenience = convenience;
    }

    @Override
    public String toString() {
        // Prints the Java field names and values with the class name and identity hash.
        return ToStringBuilder.reflectionToString(this);
    }
}
