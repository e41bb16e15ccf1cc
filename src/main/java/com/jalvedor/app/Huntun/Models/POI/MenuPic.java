/*
 * Models one item of Dining's "menu_pic" array for Gson, mapping the "name" and "pic_cover" keys
 * to two Strings.
 */
package com.jalvedor.app.Huntun.Models.POI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MenuPic {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Holds the "pic_cover" text exactly as Gson read it; no format check is made, and the field
     * stays null when the key is missing.
     */
    @SerializedName("pic_cover")
    @Expose
    private String picCover;

    /**
     * No args constructor for use in serialization
     * 
     */
    public MenuPic() {
    }

    /**
     * 
     * @param picCover
     * @param name
     */
    public MenuPic(String name, String picCover) {
        // The constructor takes name first and then picCover, although its @param tags list them
        // the other way round.
        this.name = name;
        this.picCover = picCover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicCover() {
        return picCover;
    }

    public void setPicCover(String picCover) {
        this.picCover = picCover;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("name", name).append("picCover", picCover).toString();
    }

}
