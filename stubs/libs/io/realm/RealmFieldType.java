// Stand-in for Realm Java 2.2.x (io.realm.RealmFieldType): the column types the generated proxies
// name.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    STRING,
    LIST
}
