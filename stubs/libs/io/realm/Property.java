// Stand-in for Realm Java 2.2.x (io.realm.Property): one field of a RealmObjectSchema.
package io.realm;

public class Property {

    private final String name;
    private final RealmFieldType type;
    private final boolean isPrimary;
    private final boolean isIndexed;
    private final boolean isRequired;
    private final RealmObjectSchema linkedTo;

    public Property(String name, RealmFieldType type, boolean isPrimary, boolean isIndexed, boolean isRequired) {
        this.name = name;
        this.type = type;
        this.isPrimary = isPrimary;
        this.isIndexed = isIndexed;
        this.isRequired = isRequired;
        this.linkedTo = null;
    }

    public Property(String name, RealmFieldType type, RealmObjectSchema linkedTo) {
        this.name = name;
        this.type = type;
        this.isPrimary = false;
        this.isIndexed = false;
        this.isRequired = false;
        this.linkedTo = linkedTo;
    }
}
