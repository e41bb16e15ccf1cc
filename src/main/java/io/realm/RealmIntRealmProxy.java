/*
 * Supplies RealmInt's schema, table, JSON and copy routines, working through plain RealmInt
 * objects and the Realm's own copy and query calls. Schema and table setup return the existing
 * entry when the name is already present. The JSON readers fill the integer "val" and refuse null.
 * insert finds a row index by querying after the copy, and createDetachedCopy builds unmanaged
 * copies, with a cache keyed by the managed object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalvedor.app.Huntun.Realm.RealmInt;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static routines ConditionRealmRealmProxy calls for its RealmInt list. The stand-in Realm
 * stores plain RealmInt objects rather than proxies, so these routines read and write "val" through
 * the model's getter and setter.
 */
public class RealmIntRealmProxy {

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmInt")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmInt");
            realmObjectSchema.add(new Property("val", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.get("RealmInt");
    }

    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_RealmInt")) {
            Table table = sharedRealm.getTable("class_RealmInt");
            // The false flag makes the column non-nullable, which matches the JSON readers
            // refusing a null val.
            table.addColumn(RealmFieldType.INTEGER, "val", false);
            table.setPrimaryKey("");
            return table;
        }
        return sharedRealm.getTable("class_RealmInt");
    }

    public static RealmInt createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The object is created before val is read; a missing val key leaves the field untouched,
        // and the update flag is not consulted.
        RealmInt obj = realm.createObjectInternal(RealmInt.class, true, Collections.<String>emptyList());
        if (json.has("val")) {
            if (json.isNull("val")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'val' to null.");
            } else {
                obj.setVal(json.getInt("val"));
            }
        }
        return obj;
    }

    public static RealmInt createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmInt obj = new RealmInt();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("val")) {
                // A null val is skipped before throwing, so the reader has moved past it; the
                // object is then never copied into the Realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'val' to null.");
                } else {
                    obj.setVal(reader.nextInt());
                }
            } else {
                // Unknown keys are skipped, e.g. {"val":3,"x":1} stores 3.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The parsed object is copied into the Realm only here, after the whole JSON object has
        // been read.
        return realm.copyToRealm(obj);
    }

    /**
     * RealmInt has no primary key, so there is nothing to update: the object is copied as
     * copyToRealm does (an object the Realm already holds is returned as it is).
     */
    public static RealmInt copyOrUpdate(Realm realm, RealmInt object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealm(object);
    }

    /**
     * The row index is the object's position among the stored RealmInt objects.
     */
    public static long insert(Realm realm, RealmInt object, Map<RealmModel, Long> cache) {
        RealmInt managed = realm.copyToRealm(object);
        // The index comes from the query results, so it depends on their order; the cache maps the
        // caller's object, not the managed copy, to it.
        long rowIndex = realm.where(RealmInt.class).findAll().indexOf(managed);
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, RealmInt object, Map<RealmModel, Long> cache) {
        // With no primary key there is nothing to match, so this behaves exactly like insert.
        return insert(realm, object, cache);
    }

    public static RealmInt createDetachedCopy(RealmInt realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null object, no copy is made.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmInt unmanagedObject;
        if (cachedObject != null) {
            // A copy cached at the same or a shallower depth is reused as it is; one cached deeper
            // is refilled and its depth lowered, e.g. cached at 3 and met again at 1 gives
            // minDepth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmInt) cachedObject.object;
            } else {
                unmanagedObject = (RealmInt) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new RealmInt();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Reached for both new copies and copies refilled from a deeper visit, so both get the
        // current val.
        unmanagedObject.setVal(realmObject.getVal());
        return unmanagedObject;
    }

}
