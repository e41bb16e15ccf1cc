/*
 * Declares paired read and write accessors for a stored room listing. It covers identifying and
 * descriptive text such as id, title, thumbnail, building, direction, layout, area names, build
 * year and decoration, plus floor, area, rent price and a tag list.
 */
package io.realm;

import com.jalvedor.app.Huntun.Realm.RealmString;

public interface RealmRoomRealmProxyInterface {
    public String realmGet$roomId();
    public String realmGet$areaName();
    public String realmGet$title();
    public String realmGet$thumbnail();
    public String realmGet$mansionName();
    public String realmGet$direction();
    public String realmGet$layout();
    public String realmGet$bizAreaName();
    public String realmGet$builtYear();
    public String realmGet$decoration();
    /**
     * Floor is a boxed Integer, and area and rent price are boxed Double, so each may be null;
     * tags are a list of RealmString objects.
     */
    public Integer realmGet$floor();
    public Double realmGet$area();
    public Double realmGet$rentPrice();
    public RealmList<RealmString> realmGet$tags();
    public void realmSet$roomId(String value);
    public void realmSet$areaName(String value);
    public void realmSet$title(String value);
    public void realmSet$thumbnail(String value);
    public void realmSet$mansionName(String value);
    public void realmSet$direction(String value);
    public void realmSet$layout(String value);
    public void realmSet$bizAreaName(String value);
    public void realmSet$builtYear(String value);
    public void realmSet$decoration(String value);
    public void realmSet$floor(Integer value);
    public void realmSet$area(Double value);
    public void realmSet$rentPrice(Double value);
    public void realmSet$tags(RealmList<RealmString> value);
}
