/*
 * Gson turns this body into JSON with product, platform, width and height. Width and height are
 * pixel counts passed in by the caller; nothing here checks or adjusts them.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body for the launch ad, naming the product, the platform and the screen size in pixels.
 */
public class RequestSplashData {
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;

    public RequestSplashData(String product, String platform, Integer width, Integer height) {
        this.product = product;
        this.platform = platform;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
