/*
 * Holds a user profile decoded from JSON: id, display name, thumbnail, a scan count, gender, age,
 * an income range, and strings for industry and company property. The Integer getters replace null
 * with 0 so callers can unbox them without a check, while the String getters return null when a
 * key is absent. One constructor is empty for Gson, one sets only the display name, and one sets
 * every field.
 */
package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class UserProfile {

	@SerializedName("user_id")
	@Expose
	private String userId;

	@SerializedName("display_name")
	@Expose
	private String displayName;

	@SerializedName("thumbnail")
	@Expose
	private String thumbnail;

	@SerializedName("scan_count")
	@Expose
	private Integer scanCount;

	@SerializedName("gender")
	@Expose
	private Integer gender;

	@SerializedName("age")
	@Expose
	private Integer age;

	@SerializedName("income_lower")
	@Expose
	private Integer incomeLower;

	@SerializedName("income_upper")
	@Expose
	private Integer incomeUpper;

	@SerializedName("industry")
	@Expose
	private String industry;

	@SerializedName("company_property")
	@Expose
	private String companyProperty;

	public UserProfile() {

	}
	
	/**
	 * Leaves every other field null, so on such an object the Integer getters all return 0 and the
	 * String getters return null.
	 */
	public UserProfile(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Takes thumbnail last even though it is the third field, so arguments must follow this
	 * parameter order rather than the field order.
	 */
	public UserProfile(String userId, String displayName, Integer scanCount, Integer gender, Integer age, Integer incomeLower, Integer incomeUpper, String industry, String companyProperty, String thumbnail) {
		this.userId = userId;
		this.displayName = displayName;
		this.scanCount = scanCount;
		this.gender = gender;
		this.age = age;
		this.incomeLower = incomeLower;
		this.incomeUpper = incomeUpper;
		this.industry = industry;
		this.companyProperty = companyProperty;
		this.thumbnail = thumbnail;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * A null count comes back as 0, so a profile without "scan_count" reads the same as one with
	 * zero scans.
	 */
	public Integer getScanCount() {
		return scanCount != null ? scanCount : 0;
	}

	public void setScanCount(Integer scanCount) {
		this.scanCount = scanCount;
	}

	public Integer getGender() {
		return gender != null ? gender : 0;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Integer getAge() {
		return age != null ? age : 0;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	/**
	 * The two income bounds default independently. A profile with only "income_upper" set, say to
	 * 8000, reads as the range 0 to 8000.
	 */
	public Integer getIncomeLower() {
		return incomeLower != null ? incomeLower : 0;
	}

	public void setIncomeLower(Integer incomeLower) {
		this.incomeLower = incomeLower;
	}

	public Integer getIncomeUpper() {
		return incomeUpper != null ? incomeUpper : 0;
	}

	public void setIncomeUpper(Integer incomeUpper) {
		this.incomeUpper = incomeUpper;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getCompanyProperty() {
		return companyProperty;
	}

	public void setCompanyProperty(String companyProperty) {
		this.companyProperty = companyProperty;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

}
