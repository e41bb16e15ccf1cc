/*
 * Request body listing mansion ids under the JSON key mansion_ids; the list is set once in the
 * constructor and has no getter or setter.
 */
package com.jalvedor.app.Huntun.RequestEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestRoomListOfMantions{

    @SerializedName("mansion_ids")
    @Expose
    private List<String> mansionIds;

    public RequestRoomListOfMantions(List<String> mansionIds) {
        this.mansionIds = mansionIds;
    }
}
