/*
 * Stores the same search filter as Condition in a Realm database, keeping the JSON keys so Gson
 * can fill it from the same payload. The two lists become RealmList fields of RealmInt and
 * RealmString wrapper objects instead of plain Integer and String lists. Each max field is
 * declared before its min, and the full constructor follows that order.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvedor.app.Huntun.Realm.RealmInt;
import com.jalvedor.app.Huntun.Realm.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ConditionRealm extends RealmObject {

    /**
     * Boxed Integer fields let Realm store them as nullable columns, so an absent JSON key
     * persists as null rather than 0.
     */
    @SerializedName("return_rate")
    @Expose
    private Integer returnRate;
    @SerializedName("max_price")
    @Expose
    private Integer maxPrice;
    @SerializedName("min_price")
    @Expose
    private Integer minPrice;
    /**
     * Unlike Condition.roomCount, the elements here are RealmInt objects, not Integer values; the
     * list is null until set, the same as the default.
     */
    @SerializedName("room_count")
    @Expose
    private RealmList<RealmInt> roomCount = null;
    @SerializedName("max_space")
    @Expose
    private Integer maxSpace;
    @SerializedName("min_space")
    @Expose
    private Integer minSpace;
    @SerializedName("max_age")
    @Expose
    private Integer maxAge;
    @SerializedName("min_age")
    @Expose
    private Integer minAge;
    /**
     * Ward names are held as RealmString wrappers; like roomCount, the list keeps elements in
     * insertion order.
     */
    @SerializedName("wards")
    @Expose
    private RealmList<RealmString> wards = null;

    /**
     * Realm requires a public no-argument constructor on every RealmObject subclass, and Gson can
     * use it too.
     */
    public ConditionRealm() {
    }

    /**
     * Order is rate, max price, min price, room counts, max space, min space, max age, min age,
     * wards; for example, ConditionRealm(10, 500, 100, ...) gives maxPrice 500 and minPrice 100.
     */
    public ConditionRealm(Integer returnRate, Integer maxPrice, Integer minPrice, RealmList<RealmInt> roomCount, Integer maxSpace, Integer minSpace, Integer maxAge, Integer minAge, RealmList<RealmString> wards) {
        this.returnRate = returnRate;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.roomCount = roomCount;
        this.maxSpace = maxSpace;
        this.minSpace = minSpace;
        this.maxAge = maxAge;
        this.minAge = minAge;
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
     *     The roomCount
     */
    public RealmList<RealmInt> getRoomCount() {
        return roomCount;
    }

    /**
     * 
     * @param roomCount
     *     The room_count
     */
    public void setRoomCount(RealmList<RealmInt> roomCount) {
        this.roomCount = roomCount;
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

    public RealmList<RealmString> getWards() {
        return wards;
    }

    public void setWards(RealmList<RealmString> wards) {
        this.wards = wards;
    }

    /**
     * For example, returnRate 5, maxPrice 100, maxAge null and two room counts yield
     * "5\n100\nnull\n2", because string concatenation prints a null Integer as null. minPrice, the
     * spaces, minAge and wards never appear.
     */
    @Override
    public String toString() {
        // Prints returnRate, maxPrice, maxAge and the room-count size on separate lines. A null
        // roomCount prints a size of 0.
        return getReturnRate()+"\n"+getMaxPrice()+"\n"+getMaxAge()+"\n"+(getRoomCount() == null ? 0 : getRoomCount().size());
    }

}
