// Stand-in for Realm Java 2.2.x (io.realm.RealmResults): the objects a query matched when it ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Deletes the matched objects that are still stored; false when there were none.
     */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (objects.isEmpty()) {
            return false;
        }
        for (E object : objects) {
            if (RealmObject.isValid(object)) {
                ((RealmObject) object).deleteFromRealm();
            }
        }
        objects.clear();
        return true;
    }
}
