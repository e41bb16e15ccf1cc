/*
 * Maps a flat JSON object of text values, plus a "photos" array, onto fields for Gson. Each
 * @SerializedName fixes the JSON key, so a Java field can be renamed freely, but changing an
 * annotation string stops existing payloads from filling that field. Gson creates instances with
 * the no-args constructor and sets fields directly, without going through the setters or the long
 * constructor. Every value except photos is kept as a String, and nothing here validates or
 * converts it.
 */
package com.jalvedor.app.Huntun.Models.POI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class DeepInfo {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The explicit null initializers match the Java default, so an absent key leaves the field
     * null either way; callers must check for null before using any of these text values.
     */
    @SerializedName("cuisines")
    @Expose
    private String cuisines = null;
    @SerializedName("tag")
    @Expose
    private String tag = null;
    @SerializedName("intro")
    @Expose
    private String intro;
    /**
     * Ratings and cost are stored as text, so comparing or sorting them needs parsing by the
     * caller, and an empty or non-numeric string makes Double.parseDouble throw
     * NumberFormatException.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("cp_rating")
    @Expose
    private String cpRating;
    @SerializedName("deepsrc")
    @Expose
    private String deepsrc = null;
    @SerializedName("taste_rating")
    @Expose
    private String tasteRating;
    @SerializedName("environment_rating")
    @Expose
    private String environmentRating;
    @SerializedName("service_rating")
    @Expose
    private String serviceRating;
    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("recommend")
    @Expose
    private String recommend;
    @SerializedName("atmosphere")
    @Expose
    private String atmosphere = null;
    /**
     * The three ordering URL fields are independent strings; none is derived from another, and any
     * of them may be null while the others are set.
     */
    @SerializedName("ordering_wap_url")
    @Expose
    private String orderingWapUrl = null;
    @SerializedName("ordering_web_url")
    @Expose
    private String orderingWebUrl = null;
    @SerializedName("ordering_app_url")
    @Expose
    private String orderingAppUrl = null;
    /**
     * The JSON key keeps its mixed case, and Gson matches keys case-sensitively, so a payload that
     * spells it differently leaves this field null.
     */
    @SerializedName("opentime_GDF")
    @Expose
    private String opentimeGDF;
    @SerializedName("opentime")
    @Expose
    private String opentime;
    @SerializedName("addition")
    @Expose
    private String addition = null;
    /**
     * Gson builds an ArrayList of Photo from the JSON array; an absent key leaves null while an
     * empty array gives an empty list, so callers need to handle both.
     */
    @SerializedName("photos")
    @Expose
    private List<Photo> photos = null;
    @SerializedName("traffic")
    @Expose
    private String traffic = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DeepInfo() {
    }

    /**
     * 
     * @param cost
     * @param intro
     * @param type
     * @param deepsrc
     * @param atmosphere
     * @param orderingWapUrl
     * @param opentime
     * @param tasteRating
     * @param environmentRating
     * @param orderingWebUrl
     * @param recommend
     * @param traffic
     * @param cpRating
     * @param addition
     * @param tag
     * @param cuisines
     * @param photos
     * @param orderingAppUrl
     * @param opentimeGDF
     * @param serviceRating
     * @param rating
     */
    public DeepInfo(String type, String cuisines, String tag, String intro, String rating, String cpRating, String deepsrc, String tasteRating, String environmentRating, String serviceRating, String cost, String recommend, String atmosphere, String orderingWapUrl, String orderingWebUrl, String orderingAppUrl, String opentimeGDF, String opentime, String addition, List<Photo> photos, String traffic) {
        // Arguments are stored as given, including the photos list reference, so later changes the
        // caller makes to that list show up here too. The @param tags above list the parameters in
        // a different order from the signature, so pass arguments in the signature's order.
        this.type = type;
        this.cuisines = cuisines;
        this.tag = tag;
        this.intro = intro;
        this.rating = rating;
        this.cpRating = cpRating;
        this.deepsrc = deepsrc;
        this.tasteRating = tasteRating;
        this.environmentRating = environmentRating;
        this.serviceRating = serviceRating;
        this.cost = cost;
        this.recommend = recommend;
        this.atmosphere = atmosphere;
        this.orderingWapUrl = orderingWapUrl;
        this.orderingWebUrl = orderingWebUrl;
        this.orderingAppUrl = orderingAppUrl;
        this.opentimeGDF = opentimeGDF;
        this.opentime = opentime;
        this.addition = addition;
        this.photos = photos;
        this.traffic = traffic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCuisines() {
        return cuisines;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCpRating() {
        return cpRating;
    }

    public void setCpRating(String cpRating) {
        this.cpRating = cpRating;
    }

    public String getDeepsrc() {
        return deepsrc;
    }

    public void setDeepsrc(String deepsrc) {
        this.deepsrc = deepsrc;
    }

    public String getTasteRating() {
        return tasteRating;
    }

    public void setTasteRating(String tasteRating) {
        this.tasteRating = tasteRating;
    }

    public String getEnvironmentRating() {
        return environmentRating;
    }

    public void setEnvironmentRating(String environmentRating) {
        this.environmentRating = environmentRating;
    }

    public String getServiceRating() {
        return serviceRating;
    }

    public void setServiceRating(String serviceRating) {
        this.serviceRating = serviceRating;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getAtmosphere() {
        return atmosphere;
    }

    public void setAtmosphere(String atmosphere) {
        this.atmosphere = atmosphere;
    }

    public String getOrderingWapUrl() {
        return orderingWapUrl;
    }

    public void setOrderingWapUrl(String orderingWapUrl) {
        this.orderingWapUrl = orderingWapUrl;
    }

    public String getOrderingWebUrl() {
        return orderingWebUrl;
    }

    public void setOrderingWebUrl(String orderingWebUrl) {
        this.orderingWebUrl = orderingWebUrl;
    }

    public String getOrderingAppUrl() {
        return orderingAppUrl;
    }

    public void setOrderingAppUrl(String orderingAppUrl) {
        this.orderingAppUrl = orderingAppUrl;
    }

    public String getOpentimeGDF() {
        return opentimeGDF;
    }

    public void setOpentimeGDF(String opentimeGDF) {
        this.opentimeGDF = opentimeGDF;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it changes this
     * object's state.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    @Override
    public String toString() {
        // Fields print in declaration order; the photos list prints through the list's own
        // toString, which in turn uses each Photo's toString.
        return new ToStringBuilder(this).append("type", type).append("cuisines", cuisines).append("tag", tag).append("intro", intro).append("rating", rating).append("cpRating", cpRating).append("deepsrc", deepsrc).append("tasteRating", tasteRating).append("environmentRating", environmentRating).append("serviceRating", serviceRating).append("cost", cost).append("recommend", recommend).append("atmosphere", atmosphere).append("orderingWapUrl", orderingWapUrl).append("orderingWebUrl", orderingWebUrl).append("orderingAppUrl", orderingAppUrl).append("opentimeGDF", opentimeGDF).append("opentime", opentime).append("addition", addition).append("photos", photos).append("traffic", traffic).toString();
    }



}
