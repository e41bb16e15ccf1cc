package com.jalvedor.app.Huntun.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The launch ad: the image to show and the page a tap opens. Serializable because the record is
 * saved to a file for the next launch.
 */
public class SplashBean implements Serializable {

    /**
     * The image URL as served; once the image is downloaded the saved record holds the local path.
     */
    @SerializedName("display_url")
    @Expose
    private String displayUrl;

    @SerializedName("target_url")
    @Expose
    private String targetUrl;

    /**
     * No args constructor for use in serialization
     *
     */
    public SplashBean() {
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
