// Stand-in for Realm Java 2.2.x (io.realm.Realm). The served Realm (10.x) needs Android-only native
// libraries, so this one keeps the app's model objects in memory: one store per Realm file path,
// holding managed copies of the plain model objects (no generated proxies), queried by reflection
// on the models' field names.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm extends BaseRealm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    final Store store;

    private Realm(RealmConfiguration configuration, Store store) {
        super(configuration);
        this.store = store;
    }

    /**
     * Unlike Realm, a later call replaces the context, so each test application gets its own
     * files directory and with it its own stores.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Store store = stores.get(defaultConfiguration.getPath());
        if (store == null) {
            store = new Store(defaultConfiguration.getPath());
            stores.put(defaultConfiguration.getPath(), store);
        }
        // Each call gives a new Realm over the one store kept for that path, so instances share
        // objects and the write lock. Realm instead hands back its cached instance for the thread
        // and counts references, which this does not.
        return new Realm(defaultConfiguration, store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        // checkIfValid here only rejects a closed instance. Realm's check also throws when the
        // instance is used from a thread other than the one that opened it.
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        // There is no primary-key check here. Realm refuses createObject(Class) for a class with a
        // @PrimaryKey, while this builds the object with whatever key its constructor leaves.
        return createObjectInternal(clazz, true, new ArrayList<String>());
    }

    /**
     * Used by the generated proxies. The model's constructor runs, so its defaults are kept.
     */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        // acceptDefaultValue and excludeFields are both ignored, so constructor defaults always
        // stay. Realm keeps them only when acceptDefaultValue is true; copy() then overwrites
        // every persisted field anyway.
        checkIfValid();
        store.checkInTransaction();
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
        for (Field field : fields(clazz)) {
            if (RealmList.class.isAssignableFrom(field.getType()) && get(field, object) == null) {
                set(field, object, managedList(null, null));
            }
        }
        store.add(object);
        return object;
    }

    /**
     * Returns a managed copy; objects it refers to are copied too, unless already managed.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, new IdentityHashMap<RealmModel, RealmModel>());
    }

    /**
     * Overwrites the stored object with the same @PrimaryKey value, or copies like copyToRealm
     * when there is none.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (RealmObject.isManaged(object)) {
            return object;
        }
        checkIfValid();
        store.checkInTransaction();
        Field key = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        for (RealmModel stored : store.objects(object.getClass())) {
            if (Objects.equals(get(key, stored), get(key, object))) {
                // Nested unmanaged objects are copied in as new ones even when a stored object has
                // the same key. Realm's copyToRealmOrUpdate updates those by their key as well.
                copyFields(object, stored, new IdentityHashMap<RealmModel, RealmModel>());
                return (E) stored;
            }
        }
        return copyToRealm(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        store.checkInTransaction();
        for (RealmModel object : store.objects(clazz)) {
            store.remove(object);
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        store.save();
    }

    public void commitTransaction() {
        store.checkInTransaction();
        // Changes were made in place, so only the snapshot is dropped. Unlike Realm, no change
        // listeners are notified.
        store.saved = null;
        store.writeLock.unlock();
    }

    /**
     * Puts back the objects and field values the store had when the transaction began.
     */
    public void cancelTransaction() {
        store.checkInTransaction();
        store.restore();
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return store.sharedRealm.getTable("class_" + clazz.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, Map<RealmModel, RealmModel> copies) {
        if (RealmObject.isManaged(object)) {
            return object;
        }
        if (copies.containsKey(object)) {
            return (E) copies.get(object);
        }
        E managed = (E) createObjectInternal(object.getClass(), false, new ArrayList<String>());
        copies.put(object, managed);
        copyFields(object, managed, copies);
        return managed;
    }

    private void copyFields(RealmModel from, RealmModel to, Map<RealmModel, RealmModel> copies) {
        for (Field field : fields(from.getClass())) {
            Object value = get(field, from);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                value = managedList((RealmList<?>) value, copies);
            } else if (value instanceof RealmModel) {
                value = copy((RealmModel) value, copies);
            }
            set(field, to, value);
        }
    }

    private RealmList<RealmModel> managedList(RealmList<?> list, Map<RealmModel, RealmModel> copies) {
        RealmList<RealmModel> managed = new RealmList<>();
        managed.managed = true;
        if (list != null) {
            for (Object item : list) {
                managed.add(item == null ? null : copy((RealmModel) item, copies));
            }
        }
        return managed;
    }

    /**
     * The persisted fields of a model: its own and its superclasses' below RealmObject, without
     * static, transient and @Ignore ones.
     */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The objects of one Realm file. Writes take writeLock (one write transaction at a time, as in
     * Realm); list access is synchronized on the store.
     */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final SharedRealm sharedRealm;
        private Map<Class<?>, List<RealmModel>> objects = new HashMap<>();
        private Map<Class<?>, List<RealmModel>> saved;
        private Map<RealmModel, Object[]> savedValues;

        Store(String path) {
            sharedRealm = new SharedRealm(path);
        }

        void checkInTransaction() {
            if (!writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        synchronized List<RealmModel> objects(Class<?> clazz) {
            List<RealmModel> list = objects.get(clazz);
            return list == null ? new ArrayList<RealmModel>() : new ArrayList<>(list);
        }

        synchronized void add(RealmModel object) {
            List<RealmModel> list = objects.get(object.getClass());
            if (list == null) {
                list = new ArrayList<>();
                objects.put(object.getClass(), list);
            }
            // The cast makes classes that implement RealmModel without extending RealmObject fail
            // here, whereas Realm also stores those when they are annotated @RealmClass.
            list.add(object);
            ((RealmObject) object).realmStore = this;
        }

        synchronized void remove(RealmModel object) {
            checkInTransaction();
            List<RealmModel> list = objects.get(object.getClass());
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.get(i) == object) {
                    list.remove(i);
                    break;
                }
            }
            ((RealmObject) object).realmDeleted = true;
        }

        /**
         * Remembers every stored object with its field values (list fields with their items).
         */
        synchronized void save() {
            saved = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> entry : objects.entrySet()) {
                saved.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (RealmModel object : entry.getValue()) {
                    List<Field> fields = fields(object.getClass());
                    Object[] values = new Object[fields.size() * 2];
                    for (int i = 0; i < fields.size(); i++) {
                        values[2 * i] = get(fields.get(i), object);
                        if (values[2 * i] instanceof RealmList) {
                            values[2 * i + 1] = new ArrayList<>((RealmList<?>) values[2 * i]);
                        }
                    }
                    savedValues.put(object, values);
                }
            }
        }

        @SuppressWarnings("unchecked")
        synchronized void restore() {
            for (List<RealmModel> list : objects.values()) {
                for (RealmModel object : list) {
                    ((RealmObject) object).realmDeleted = true;
                }
            }
            objects = saved;
            saved = null;
            for (Map.Entry<RealmModel, Object[]> entry : savedValues.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                Object[] values = entry.getValue();
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), entry.getKey(), values[2 * i]);
                    if (values[2 * i] instanceof RealmList) {
                        RealmList<RealmModel> list = (RealmList<RealmModel>) values[2 * i];
                        list.clear();
                        list.addAll((List<RealmModel>) values[2 * i + 1]);
                    }
                }
                ((RealmObject) entry.getKey()).realmDeleted = false;
            }
        }
    }
}
