/*
 * Models the "dining" JSON object for Gson: a menu count plus a list of MenuPic entries, each
 * holding a name and a cover picture string.
 */
package com.jalvedor.app.Huntun.Models.POI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Dining {

    /**
     * A boxed Integer is used so that a missing "menu_count" stays null instead of becoming 0;
     * auto-unboxing it into an int while it is null throws NullPointerException. Nothing here ties
     * this count to the size of menuPic.
     */
    @SerializedName("menu_count")
    @Expose
    private Integer menuCount;
    @SerializedName("menu_pic")
    @Expose
    private List<MenuPic> menuPic = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Dining() {
    }

    /**
     * 
     * @param menuCount
     * @param menuPic
     */
    public Dining(Integer menuCount, List<MenuPic> menuPic) {
        this.menuCount = menuCount;
        this.menuPic = menuPic;
    }

    public Integer getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(Integer menuCount) {
        this.menuCount = menuCount;
    }

    public List<MenuPic> getMenuPic() {
        return menuPic;
    }

    public void setMenuPic(List<MenuPic> menuPic) {
        this.menuPic = menuPic;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("menuCount", menuCount).append("menuPic", menuPic).toString();
    }

}
