// Stand-in for Realm Java 2.2.x (io.realm.RealmObject): base class of the stored models. A
// managed object is one the in-memory store of Realm holds.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * The store holding this object, null while unmanaged. Transient, so Gson and toString skip it.
     */
    transient Realm.Store realmStore;
    transient boolean realmDeleted;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        realmStore.remove(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).realmStore != null;
    }

    /**
     * Unmanaged objects are valid; managed ones until they are deleted.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || !((RealmObject) object).realmDeleted;
    }
}
