// Stand-in for Realm Java 2.2.x (io.realm.RealmModel): marks the classes a Realm stores.
package io.realm;

public interface RealmModel {
}
