/*
 * Request body pairing a list of reference ids with an entry string, which Gson writes under the
 * keys ref_ids and entry. The restaurant list screen builds one on each fetch from the community
 * ids it was started with.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class RequestResturantListData {

    @SerializedName("ref_ids")
    @Expose

    private List<String> ref_ids;
    @SerializedName("entry")
    @Expose
    private String entry;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * request.
     */
    public RequestResturantListData(List<String> ref_ids, String entry) {
        this.ref_ids = ref_ids;
        this.entry = entry;
    }

    public List<String> getRef_ids() {
        return ref_ids;
    }

    public void setRef_ids(List<String> ref_ids) {
        this.ref_ids = ref_ids;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
