/*
 * Records an Integer value per facility, which Gson maps from a JSON key such as rest_room, wifi
 * or aircon. Fifteen fields cover rooms, heating, furniture and appliances, all boxed Integers so
 * an absent key stays null. Objects come from Gson through the empty constructor or from the
 * fifteen-argument constructor, and toString dumps every field by reflection.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Facility {

    /**
     * Only this field and floorHeating have JSON keys that differ from the Java name (rest_room
     * and floor_heating); the other thirteen keys match their field names exactly.
     */
    @SerializedName("rest_room")
    @Expose
    private Integer restRoom;
    /**
     * This class does not limit values to 0 and 1; any JSON integer is stored, and a decimal such
     * as 1.5 fails to parse as an Integer.
     */
    @SerializedName("cook")
    @Expose
    private Integer cook;
    @SerializedName("balcony")
    @Expose
    private Integer balcony;
    /**
     * heating, floorHeating and heater are three separate keys; setting one does not touch the
     * others.
     */
    @SerializedName("heating")
    @Expose
    private Integer heating;
    @SerializedName("floor_heating")
    @Expose
    private Integer floorHeating;
    /**
     * Getters return the boxed value, so if (getWifi() == 1) throws NullPointerException when wifi
     * was absent from the JSON; Integer.valueOf(1).equals(getWifi()) or a null check avoids the
     * unboxing.
     */
    @SerializedName("wifi")
    @Expose
    private Integer wifi;
    @SerializedName("bed")
    @Expose
    private Integer bed;
    @SerializedName("chest")
    @Expose
    private Integer chest;
    @SerializedName("sofa")
    @Expose
    private Integer sofa;
    @SerializedName("desk")
    @Expose
    private Integer desk;
    @SerializedName("tv")
    @Expose
    private Integer tv;
    /**
     * Like every field here, aircon, fridge and washing are written back under the same key when
     * Gson serializes the object; null fields are omitted unless serializeNulls is enabled.
     */
    @SerializedName("aircon")
    @Expose
    private Integer aircon;
    @SerializedName("fridge")
    @Expose
    private Integer fridge;
    @SerializedName("washing")
    @Expose
    private Integer washing;
    @SerializedName("heater")
    @Expose
    private Integer heater;

    /**
     * Gson can build the object through this empty constructor and then set only the keys present,
     * leaving the rest null.
     */
    public Facility() {
    }

    /**
     * All fifteen parameters are Integer and follow the field order from restRoom to heater, so
     * swapping two arguments still compiles and stores values under the wrong facility; for
     * example, in new Facility(1, 0, ...) the 1 goes to restRoom and the 0 to cook.
     */
    public Facility(Integer restRoom, Integer cook, Integer balcony, Integer heating, Integer floorHeating, Integer wifi, Integer bed, Integer chest, Integer sofa, Integer desk, Integer tv, Integer aircon, Integer fridge, Integer washing, Integer heater) {
        this.restRoom = restRoom;
        this.cook = cook;
        this.balcony = balcony;
        this.heating = heating;
        this.floorHeating = floorHeating;
        this.wifi = wifi;
        this.bed = bed;
        this.chest = chest;
        this.sofa = sofa;
        this.desk = desk;
        this.tv = tv;
        this.aircon = aircon;
        this.fridge = fridge;
        this.washing = washing;
        this.heater = heater;
    }

    /**
     * 
     * @return
     *     The restRoom
     */
    public Integer getRestRoom() {
        return restRoom;
    }

    /**
     * 
     * @param restRoom
     *     The rest_room
     */
    public void setRestRoom(Integer restRoom) {
        this.restRoom = restRoom;
    }

    /**
     * 
     * @return
     *     The cook
     */
    public Integer getCook() {
        return cook;
    }

    /**
     * 
     * @param cook
     *     The cook
     */
    public void setCook(Integer cook) {
        this.cook = cook;
    }

    /**
     * 
     * @return
     *     The balcony
     */
    public Integer getBalcony() {
        return balcony;
    }

    /**
     * 
     * @param balcony
     *     The balcony
     */
    public void setBalcony(Integer balcony) {
        this.balcony = balcony;
    }

    /**
     * 
     * @return
     *     The heating
     */
    public Integer getHeating() {
        return heating;
    }

    /**
     * 
     * @param heating
     *     The heating
     */
    public void setHeating(Integer heating) {
        this.heating = heating;
    }

    /**
     * 
     * @return
     *     The floorHeating
     */
    public Integer getFloorHeating() {
        return floorHeating;
    }

    /**
     * 
     * @param floorHeating
     *     The floor_heating
     */
    public void setFloorHeating(Integer floorHeating) {
        this.floorHeating = floorHeating;
    }

    /**
     * 
     * @return
     *     The wifi
     */
    public Integer getWifi() {
        return wifi;
    }

    /**
     * 
     * @param wifi
     *     The wifi
     */
    public void setWifi(Integer wifi) {
        this.wifi = wifi;
    }

    /**
     * 
     * @return
     *     The bed
     */
    public Integer getBed() {
        return bed;
    }

    /**
     * 
     * @param bed
     *     The bed
     */
    public void setBed(Integer bed) {
        this.bed = bed;
    }

    /**
     * 
     * @return
     *     The chest
     */
    public Integer getChest() {
        return chest;
    }

    /**
     * 
     * @param chest
     *     The chest
     */
    public void setChest(Integer chest) {
        this.chest = chest;
    }

    /**
     * 
     * @return
     *     The sofa
     */
    public Integer getSofa() {
        return sofa;
    }

    /**
     * 
     * @param sofa
     *     The sofa
     */
    public void setSofa(Integer sofa) {
        this.sofa = sofa;
    }

    /**
     * 
     * @return
     *     The desk
     */
    public Integer getDesk() {
        return desk;
    }

    /**
     * 
     * @param desk
     *     The desk
     */
    public void setDesk(Integer desk) {
        this.desk = desk;
    }

    /**
     * 
     * @return
     *     The tv
     */
    public Integer getTv() {
        return tv;
    }

    /**
     * 
     * @param tv
     *     The tv
     */
    public void setTv(Integer tv) {
        this.tv = tv;
    }

    /**
     * 
     * @return
     *     The aircon
     */
    public Integer getAircon() {
        return aircon;
    }

    /**
     * 
     * @param aircon
     *     The aircon
     */
    public void setAircon(Integer aircon) {
        this.aircon = aircon;
    }

    /**
     * 
     * @return
     *     The fridge
     */
    public Integer getFridge() {
        return fridge;
    }

    /**
     * 
     * @param fridge
     *     The fridge
     */
    public void setFridge(Integer fridge) {
        this.fridge = fridge;
    }

    /**
     * 
     * @return
     *     The washing
     */
    public Integer getWashing() {
        return washing;
    }

    /**
     * 
     * @param washing
     *     The washing
     */
    public void setWashing(Integer washing) {
        this.washing = washing;
    }

    /**
     * 
     * @return
     *     The heater
     */
    public Integer getHeater() {
        return heater;
    }

    /**
     * 
     * @param heater
     *     The heater
     */
    public void setHeater(Integer heater) {
        this.heater = heater;
    }

    @Override
    public String toString() {
        // Reflection prints all fifteen fields with their Java names, showing null for each key
        // missing from the JSON.
        return ToStringBuilder.reflectionToString(this);
    }

}
