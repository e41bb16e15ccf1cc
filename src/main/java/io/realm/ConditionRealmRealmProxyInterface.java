/*
 * Declares paired read and write accessors for a stored search condition: minimum and maximum
 * price, space and age, and a return rate as nullable Integer values, plus room counts and wards
 * as lists.
 */
package io.realm;

import com.jalvedor.app.Huntun.Realm.RealmInt;
import com.jalvedor.app.Huntun.Realm.RealmString;

public interface ConditionRealmRealmProxyInterface {
    public Integer realmGet$minPrice();
    public Integer realmGet$maxPrice();
    public Integer realmGet$returnRate();
    public Integer realmGet$minSpace();
    public Integer realmGet$maxSpace();
    public Integer realmGet$minAge();
    public Integer realmGet$maxAge();
    /**
     * The list elements are RealmInt and RealmString wrapper objects, not plain Integer or String
     * values.
     */
    public RealmList<RealmInt> realmGet$roomCount();
    public RealmList<RealmString> realmGet$wards();
    public void realmSet$minPrice(Integer value);
    public void realmSet$maxPrice(Integer value);
    public void realmSet$returnRate(Integer value);
    public void realmSet$minSpace(Integer value);
    public void realmSet$maxSpace(Integer value);
    public void realmSet$minAge(Integer value);
    public void realmSet$maxAge(Integer value);
    public void realmSet$roomCount(RealmList<RealmInt> value);
    public void realmSet$wards(RealmList<RealmString> value);
}
