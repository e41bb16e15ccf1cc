/*
 * Wraps one String as a storable Realm object; Realm itself uses the empty constructor.
 */
package com.jalvedor.app.Huntun.Realm;

import io.realm.RealmObject;

public class RealmString extends RealmObject {
    private String val;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
    public RealmString(){}
    public RealmString(String val) {
        this.val=val;
    }

}
