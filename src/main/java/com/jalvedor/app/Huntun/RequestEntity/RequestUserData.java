/*
 * Request body carrying a user's profile attributes, written by Gson under snake_case keys such as
 * display_name and income_lower. It can be filled from a UserProfile in one step, set field by
 * field through the seven-argument constructor, or left empty and filled through setters. Every
 * numeric field is a boxed Integer, so an unknown value travels as null instead of zero.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvedor.app.Huntun.Models.UserProfile;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RequestUserData {
    @SerializedName("display_name")
    @Expose
    private String displayName;

    @SerializedName("gender")
    @Expose
    private Integer gender;

    @SerializedName("age")
    @Expose
    private Integer age;

    /**
     * The lower and upper income bounds are stored as given in two separate fields, and no
     * ordering between them is enforced here.
     */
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

    /**
     * Leaves every field null, for filling through the setters or by Gson when reading JSON.
     */
    public RequestUserData() {
    }

    /**
     * Copies seven values from the profile at construction time, so later reassignments on the
     * profile do not reach this object. A null profile throws NullPointerException on the first
     * getter call.
     */
    public RequestUserData(UserProfile profile) {
        this.displayName = profile.getDisplayName();
        this.gender = profile.getGender();
        this.age = profile.getAge();
        this.incomeLower = profile.getIncomeLower();
        this.incomeUpper = profile.getIncomeUpper();
        this.industry = profile.getIndustry();
        this.companyProperty = profile.getCompanyProperty();
    }

    /**
     * Arguments follow declaration order; incomeLower and incomeUpper are adjacent Integers, so
     * swapping them by mistake still compiles.
     */
    public RequestUserData(String displayName, Integer gender, Integer age, Integer incomeLower, Integer incomeUpper, String industry, String companyProperty) {
        this.displayName = displayName;
        this.gender = gender;
        this.age = age;
        this.incomeLower = incomeLower;
        this.incomeUpper = incomeUpper;
        this.industry = industry;
        this.companyProperty = companyProperty;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getIncomeLower() {
        return incomeLower;
    }

    public void setIncomeLower(Integer incomeLower) {
        this.incomeLower = incomeLower;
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

    public Integer getIncomeUpper() {
        return incomeUpper;
    }

    public void setIncomeUpper(Integer incomeUpper) {
        this.incomeUpper = incomeUpper;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
