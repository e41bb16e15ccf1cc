/*
 * Maps the single "info_weburl" JSON key to a String, so Gson can read or write the object stored
 * under Data's "deep" key.
 */
package com.jalvedor.app.Huntun.Models.POI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Deep {

    /**
     * Stays null when the JSON lacks this key, because Gson then leaves the field untouched.
     */
    @SerializedName("info_weburl")
    @Expose
    private String infoWeburl;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Deep() {
    }

    /**
     * 
     * @param infoWeburl
     */
    public Deep(String infoWeburl) {
        this.infoWeburl = infoWeburl;
    }

    public String getInfoWeburl() {
        return infoWeburl;
    }

    public void setInfoWeburl(String infoWeburl) {
        this.infoWeburl = infoWeburl;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("infoWeburl", infoWeburl).toString();
    }

}
