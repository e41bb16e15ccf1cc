/*
 * Holds one room listing decoded from JSON by Gson. Each field's JSON key comes from
 * @SerializedName, and every field carries @Expose, so a Gson set to skip unmarked fields still
 * keeps all of them. Most values are kept as the raw strings the JSON carried, including
 * numeric-looking ones such as price, floor and year. Getters for direction, decoration, area,
 * floor, total floor and rent type substitute a fallback when the field is null, so callers never
 * get null from them. All other getters and every setter pass values through untouched.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RoomDetail {

	@SerializedName("room_id")
	@Expose
	@PrimaryKey
	private String roomId;

	@SerializedName("mansion_id")
	@Expose
	private String mansionId;

	@SerializedName("layout")
	@Expose
	private String layout;

	@SerializedName("room_count")
	@Expose
	private String roomCount;

	@SerializedName("direction")
	@Expose
	private String direction;

	@SerializedName("decoration")
	@Expose
	private String decoration;

	/**
	 * This is the only scalar field that is not a String; a missing "area" key leaves it null,
	 * which getArea turns into 0.0.
	 */
	@SerializedName("area")
	@Expose
	private Double area;

	@SerializedName("center")
	@Ignore
	@Expose
	private List<Double> center = null;

	@SerializedName("furniture")
	@Expose
	private String furniture;

	@SerializedName("electric")
	@Expose
	private String electric;

	@SerializedName("built_year")
	@Expose
	private String builtYear;

	/**
	 * Kept as the JSON string, so any arithmetic on the price needs the caller to parse it first.
	 */
	@SerializedName("rent_price")
	@Expose
	private String rentPrice;

	@SerializedName("management_fee")
	@Expose
	private String managementFee;

	@SerializedName("unit_name")
	@Expose
	private String unitName;

	@SerializedName("room_no")
	@Expose
	private String roomNo;

	@SerializedName("floor")
	@Expose
	private String floor;

	@SerializedName("total_floor")
	@Expose
	private String totalFloor;

	@SerializedName("photos")
	@Expose
	private List<String> photos = null;

	@SerializedName("xiaoqu_name")
	@Expose
	private String xiaoquName;

	@SerializedName("view_times")
	@Expose
	private String viewTimes;

	@SerializedName("tags")
	@Expose
	private List<String> tags = null;

	@SerializedName("address")
	@Expose
	private String address;

	@SerializedName("agent_man_name")
	@Expose
	private String agentManName;

	@SerializedName("agent_man_phone")
	@Expose
	private String agentManPhone;

	@SerializedName("agent_man_photo")
	@Expose
	private String agentManPhoto;

	@SerializedName("agent_store_address")
	@Expose
	private String agentStoreAddress;

	@SerializedName("agent_store_name")
	@Expose
	private String agentStoreName;

	@SerializedName("title")
	@Expose
	private String title;

	@SerializedName("description")
	@Expose
	private String description;

	@SerializedName("traffic")
	@Expose
	private String traffic;

	@SerializedName("updated_at")
	@Expose
	private String updatedAt;

	@SerializedName("rent_type")
	@Expose
	private String rentType;

	@SerializedName("building_type")
	@Expose
	private String buildingType;

	@SerializedName("pay_type")
	@Expose
	private String payType;

	@SerializedName("restriction")
	@Expose
	private String restriction;

	/**
	 * This nested object is decoded by Gson into Facility. It stays null when the key is absent,
	 * and no getter default covers it.
	 */
	@SerializedName("facility")
	@Expose
	private Facility facility;

	@SerializedName("detail_url")
	@Expose
	private String detailUrl;

	@SerializedName("mansion_name")
	@Expose
	private String mansionName;

	@SerializedName("agent_company_name")
	@Expose
	private String agentCompanyName;

	/**
	 * No args constructor for use in serialization
	 *
	 */
	public RoomDetail() {
	}

	/**
	 * Sets thirty fields by position. updatedAt, rentType, buildingType, payType, restriction,
	 * facility, detailUrl, mansionName and agentCompanyName are not parameters, so they stay null;
	 * for example, getRentType on such an object returns "整租". Many parameters are adjacent
	 * Strings, so a swapped argument still compiles.
	 */
	public RoomDetail(String roomId, String mansionId, String layout, String roomCount, String direction, String decoration, Double area, List<Double> center, String furniture, String electric, String builtYear, String rentPrice, String managementFee, String unitName, String roomNo, String floor, String totalFloor, List<String> photos, String xiaoquName, String viewTimes, List<String> tags, String address, String agentManName, String agentManPhone, String agentManPhoto, String agentStoreAddress, String agentStoreName, String title, String description, String traffic) {
		super();
		this.roomId = roomId;
		this.mansionId = mansionId;
		this.layout = layout;
		this.roomCount = roomCount;
		this.direction = direction;
		this.decoration = decoration;
		this.area = area;
		this.center = center;
		this.furniture = furniture;
		this.electric = electric;
		this.builtYear = builtYear;
		this.rentPrice = rentPrice;
		this.managementFee = managementFee;
		this.unitName = unitName;
		this.roomNo = roomNo;
		this.floor = floor;
		this.totalFloor = totalFloor;
		this.photos = photos;
		this.xiaoquName = xiaoquName;
		this.viewTimes = viewTimes;
		this.tags = tags;
		this.address = address;
		this.agentManName = agentManName;
		this.agentManPhone = agentManPhone;
		this.agentManPhoto = agentManPhoto;
		this.agentStoreAddress = agentStoreAddress;
		this.agentStoreName = agentStoreName;
		this.title = title;
		this.description = description;
		this.traffic = traffic;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getMansionId() {
		return mansionId;
	}

	public void setMansionId(String mansionId) {
		this.mansionId = mansionId;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(String roomCount) {
		this.roomCount = roomCount;
	}

	/**
	 * Returns the empty string instead of null, so the result can be concatenated or compared
	 * without a null check; the stored field itself stays null. getDecoration below follows the
	 * same rule.
	 */
	public String getDirection() {
		return direction != null ? direction : "";
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getDecoration() {
		return decoration != null ?  decoration : "";
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	/**
	 * A null area comes back as 0.0, so through this getter a room with no area value cannot be
	 * told apart from one whose area is zero.
	 */
	public Double getArea() {
		return area != null ? area : 0.0;
	}

	public void setArea(Double area) {
		this.area = area;
	}

	public List<Double> getCenter() {
		return center;
	}

	public void setCenter(List<Double> center) {
		this.center = center;
	}

	public String getFurniture() {
		return furniture;
	}

	public void setFurniture(String furniture) {
		this.furniture = furniture;
	}

	public String getElectric() {
		return electric;
	}

	public void setElectric(String electric) {
		this.electric = electric;
	}

	public String getBuiltYear() {
		return builtYear;
	}

	public void setBuiltYear(String builtYear) {
		this.builtYear = builtYear;
	}

	public String getRentPrice() {
		return rentPrice;
	}

	public void setRentPrice(String rentPrice) {
		this.rentPrice = rentPrice;
	}

	public String getManagementFee() {
		return managementFee;
	}

	public void setManagementFee(String managementFee) {
		this.managementFee = managementFee;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	/**
	 * Falls back to "-" rather than the empty string, and getTotalFloor uses the same placeholder.
	 * A room missing both values therefore gives "-" from each, unlike direction and decoration,
	 * which fall back to "".
	 */
	public String getFloor() {
		return floor != null ? floor : "-";
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getTotalFloor() {
		return totalFloor != null ? totalFloor : "-";
	}

	public void setTotalFloor(String totalFloor) {
		this.totalFloor = totalFloor;
	}

	/**
	 * Returns the held list itself, or null when the JSON had no "photos" key, so changes made
	 * through it change this object. getTags and getCenter behave the same way.
	 */
	public List<String> getPhotos() {
		return photos;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}

	public String getXiaoquName() {
		return xiaoquName;
	}

	public void setXiaoquName(String xiaoquName) {
		this.xiaoquName = xiaoquName;
	}

	public String getViewTimes() {
		return viewTimes;
	}

	public void setViewTimes(String viewTimes) {
		this.viewTimes = viewTimes;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAgentManName() {
		return agentManName;
	}

	public void setAgentManName(String agentManName) {
		this.agentManName = agentManName;
	}

	public String getAgentManPhone() {
		return agentManPhone;
	}

	public void setAgentManPhone(String agentManPhone) {
		this.agentManPhone = agentManPhone;
	}

	public String getAgentManPhoto() {
		return agentManPhoto;
	}

	public void setAgentManPhoto(String agentManPhoto) {
		this.agentManPhoto = agentManPhoto;
	}

	public String getAgentStoreAddress() {
		return agentStoreAddress;
	}

	public void setAgentStoreAddress(String agentStoreAddress) {
		this.agentStoreAddress = agentStoreAddress;
	}

	public String getAgentStoreName() {
		return agentStoreName;
	}

	public void setAgentStoreName(String agentStoreName) {
		this.agentStoreName = agentStoreName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Treats both null and the literal "-" as missing and returns "整租" in their place; any other
	 * stored value is returned unchanged. For example, a rentType of "-" gives "整租", while any
	 * value other than null or "-" comes back exactly as stored.
	 */
	public String getRentType() {
		return rentType != null && !rentType.equals("-") ? rentType : "整租";
	}

	public void setRentType(String rentType) {
		this.rentType = rentType;
	}

	public String getBuildingType() {
		return buildingType;
	}

	public void setBuildingType(String buildingType) {
		this.buildingType = buildingType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getRestriction() {
		return restriction;
	}

	public void setRestriction(String restriction) {
		this.restriction = restriction;
	}

	public Facility getFacility() {
		return facility;
	}

	public void setFacility(Facility facility) {
		this.facility = facility;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getMansionName() {
		return mansionName;
	}

	public void setMansionName(String mansionName) {
		this.mansionName = mansionName;
	}

	public String getAgentCompanyName() {
		return agentCompanyName;
	}

	public void setAgentCompanyName(String agentCompanyName) {
		this.agentCompanyName = agentCompanyName;
	}

	@Override
	public String toString() {
		// Builds the text by reflection over every field, including nulls, the nested Facility and
		// the lists, so the output changes whenever a field is added or removed.
		return ToStringBuilder.reflectionToString(this);
	}

}
