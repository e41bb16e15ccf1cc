/*
 * Holds the two nested JSON objects found under the "deep" and "dining" keys. Gson fills it
 * through the no-args constructor by setting fields directly, while the setters and the
 * two-argument constructor let code build one by hand.
 */
package com.jalvedor.app.Huntun.Models.POI;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Data {

    @SerializedName("deep")
    @Expose
    private Deep deep;
    @SerializedName("dining")
    @Expose
    private Dining dining;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Data() {
    }

    /**
     * 
     * @param deep
     * @param dining
     */
    public Data(Deep deep, Dining dining) {
        this.deep = deep;
        this.dining = dining;
    }

    public Deep getDeep() {
        return deep;
    }

    public void setDeep(Deep deep) {
        this.deep = deep;
    }

    public Dining getDining() {
        return dining;
    }

    public void setDining(Dining dining) {
        this.dining = dining;
    }

    @Override
    public String toString() {
        // Nested parts print through their own toString, and a part that is still null prints as
        // <null> in the default ToStringBuilder style.
        return new ToStringBuilder(this).append("deep", deep).append("dining", dining).toString();
    }

}
