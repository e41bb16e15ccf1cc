// Stand-in for Realm Java 2.2.x (io.realm.RealmQuery): conditions on the models' field names,
// matched against the objects of Realm's in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    /**
     * The value each field must equal; NOT_NULL for isNotNull.
     */
    private final List<Object> values = new ArrayList<>();
    private static final Object NOT_NULL = new Object();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(NOT_NULL);
        return this;
    }

    public RealmResults<E> findAll() {
        // The list is built once, when findAll runs, and does not change afterwards; the
        // RealmResults that Realm itself returns from findAll stay live and update as the Realm
        // changes.
        return new RealmResults<>(realm, matches());
    }

    /**
     * Null when nothing matches.
     */
    public E findFirst() {
        List<E> matches = matches();
        return matches.isEmpty() ? null : matches.get(0);
    }

    public long count() {
        return matches().size();
    }

    @SuppressWarnings("unchecked")
    private List<E> matches() {
        realm.checkIfValid();
        List<E> matches = new ArrayList<>();
        for (RealmModel object : realm.store.objects(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                Object value = Realm.get(fields.get(i), object);
                match = values.get(i) == NOT_NULL ? value != null : Objects.equals(values.get(i), value);
            }
            if (match) {
                matches.add((E) object);
            }
        }
        return matches;
    }
}
