/*
 * Supplies RealmString's schema, table, JSON and copy routines, working through plain RealmString
 * objects and the Realm's own copy and query calls. Setup returns the existing schema entry or
 * table when the name is already present. Unlike RealmInt, "val" here is nullable, and a JSON null
 * is stored rather than refused. insert finds a row index by querying after the copy, and
 * createDetachedCopy builds unmanaged copies, with a cache keyed by the managed object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalvedor.app.Huntun.Realm.RealmString;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static routines ConditionRealmRealmProxy calls for its RealmString list. The stand-in Realm
 * stores plain RealmString objects rather than proxies, so these routines read and write "val" through
 * the model's getter and setter.
 */
public class RealmStringRealmProxy {

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("RealmString")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmString");
            realmObjectSchema.add(new Property("val", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.get("RealmString");
    }

    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_RealmString")) {
            Table table = sharedRealm.getTable("class_RealmString");
            // The true flag makes the column nullable, so null strings can be stored.
            table.addColumn(RealmFieldType.STRING, "val", true);
            table.setPrimaryKey("");
            return table;
        }
        return sharedRealm.getTable("class_RealmString");
    }

    public static RealmString createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Created before the JSON is read; a missing val key leaves the field as created, and the
        // update flag is not consulted.
        RealmString obj = realm.createObjectInternal(RealmString.class, true, Collections.<String>emptyList());
        if (json.has("val")) {
            if (json.isNull("val")) {
                // An explicit JSON null sets val to null instead of failing.
                obj.setVal(null);
            } else {
                obj.setVal(json.getString("val"));
            }
        }
        return obj;
    }

    public static RealmString createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RealmString obj = new RealmString();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("val")) {
                // e.g. {"val":null} yields a RealmString with a null val; the null token is
                // skipped so that reading continues with the next key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVal(null);
                } else {
                    obj.setVal(reader.nextString());
                }
            } else {
                // Any other key is skipped, so {"val":"a","x":1} stores "a".
                reader.skipValue();
            }
        }
        reader.endObject();
        // The copy into the Realm happens only after the closing brace has been read.
        return realm.copyToRealm(obj);
    }

    /**
     * RealmString has no primary key, so there is nothing to update: the object is copied as
     * copyToRealm does (an object the Realm already holds is returned as it is).
     */
    public static RealmString copyOrUpdate(Realm realm, RealmString object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.copyToRealm(object);
    }

    /**
     * The row index is the object's position among the stored RealmString objects.
     */
    public static long insert(Realm realm, RealmString object, Map<RealmModel, Long> cache) {
        RealmString managed = realm.copyToRealm(object);
        // The row index depends on the order of the query results; the caller's unmanaged object,
        // not the copy, is the cache key.
        long rowIndex = realm.where(RealmString.class).findAll().indexOf(managed);
        cache.put(object, rowIndex);
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, RealmString object, Map<RealmModel, Long> cache) {
        // Without a primary key there is nothing to update, so this is plain insert.
        return insert(realm, object, cache);
    }

    public static RealmString createDetachedCopy(RealmString realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Nothing is copied beyond maxDepth or for a null object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmString unmanagedObject;
        if (cachedObject != null) {
            // A copy cached at the same or a shallower depth is returned unchanged; a deeper one
            // is reused with its depth lowered, e.g. cached at 2 and met at 0 gives minDepth 0.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmString) cachedObject.object;
            } else {
                unmanagedObject = (RealmString) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new RealmString();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // New copies and reused deeper copies both take the current val here, null included.
        unmanagedObject.setVal(realmObject.getVal());
        return unmanagedObject;
    }

}
