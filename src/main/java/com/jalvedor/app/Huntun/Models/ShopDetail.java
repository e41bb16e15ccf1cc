/*
 * Gson maps a shop-detail answer onto this read-only holder: position, listing figures, floor and
 * fee texts, agent contact and photos. Only getters exist, so values change only through parsing;
 * a key absent from the answer leaves its field null, and the two lists stay null rather than
 * empty. Rent and area are Integers; the other figures are kept as strings exactly as sent, so
 * callers format or parse them themselves.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Detail of one shop, with the keys of RoomDetail where both have the same item.
 */
public class ShopDetail {

    /**
     * [longitude, latitude].
     */
    @SerializedName("center")
    @Expose
    private List<Double> center = null;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Yuan per month.
     */
    @SerializedName("rent_price")
    @Expose
    private Integer rentPrice;

    /**
     * Square metres.
     */
    @SerializedName("area")
    @Expose
    private Integer area;

    /**
     * Kept as text as sent; no number parsing happens here.
     */
    @SerializedName("transfer_fee")
    @Expose
    private String transferFee;

    @SerializedName("floor")
    @Expose
    private String floor;

    /**
     * Separate from floor, and both are strings, so a combined floor-of-total display is built by
     * the caller.
     */
    @SerializedName("total_floor")
    @Expose
    private String totalFloor;

    @SerializedName("floor_height")
    @Expose
    private String floorHeight;

    @SerializedName("management_fee")
    @Expose
    private String managementFee;

    @SerializedName("pay_type")
    @Expose
    private String payType;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("people")
    @Expose
    private String people;

    /**
     * Plain text here, unlike the Facility object of RoomDetail.
     */
    @SerializedName("facility")
    @Expose
    private String facility;

    /**
     * Raw string; no date parsing happens here.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * HTML.
     */
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The agent fields are independent of each other; any one can be null while the others are
     * set.
     */
    @SerializedName("agent_man_name")
    @Expose
    private String agentManName;

    @SerializedName("agent_man_phone")
    @Expose
    private String agentManPhone;

    @SerializedName("agent_man_photo")
    @Expose
    private String agentManPhoto;

    @SerializedName("agent_company_name")
    @Expose
    private String agentCompanyName;

    @SerializedName("agent_store_name")
    @Expose
    private String agentStoreName;

    /**
     * Null rather than an empty list when the key is missing, so check before iterating.
     */
    @SerializedName("photos")
    @Expose
    private List<String> photos = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public ShopDetail() {
    }

    public List<Double> getCenter() {
        return center;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the boxed value; unboxing a null rent into an int throws.
     */
    public Integer getRentPrice() {
        return rentPrice;
    }

    public Integer getArea() {
        return area;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public String getFloor() {
        return floor;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public String getFloorHeight() {
        return floorHeight;
    }

    public String getManagementFee() {
        return managementFee;
    }

    public String getPayType() {
        return payType;
    }

    public String getStatus() {
        return status;
    }

    public String getPeople() {
        return people;
    }

    public String getFacility() {
        return facility;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getDescription() {
        return description;
    }

    public String getAgentManName() {
        return agentManName;
    }

    public String getAgentManPhone() {
        return agentManPhone;
    }

    public String getAgentManPhoto() {
        return agentManPhoto;
    }

    public String getAgentCompanyName() {
        return agentCompanyName;
    }

    public String getAgentStoreName() {
        return agentStoreName;
    }

    public List<String> getPhotos() {
        return photos;
    }

    @Override
    public String toString() {
        // reflectionToString lists every field, the HTML description and the agent phone included.
        return ToStringBuilder.reflectionToString(this);
    }

}
