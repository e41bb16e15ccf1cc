package com.jalvedor.app.Huntun.wxapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * WeChat user profile.
 */
public class WXUserInfo {

    @SerializedName("openid")
    @Expose
    private String openid;

    @SerializedName("nickname")
    @Expose
    private String nickname;

    /**
     * 1 male, 2 female, 0 unknown.
     */
    @SerializedName("sex")
    @Expose
    private Integer sex;

    @SerializedName("province")
    @Expose
    private String province;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("country")
    @Expose
    private String country;

    /**
     * Avatar URL.
     */
    @SerializedName("headimgurl")
    @Expose
    private String headimgurl;

    @SerializedName("privilege")
    @Expose
    private List<String> privilege = null;

    @SerializedName("unionid")
    @Expose
    private String unionid;

    /**
     * No args constructor for use in serialization
     *
     */
    public WXUserInfo() {
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public List<String> getPrivilege() {
        return privilege;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
