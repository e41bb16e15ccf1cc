/*
 * Holds one room as a Gson-mapped record: display strings for its attributes plus one numeric
 * score per attribute. Gson creates it through the no-arg constructor and sets fields by
 * reflection, matching each JSON key named in @SerializedName rather than the Java field name.
 * Renaming a field is therefore harmless, but editing an annotation changes which key is read. The
 * getters and setters only read and write fields, with no defaults, so any key missing from the
 * JSON stays null.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class RadarRoom {
    @Expose
    @SerializedName("room_id")
    private String roomId;

    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("layout")
    private String layout;

    @Expose
    @SerializedName("rent_price")
    private String rentPrice;

    @Expose
    @SerializedName("area")
    private String area;

    /**
     * The JSON key "decoration" fills mansionScale, so getMansionScale and setMansionScale carry
     * the decoration value exactly as sent.
     */
    @Expose
    @SerializedName("decoration")
    private String mansionScale;

    /**
     * Likewise the "age" key lands in convenience, so getConvenience returns that value.
     */
    @Expose
    @SerializedName("age")
    private String convenience;

    /**
     * Scores are boxed Double, so an absent key leaves null, and unboxing that into a double, for
     * example in arithmetic or a comparison, throws NullPointerException.
     */
    @Expose
    @SerializedName("rent_price_score")
    private Double rentPriceRank;

    @Expose
    @SerializedName("area_score")
    private Double areaRank;

    /**
     * The key facility_score fills psrRank. The next two fields take decoration_score and
     * age_score, matching the keys behind mansionScale and convenience above.
     */
    @Expose
    @SerializedName("facility_score")
    private Double psrRank;

    @Expose
    @SerializedName("decoration_score")
    private Double mansionScaleRank;

    @Expose
    @SerializedName("age_score")
    private Double convenienceRank;


    /**
     * Gson builds instances through this constructor and then sets fields by reflection; until
     * then every field is null.
     */
    public RadarRoom() {

    }

    /**
     * Sets fields directly by Java name, bypassing the JSON key mapping; a null argument stays
     * null because no defaults apply.
     */
    public RadarRoom(String roomId, String thumbnail, String name, String layout, String rentPrice, String area, String mansionScale, String psr, String convenience, Double rentPriceRank, Double areaRank, Double psrRank, Double mansionScaleRank, Double convenienceRank) {
        this.roomId = roomId;
        this.thumbnail = thumbnail;
        this.name = name;
        this.layout = layout;
        this.rentPrice = rentPrice;
        this.area = area;
        this.mansionScale = mansionScale;
        this.convenience = convenience;
        this.rentPriceRank = rentPriceRank;
        this.areaRank = areaRank;
        this.psrRank = psrRank;
        this.mansionScaleRank = mansionScaleRank;
        this.convenienceRank = convenienceRank;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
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

    public String getConvenience() {
        return convenience;
    }

    public void setConvenience(String convenience) {
        this.convenience = convenience;
    }

    public Double getRentPriceRank() {
        return rentPriceRank;
    }

    public void setRentPriceRank(Double rentPriceRank) {
        this.rentPriceRank = rentPriceRank;
    }

    public Double getAreaRank() {
        return areaRank;
    }

    public void setAreaRank(Double areaRank) {
        this.areaRank = areaRank;
    }

    public Double getPsrRank() {
        return psrRank;
    }

    public void setPsrRank(Double psrRank) {
        this.psrRank = psrRank;
    }

    public Double getMansionScaleRank() {
        return mansionScaleRank;
    }

    public void setMansionScaleRank(Double mansionScaleRank) {
        this.mansionScaleRank = mansionScaleRank;
    }

    public Double getConvenienceRank() {
        return convenienceRank;
    }

    public void setConvenienceRank(Double convenienceRank) {
        this.convenienceRank = convenienceRank;
    }

    @Override
    public String toString() {
        // Lists every field by its Java name, together with the class name and identity hash, for
        // logging; the JSON key names do not appear.
        return ToStringBuilder.reflectionToString(this);
    }
}
