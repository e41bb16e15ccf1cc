/*
 * Describes a search filter as Gson-mapped bounds: a return rate, price, space and age ranges as
 * min/max pairs, and two lists, one of room counts and one of ward names. Each field binds to its
 * snake_case JSON key, and any key absent from the JSON leaves the field null. Nothing here checks
 * that a minimum is at or below its maximum.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Condition {

    /**
     * Every bound is a boxed Integer, so an absent key stays null rather than 0; callers that
     * unbox must check for null first.
     */
    @SerializedName("return_rate")
    @Expose
    private Integer returnRate;
    @SerializedName("min_price")
    @Expose
    private Integer minPrice;
    @SerializedName("max_price")
    @Expose
    private Integer maxPrice;
    /**
     * Explicitly null, the same as the default. Gson replaces it with a new list when the JSON
     * holds an array; for example, [1, 2] gives two elements, while a JSON null keeps it null.
     */
    @SerializedName("room_count")
    @Expose
    private List<Integer> roomCount = null;
    @SerializedName("min_space")
    @Expose
    private Integer minSpace;
    @SerializedName("max_space")
    @Expose
    private Integer maxSpace;
    @SerializedName("min_age")
    @Expose
    private Integer minAge;
    @SerializedName("max_age")
    @Expose
    private Integer maxAge;
    /**
     * Holds ward names as plain strings; duplicates and order are kept exactly as they appear in
     * the JSON array.
     */
    @SerializedName("wards")
    @Expose
    private List<String> wards = null;

    public Condition() {
    }

    /**
     * Argument order is rate, min price, max price, room counts, min space, max space, min age,
     * max age, wards. ConditionRealm's constructor places each max before its min, so copying
     * between the two by position swaps the bounds.
     */
    public Condition(Integer returnRate, Integer minPrice, Integer maxPrice, List<Integer> roomCount, Integer minSpace, Integer maxSpace, Integer minAge, Integer maxAge, List<String> wards) {
        this.returnRate = returnRate;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.roomCount = roomCount;
        this.minSpace = minSpace;
        this.maxSpace = maxSpace;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.wards = wards;
    }

    /**
     * 
     * @return
     *     The returnRate
     */
    public Integer getReturnRate() {
        return returnRate;
    }

    /**
     * 
     * @param returnRate
     *     The return_rate
     */
    public void setReturnRate(Integer returnRate) {
        this.returnRate = returnRate;
    }

    /**
     * 
     * @return
     *     The minPrice
     */
    public Integer getMinPrice() {
        return minPrice;
    }

    /**
     * 
     * @param minPrice
     *     The min_price
     */
    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * 
     * @return
     *     The maxPrice
     */
    public Integer getMaxPrice() {
        return maxPrice;
    }

    /**
     * 
     * @param maxPrice
     *     The max_price
     */
    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * 
     * @return
     *     The roomCount
     */
    public List<Integer> getRoomCount() {
        return roomCount;
    }

    /**
     * 
     * @param roomCount
     *     The room_count
     */
    public void setRoomCount(List<Integer> roomCount) {
        this.roomCount = roomCount;
    }

    /**
     * 
     * @return
     *     The minSpace
     */
    public Integer getMinSpace() {
        return minSpace;
    }

    /**
     * 
     * @param minSpace
     *     The min_space
     */
    public void setMinSpace(Integer minSpace) {
        this.minSpace = minSpace;
    }

    /**
     * 
     * @return
     *     The maxSpace
     */
    public Integer getMaxSpace() {
        return maxSpace;
    }

    /**
     * 
     * @param maxSpace
     *     The max_space
     */
    public void setMaxSpace(Integer maxSpace) {
        this.maxSpace = maxSpace;
    }

    /**
     * 
     * @return
     *     The minAge
     */
    public Integer getMinAge() {
        return minAge;
    }

    /**
     * 
     * @param minAge
     *     The min_age
     */
    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    /**
     * 
     * @return
     *     The maxAge
     */
    public Integer getMaxAge() {
        return maxAge;
    }

    /**
     * 
     * @param maxAge
     *     The max_age
     */
    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    public List<String> getWards() {
        return wards;
    }

    public void setWards(List<String> wards) {
        this.wards = wards;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, printing the list contents and null for unset values.
        return ToStringBuilder.reflectionToString(this);
    }

}
