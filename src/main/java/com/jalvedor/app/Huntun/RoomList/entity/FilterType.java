/*
 * Plain data holder pairing a description with a list of child strings.
 */
package com.jalvedor.app.Huntun.RoomList.entity;

import java.util.List;

public class FilterType {

    public List<String> child;

    public String desc;

}
