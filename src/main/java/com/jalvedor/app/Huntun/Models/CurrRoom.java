/*
 * Holds one room's values and scores as Gson reads them from JSON: four raw values kept as text
 * (rent price, area, decoration, age) and five Double scores. Several Java names differ from their
 * JSON keys, so the @SerializedName strings, not the field names, decide which key fills which
 * field.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class CurrRoom {

    /**
     * rent_price is text while its score below is a Double; a missing key leaves either one null.
     */
    @SerializedName("rent_price")
    @Expose
    private String rentPrice;
    @SerializedName("rent_price_score")
    @Expose
    private Double rentPriceRank;
    @SerializedName("area_score")
    @Expose
    private Double areaRank;
    /**
     * From here the names diverge from the keys: psrRank takes facility_score, mansionScaleRank
     * takes decoration_score and convenienceRank takes age_score. Renaming a field keeps the
     * mapping, but changing an annotation string changes which value lands here.
     */
    @SerializedName("facility_score")
    @Expose
    private Double psrRank;
    @SerializedName("decoration_score")
    @Expose
    private Double mansionScaleRank;
    @SerializedName("age_score")
    @Expose
    private Double convenienceRank;
    @SerializedName("area")
    @Expose
    private String area;
    /**
     * mansionScale takes the decoration key and convenience takes the age key, both as text.
     */
    @SerializedName("decoration")
    @Expose
    private String mansionScale;
    @SerializedName("age")
    @Expose
    private String convenience;

    /**
     * Gson can build an instance through this no-argument constructor, leaving absent keys null.
     */
    public CurrRoom() {
    }

    /**
     * Sets the five scores plus area, mansionScale and convenience by position; rentPrice is not a
     * parameter and stays null until setRentPrice or Gson fills it.
     */
    public CurrRoom(Double rentPriceRank, Double areaRank, Double psrRank, Double mansionScaleRank, Double convenienceRank, String area, String mansionScale, String psr, String convenience) {
        this.rentPriceRank = rentPriceRank;
        this.areaRank = areaRank;
        this.psrRank = psrRank;
        this.mansionScaleRank = mansionScaleRank;
        this.convenienceRank = convenienceRank;
        this.area = area;
        this.mansionScale = mansionScale;
        this.convenience = convenience;
    }

    /**
     *
     * @return
     *     The rentPrice
     */
    public String getRentPrice() {
        return rentPrice;
    }

    /**
     *
     * @param rentPrice
     *     The rent_price
     */
    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    /**
     *
     * @return
     *     The rentPriceRank
     */
    public Double getRentPriceRank() {
        return rentPriceRank;
    }

    /**
     *
     * @param rentPriceRank
     *     The rent_price_score
     */
    public void setRentPriceRank(Double rentPriceRank) {
        this.rentPriceRank = rentPriceRank;
    }

    /**
     *
     * @return
     *     The areaRank
     */
    public Double getAreaRank() {
        return areaRank;
    }

    /**
     *
     * @param areaRank
     *     The area_score
     */
    public void setAreaRank(Double areaRank) {
        this.areaRank = areaRank;
    }

    /**
     *
     * @return
     *     The psrRank
     */
    public Double getPsrRank() {
        return psrRank;
    }

    /**
     *
     * @param psrRank
     *     The facility_score
     */
    public void setPsrRank(Double psrRank) {
        this.psrRank = psrRank;
    }

    /**
     *
     * @return
     *     The mansionScaleRank
     */
    public Double getMansionScaleRank() {
        return mansionScaleRank;
    }

    /**
     *
     * @param mansionScaleRank
     *     The decoration_score
     */
    public void setMansionScaleRank(Double mansionScaleRank) {
        this.mansionScaleRank = mansionScaleRank;
    }

    /**
     *
     * @return
     *     The convenienceRank
     */
    public Double getConvenienceRank() {
        return convenienceRank;
    }

    /**
     *
     * @param convenienceRank
     *     The age_score
     */
    public void setConvenienceRank(Double convenienceRank) {
        this.convenienceRank = convenienceRank;
    }

    public String getArea(){return area;}

    public void setArea(String area){this.area = area;}

    public String getMansionScale(){return mansionScale;}

    public void setMansionScale(String mansionScale){this.mansionScale = mansionScale;}

    public String getConvenience(){return convenience;}

    public void setConvenience(String convenience){this.convenience = convenience;}

    @Override
    public String toString() {
        // Prints every field by reflection under its Java name, for example psrRank rather than
        // facility_score.
        return ToStringBuilder.reflectionToString(this);
    }
}
