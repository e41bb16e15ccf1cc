// Stand-in for Realm Java 2.2.x (io.realm.internal.SharedRealm): the tables of one Realm file,
// created on first use.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public final class SharedRealm {

    private final String path;
    private final Map<String, Table> tables = new HashMap<>();

    public SharedRealm(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }
}
