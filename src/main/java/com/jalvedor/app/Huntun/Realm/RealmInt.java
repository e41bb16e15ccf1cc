/*
 * Wraps one int as a storable Realm object; Realm itself uses the empty constructor.
 */
package com.jalvedor.app.Huntun.Realm;

import io.realm.RealmObject;

public class RealmInt extends RealmObject{
    private int val;

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }
    public RealmInt(){}
    public RealmInt(int val) {
        this.val=val;
    }
}
