// Stand-in for Realm Java 2.2.x (io.realm.RealmSchema): the class schemas the generated proxies
// declare, by class name.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /**
     * The store keeps no tables, so there are no column indices: null.
     */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return null;
    }
}
