/*
 * Holds one sticker choice, an int photo id and a display name, with Gson annotations mapping both
 * fields to JSON keys of the same names.
 */
package com.jalvedor.app.Huntun.ARAround;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ARAroundModel {
    @SerializedName("photoId")
    @Expose
    private int photoId;

    @SerializedName("nameStr")
    @Expose
    private String nameStr;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    /**
     * ARFrogRecyclePasterView fills photoId with a drawable resource id, which it later decodes as
     * a bitmap.
     */
    public ARAroundModel(int photoId, String nameStr) {
        this.photoId =photoId;
        this.nameStr = nameStr;
    }
}
