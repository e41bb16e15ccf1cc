// Stand-in for Realm Java 2.2.x (io.realm.RealmObjectSchema): a class name and its properties.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmObjectSchema {

    private final String className;
    private final List<Property> properties = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public void add(Property property) {
        properties.add(property);
    }
}
