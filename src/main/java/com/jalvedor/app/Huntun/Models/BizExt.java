/*
 * Carries a block of listing details that Gson reads from and writes to JSON, with each field
 * bound to its snake_case key through @SerializedName. Prices, dates, floor and status are kept as
 * text, counts, area and rent price are whole numbers, and star is a decimal. Objects come either
 * from Gson, which leaves any absent key null, or from the ten-argument constructor, which fills
 * only the first ten fields.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class BizExt {
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * A boxed Integer rather than int, so a missing room_count stays null instead of 0; unboxing
     * the getter result into an int would then throw NullPointerException.
     */
    @SerializedName("room_count")
    @Expose
    private Integer roomCount;
    @SerializedName("household_count")
    @Expose
    private Integer householdCount;
    @SerializedName("scan_count")
    @Expose
    private Integer scanCount;
    @SerializedName("building_date")
    @Expose
    private String buildingDate;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("property_type")
    @Expose
    private String propertyType;
    @SerializedName("property_fee")
    @Expose
    private String propertyFee;
    @SerializedName("open_time")
    @Expose
    private String openTime;
    /**
     * star is the one Double here, so a fractional JSON number such as 4.5 is kept as parsed.
     */
    @SerializedName("star")
    @Expose
    private Double star;

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("area")
    @Expose
    private Integer area;

    /**
     * rent_price is an Integer while price is a String, so a JSON rent_price holding a fraction or
     * text fails to parse into this field.
     */
    @SerializedName("rent_price")
    @Expose
    private Integer rentPrice;
    @SerializedName("floor")
    @Expose
    private String floor;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * averagePrice has no getter or setter in this class, so only reflection-based code such as
     * Gson reads or writes it.
     */
    @SerializedName("avg_price")
    @Expose
    private String averagePrice;

    /**
     * Gson can use this no-argument constructor to create the object before setting the fields
     * present in the JSON.
     */
    public BizExt() {
    }

    /**
     * Positional arguments follow the declared field order from price to star; for example, new
     * BizExt("3000", 2, ...) puts 2 into roomCount. The six fields declared after star stay null.
     */
    public BizExt(String price, Integer roomCount, Integer householdCount, Integer scanCount, String buildingDate, String thumbnail, String propertyType, String propertyFee, String openTime, Double star) {
        this.price = price;
        this.roomCount = roomCount;
        this.householdCount = householdCount;
        this.scanCount = scanCount;
        this.buildingDate = buildingDate;
        this.thumbnail = thumbnail;
        this.propertyType = propertyType;
        this.propertyFee = propertyFee;
        this.openTime = openTime;
        this.star = star;
    }

    /**
     * 
     * @return
     *     The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 
     * @return
     *     The roomCount
     */
    public Integer getRoomCount() {
        return roomCount;
    }

    /**
     * 
     * @param roomCount
     *     The room_count
     */
    public void setRoomCount(Integer roomCount) {
        this.roomCount = roomCount;
    }

    /**
     * 
     * @return
     *     The householdCount
     */
    public Integer getHouseholdCount() {
        return householdCount;
    }

    /**
     * 
     * @param householdCount
     *     The household_count
     */
    public void setHouseholdCount(Integer householdCount) {
        this.householdCount = householdCount;
    }

    /**
     * 
     * @return
     *     The scanCount
     */
    public Integer getScanCount() {
        return scanCount;
    }

    /**
     * 
     * @param scanCount
     *     The scan_count
     */
    public void setScanCount(Integer scanCount) {
        this.scanCount = scanCount;
    }

    /**
     * 
     * @return
     *     The buildingDate
     */
    public String getBuildingDate() {
        return buildingDate;
    }

    /**
     * 
     * @param buildingDate
     *     The building_date
     */
    public void setBuildingDate(String buildingDate) {
        this.buildingDate = buildingDate;
    }

    /**
     * 
     * @return
     *     The thumbnail
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * 
     * @param thumbnail
     *     The thumbnail
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * 
     * @return
     *     The propertyType
     */
    public String getPropertyType() {
        return propertyType;
    }

    /**
     * 
     * @param propertyType
     *     The property_type
     */
    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    /**
     * 
     * @return
     *     The propertyFee
     */
    public String getPropertyFee() {
        return propertyFee;
    }

    /**
     * 
     * @param propertyFee
     *     The property_fee
     */
    public void setPropertyFee(String propertyFee) {
        this.propertyFee = propertyFee;
    }

    /**
     * 
     * @return
     *     The openTime
     */
    public String getOpenTime() {
        return openTime;
    }

    /**
     * 
     * @param openTime
     *     The open_time
     */
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * 
     * @return
     *     The star
     */
    public Double getStar() {
        return star;
    }

    /**
     * 
     * @param star
     *     The star
     */
    public void setStar(Double star) {
        this.star = star;
    }

    @Override
    public String toString() {
        // Prints only the ten constructor fields; address, area, rentPrice, floor, status and
        // averagePrice are left out of the text even when set.
        return new ToStringBuilder(this).append("price", price).append("roomCount", roomCount).append("householdCount", householdCount).append("scanCount", scanCount).append("buildingDate", buildingDate).append("thumbnail", thumbnail).append("propertyType", propertyType).append("propertyFee", propertyFee).append("openTime", openTime).append("star", star).toString();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public Integer getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(Integer rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
