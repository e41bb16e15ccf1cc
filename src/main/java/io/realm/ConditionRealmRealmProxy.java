/*
 * Maps the ConditionRealm model onto a Realm table with nine columns: seven nullable integer
 * columns and two link-list columns, one pointing at RealmInt rows and one at RealmString rows.
 * Static methods set up or check that table and move objects in and out of it: creating the schema
 * and table, validating an existing file, reading JSON objects or streams, copying, raw native
 * inserts, and detached copies. Instance accessors read and write one row through a ProxyState
 * that injectObjectContext fills from a thread-local context. Every accessor and native writer
 * addresses cells through the column indices held in ConditionRealmColumnInfo, so those indices
 * must be resolved before any proxy is used. The copy and insert paths pass a caller-owned
 * identity map through nested calls, so list items already handled in the same operation are
 * linked again rather than written a second time.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.jalvedor.app.Huntun.Models.ConditionRealm;
import com.jalvedor.app.Huntun.Realm.RealmInt;
import com.jalvedor.app.Huntun.Realm.RealmString;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditionRealmRealmProxy extends ConditionRealm
        implements RealmObjectProxy, ConditionRealmRealmProxyInterface {

    /**
     * Holds the table column index for each persisted field. Indices are looked up by column name,
     * so a file whose columns sit in a different order still maps to the right cells. The class is
     * Cloneable so a snapshot can be taken, and copyColumnInfoFrom refreshes an existing instance
     * in place so that holders of the instance see the new indices.
     */
    static final class ConditionRealmColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Column positions for the nullable integer fields; the accessors and the native insert
         * paths use these values rather than fixed positions.
         */
        public long returnRateIndex;
        public long maxPriceIndex;
        public long minPriceIndex;
        /**
         * Index of the link-list column to RealmInt rows; this is not an integer cell, so it is
         * reached through getLinkList or nativeGetLinkView and never through getLong.
         */
        public long roomCountIndex;
        public long maxSpaceIndex;
        public long minSpaceIndex;
        public long maxAgeIndex;
        public long minAgeIndex;
        /**
         * Index of the link-list column to RealmString rows, handled the same way as
         * roomCountIndex.
         */
        public long wardsIndex;

        /**
         * Resolves all nine columns by name through getValidColumnIndex, which also receives the
         * file path and the class name. Each index goes both into its typed field and into a
         * name-to-index map, and the map is installed last, so lookups by field name agree with
         * the typed fields.
         */
        ConditionRealmColumnInfo(String path, Table table) {
            // Initial capacity 9 matches the nine entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.returnRateIndex = getValidColumnIndex(path, table, "ConditionRealm", "returnRate");
            indicesMap.put("returnRate", this.returnRateIndex);

            this.maxPriceIndex = getValidColumnIndex(path, table, "ConditionRealm", "maxPrice");
            indicesMap.put("maxPrice", this.maxPriceIndex);

            this.minPriceIndex = getValidColumnIndex(path, table, "ConditionRealm", "minPrice");
            indicesMap.put("minPrice", this.minPriceIndex);

            this.roomCountIndex = getValidColumnIndex(path, table, "ConditionRealm", "roomCount");
            indicesMap.put("roomCount", this.roomCountIndex);

            this.maxSpaceIndex = getValidColumnIndex(path, table, "ConditionRealm", "maxSpace");
            indicesMap.put("maxSpace", this.maxSpaceIndex);

            this.minSpaceIndex = getValidColumnIndex(path, table, "ConditionRealm", "minSpace");
            indicesMap.put("minSpace", this.minSpaceIndex);

            this.maxAgeIndex = getValidColumnIndex(path, table, "ConditionRealm", "maxAge");
            indicesMap.put("maxAge", this.maxAgeIndex);

            this.minAgeIndex = getValidColumnIndex(path, table, "ConditionRealm", "minAge");
            indicesMap.put("minAge", this.minAgeIndex);

            this.wardsIndex = getValidColumnIndex(path, table, "ConditionRealm", "wards");
            indicesMap.put("wards", this.wardsIndex);

            // Installed only after all nine entries are present, so the map never holds a partial
            // set of indices.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast requires the source to be this exact column-info type; any other ColumnInfo
            // subclass fails here with ClassCastException before any field changes.
            final ConditionRealmColumnInfo otherInfo = (ConditionRealmColumnInfo) other;
            this.returnRateIndex = otherInfo.returnRateIndex;
            this.maxPriceIndex = otherInfo.maxPriceIndex;
            this.minPriceIndex = otherInfo.minPriceIndex;
            this.roomCountIndex = otherInfo.roomCountIndex;
            this.maxSpaceIndex = otherInfo.maxSpaceIndex;
            this.minSpaceIndex = otherInfo.minSpaceIndex;
            this.maxAgeIndex = otherInfo.maxAgeIndex;
            this.minAgeIndex = otherInfo.minAgeIndex;
            this.wardsIndex = otherInfo.wardsIndex;

            // The name map is taken from the source as well, so name-based lookups stay consistent
            // with the nine typed indices just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final ConditionRealmColumnInfo clone() {
            // Narrows the superclass clone result to this type so callers need no cast; the nine
            // index fields are primitive longs.
            return (ConditionRealmColumnInfo) super.clone();
        }

    }
    /**
     * Column indices for this proxy's table, taken from the object context in injectObjectContext
     * and shared with other proxies of the same class rather than owned by this one.
     */
    private ConditionRealmColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row. It stays null until injectObjectContext runs, which
     * is why every accessor checks it first: ConditionRealm's constructor can call accessors
     * before this class's constructor body has run.
     */
    private ProxyState<ConditionRealm> proxyState;
    /**
     * Lazily built wrapper around the roomCount link list. It is cached so repeated getter calls
     * return the same RealmList instance instead of wrapping the link view again.
     */
    private RealmList<RealmInt> roomCountRealmList;
    /**
     * Lazily built wrapper around the wards link list, cached the same way as roomCountRealmList.
     */
    private RealmList<RealmString> wardsRealmList;
    /**
     * Persisted field names in the same order as the columns created by initTable; the list is
     * wrapped unmodifiable because getFieldNames hands it out directly.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("returnRate");
        fieldNames.add("maxPrice");
        fieldNames.add("minPrice");
        fieldNames.add("roomCount");
        fieldNames.add("maxSpace");
        fieldNames.add("minSpace");
        fieldNames.add("maxAge");
        fieldNames.add("minAge");
        fieldNames.add("wards");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
    /**
     * If the superclass constructor already called an accessor, proxyState exists and must not be
     * replaced, so injection only runs when it is still null. setConstructionFinished then closes
     * the window in which setters take their isUnderConstruction branch.
     */
    ConditionRealmRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }
    /**
     * Reads the thread-local BaseRealm.objectContext, which whoever builds this proxy must have
     * filled on the current thread beforehand. It copies the column info, Realm, row,
     * default-value flag and excluded field names into a fresh ProxyState. A context left unset
     * would fail here before any row access.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ConditionRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ConditionRealm>(ConditionRealm.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads a nullable integer: a null cell returns null, and otherwise the stored long is
     * narrowed by an int cast. A stored value outside the int range wraps, for example 4294967297
     * reads back as 1.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$returnRate() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // The validity check runs before the row is touched, so a Realm instance that is no longer
        // usable is reported here instead of surfacing from the row call.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.returnRateIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.returnRateIndex);
    }

    /**
     * Works in two modes. During construction the value goes through the table at this row's index
     * with a trailing true flag, and only when the context accepts default values. After
     * construction it is written straight to the row once the Realm passes its validity check.
     * Passing null stores a null cell, not 0.
     */
    public void realmSet$returnRate(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, an assignment made while the model's constructor
            // runs is dropped and the row keeps whatever it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.returnRateIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.returnRateIndex, row.getIndex(), value, true);
            }
            // Returns here so the later validity check and direct row write do not run a second
            // time for a construction-time value.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Null is written as a real null cell; the column must be nullable, which validateTable
        // checks.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.returnRateIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.returnRateIndex, value);
        }
    }

    /**
     * Same nullable read as returnRate, on maxPriceIndex; the int cast wraps values beyond the int
     * range.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$maxPrice() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxPriceIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxPriceIndex);
    }

    /**
     * Same two-mode write as realmSet$returnRate, on maxPriceIndex: it writes through the table
     * while under construction and straight to the row afterwards, and null becomes a null cell.
     */
    public void realmSet$maxPrice(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // During construction, a value is stored only if the context accepts defaults; otherwise
        // the call returns with no effect.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.maxPriceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxPriceIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.maxPriceIndex, value);
        }
    }

    /**
     * Nullable read of minPrice; a null cell and a missing value both come back as null, never as
     * 0.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$minPrice() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minPriceIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.minPriceIndex);
    }

    /**
     * Writes minPrice with the same construction and post-construction branches as the other
     * integer setters.
     */
    public void realmSet$minPrice(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // The construction branch writes at row.getIndex() through the table rather than through
        // the row accessor, and returns before the validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minPriceIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.minPriceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minPriceIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.minPriceIndex, value);
        }
    }

    /**
     * Builds the managed RealmList over this row's roomCount link list on first use and keeps it
     * in roomCountRealmList. Later calls return the cached wrapper. The validity check still runs
     * on every call, including those served from the cache.
     */
    public RealmList<RealmInt> realmGet$roomCount() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (roomCountRealmList != null) {
            return roomCountRealmList;
        } else {
            // The link list is fetched only on a cache miss, so the wrapper is bound to the Realm
            // instance current at the first call.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.roomCountIndex);
            roomCountRealmList = new RealmList<RealmInt>(RealmInt.class, linkView, proxyState.getRealm$realm());
            return roomCountRealmList;
        }
    }

    /**
     * Replaces the whole roomCount link list. During construction it first honours the
     * default-value flag and the excluded-field list, and it swaps an unmanaged list for one whose
     * unmanaged elements are copied into the Realm. It then falls through to the common path,
     * which clears the links and re-adds each element's row index. A null value leaves the list
     * empty.
     */
    public void realmSet$roomCount(RealmList<RealmInt> value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject lists roomCount as excluded when its JSON has that
            // key, so a construction-time assignment cannot overwrite the list that the JSON path
            // fills itself.
            if (proxyState.getExcludeFields$realm().contains("roomCount")) {
                return;
            }
            // An already managed list is used as is. An unmanaged one is rebuilt so that every
            // element is managed before the checks below demand it.
            if (value != null && !value.isManaged()) {
                // The cast is needed because copyToRealm is called on Realm, while the ProxyState
                // holds the base type.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmInt> original = value;
                value = new RealmList<RealmInt>();
                for (RealmInt item : original) {
                    // Null and already managed elements are kept as they are; only unmanaged
                    // elements are copied, each becoming a new managed object.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Construction-time calls also arrive here, because the branch above has no return after
        // rebuilding the list.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.roomCountIndex);
        // Links are cleared before the null check, so null means an empty list rather than "leave
        // unchanged": a list of three links set to null ends with zero.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // An element that is unmanaged or no longer valid raises IllegalArgumentException.
            // Links added for earlier elements stay in place, because the clear has already
            // happened.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm instances are compared by identity, not by file path, so an object from
            // another instance of the same file is also rejected.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the target's row index is stored, so the list refers to the existing row and
            // nothing is copied.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Nullable read of maxSpace: the null check comes first, then the long is narrowed to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$maxSpace() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxSpaceIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxSpaceIndex);
    }

    /**
     * Writes maxSpace through the shared two-mode setter pattern; after construction the row write
     * follows checkIfValid.
     */
    public void realmSet$maxSpace(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // A construction-time write is skipped entirely unless the context accepts default values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxSpaceIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.maxSpaceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxSpaceIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.maxSpaceIndex, value);
        }
    }

    /**
     * Reads minSpace; a cell never written after nativeAddEmptyRow in insert reads as whatever
     * default that new row holds.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$minSpace() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minSpaceIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.minSpaceIndex);
    }

    /**
     * Writes minSpace; a null argument clears the cell in both the construction and the
     * post-construction branch.
     */
    public void realmSet$minSpace(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // While under construction the value goes through the table API with the trailing true
        // flag; afterwards it goes through the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minSpaceIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.minSpaceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minSpaceIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.minSpaceIndex, value);
        }
    }

    /**
     * Nullable read of maxAge, following the same null-then-cast order as the other integer
     * getters.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$maxAge() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.maxAgeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxAgeIndex);
    }

    /**
     * Writes maxAge with the same branches: defaults during construction, direct row writes
     * afterwards.
     */
    public void realmSet$maxAge(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // The construction branch returns early in both of its paths, so no validity check happens
        // for construction-time writes.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxAgeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.maxAgeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxAgeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.maxAgeIndex, value);
        }
    }

    /**
     * Nullable read of minAge; the int cast silently narrows any long stored by other writers.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$minAge() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minAgeIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.minAgeIndex);
    }

    /**
     * Writes minAge; null and non-null values take separate table or row calls in both branches.
     */
    public void realmSet$minAge(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // During construction, values are written only when acceptDefaultValue is set in the
        // injected context.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minAgeIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.minAgeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minAgeIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.minAgeIndex, value);
        }
    }

    /**
     * Lazily wraps the wards link list in a RealmList of RealmString and caches it in
     * wardsRealmList, checking Realm validity on every call.
     */
    public RealmList<RealmString> realmGet$wards() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (wardsRealmList != null) {
            return wardsRealmList;
        } else {
            // The wrapper is created once per proxy; later calls skip both getLinkList and the
            // construction of a new RealmList.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.wardsIndex);
            wardsRealmList = new RealmList<RealmString>(RealmString.class, linkView, proxyState.getRealm$realm());
            return wardsRealmList;
        }
    }

    /**
     * Replaces the whole wards link list with the same rules as realmSet$roomCount: the
     * construction-time filters, the copying of unmanaged elements, then clearing and relinking.
     * Each element must be managed, valid and from this same Realm instance.
     */
    public void realmSet$wards(RealmList<RealmString> value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips the construction-time assignment when the JSON object path will fill wards
            // itself.
            if (proxyState.getExcludeFields$realm().contains("wards")) {
                return;
            }
            // Builds a new list in which each unmanaged RealmString is replaced by its managed
            // copy, keeping the original order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmString> original = value;
                value = new RealmList<RealmString>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.wardsIndex);
        // Clearing first gives set semantics: the old links are gone even if the new value is null
        // or empty.
        links.clear();
        if (value == null) {
            return;
        }
        // A failing element throws after the earlier elements have already been linked.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Rejects elements whose Realm instance differs from this proxy's, even when both use
            // the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links the existing RealmString row by its index rather than copying it.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the existing ConditionRealm schema if one is registered; otherwise it creates one
     * with the seven integer properties and the two list properties, in column order. The schemas
     * of the linked classes are created first when missing, because each list property needs
     * realmSchema.get to return its target.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("ConditionRealm")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("ConditionRealm");
            realmObjectSchema.add(new Property("returnRate", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("maxPrice", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("minPrice", RealmFieldType.INTEGER, false, false, false));
            // The RealmInt schema must exist before the roomCount property is added, since the
            // property is built from realmSchema.get("RealmInt").
            if (!realmSchema.contains("RealmInt")) {
                RealmIntRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("roomCount", RealmFieldType.LIST, realmSchema.get("RealmInt")));
            realmObjectSchema.add(new Property("maxSpace", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("minSpace", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("maxAge", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("minAge", RealmFieldType.INTEGER, false, false, false));
            // The same ordering rule holds for RealmString ahead of the wards property.
            if (!realmSchema.contains("RealmString")) {
                RealmStringRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("wards", RealmFieldType.LIST, realmSchema.get("RealmString")));
            return realmObjectSchema;
        }
        return realmSchema.get("ConditionRealm");
    }

    /**
     * Creates the class_ConditionRealm table only if the shared Realm lacks it, and otherwise
     * returns the existing table unchanged. Integer columns are added as nullable (true flag), so
     * the Integer getters can return null. Link columns are added after their target tables exist,
     * and the column order matches FIELD_NAMES.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_ConditionRealm")) {
            Table table = sharedRealm.getTable("class_ConditionRealm");
            table.addColumn(RealmFieldType.INTEGER, "returnRate", true);
            table.addColumn(RealmFieldType.INTEGER, "maxPrice", true);
            table.addColumn(RealmFieldType.INTEGER, "minPrice", true);
            // addColumnLink needs the target table, so class_RealmInt is created here first when
            // absent.
            if (!sharedRealm.hasTable("class_RealmInt")) {
                RealmIntRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "roomCount", sharedRealm.getTable("class_RealmInt"));
            table.addColumn(RealmFieldType.INTEGER, "maxSpace", true);
            table.addColumn(RealmFieldType.INTEGER, "minSpace", true);
            table.addColumn(RealmFieldType.INTEGER, "maxAge", true);
            table.addColumn(RealmFieldType.INTEGER, "minAge", true);
            // Likewise, class_RealmString must exist before the wards link column is added.
            if (!sharedRealm.hasTable("class_RealmString")) {
                RealmStringRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "wards", sharedRealm.getTable("class_RealmString"));
            table.setPrimaryKey("");
            return table;
        }
        return sharedRealm.getTable("class_ConditionRealm");
    }

    /**
     * Checks an existing file against this class's layout and returns column info resolved from
     * it. The table must exist and have at least nine columns. Extra columns are logged when
     * allowExtraColumns is true and rejected otherwise. Each field must then exist with the right
     * type, integers must be nullable, and each link column must point at a table with the
     * expected schema. The first mismatch throws RealmMigrationNeededException.
     */
    public static ConditionRealmColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ConditionRealm")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ConditionRealm' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ConditionRealm");
        final long columnCount = table.getColumnCount();
        // For example, 10 columns with allowExtraColumns false throws; with it true the count is
        // only logged and the per-field checks continue. Eight columns always throw.
        if (columnCount != 9) {
            if (columnCount < 9) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 9 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
        }
        // Name-to-type map over every column, extras included, so the presence and type checks
        // below look up fields by name rather than position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices are resolved before the per-field checks because the nullability and
        // link-target checks need column positions, not names.
        final ConditionRealmColumnInfo columnInfo = new ConditionRealmColumnInfo(sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("returnRate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'returnRate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("returnRate") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'returnRate' in existing Realm file.");
        }
        // Nullability is required because the getters map a null cell to a null Integer and the
        // setters store null cells.
        if (!table.isColumnNullable(columnInfo.returnRateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'returnRate' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'returnRate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxPrice") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'maxPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.maxPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxPrice' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'maxPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("minPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'minPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minPrice") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'minPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.minPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'minPrice' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'minPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("roomCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'roomCount'");
        }
        // roomCount must be a link list; an integer or single-link column of that name fails here.
        if (columnTypes.get("roomCount") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmInt' for field 'roomCount'");
        }
        // The list's target class table must be present before its schema can be compared.
        if (!sharedRealm.hasTable("class_RealmInt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmInt' for field 'roomCount'");
        }
        Table table_1 = sharedRealm.getTable("class_RealmInt");
        // The column's actual link target is compared with class_RealmInt by schema, so a link to
        // some other table with a different layout is rejected.
        if (!table.getLinkTarget(columnInfo.roomCountIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'roomCount': '" + table.getLinkTarget(columnInfo.roomCountIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("maxSpace")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxSpace' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxSpace") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'maxSpace' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.maxSpaceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxSpace' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'maxSpace' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("minSpace")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'minSpace' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minSpace") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'minSpace' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.minSpaceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'minSpace' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'minSpace' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxAge")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxAge' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxAge") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'maxAge' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.maxAgeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxAge' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'maxAge' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("minAge")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'minAge' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minAge") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'minAge' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.minAgeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'minAge' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'minAge' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("wards")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'wards'");
        }
        // wards must likewise be a LIST column.
        if (columnTypes.get("wards") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmString' for field 'wards'");
        }
        if (!sharedRealm.hasTable("class_RealmString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmString' for field 'wards'");
        }
        Table table_2 = sharedRealm.getTable("class_RealmString");
        // The wards link target must have the same schema as class_RealmString.
        if (!table.getLinkTarget(columnInfo.wardsIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'wards': '" + table.getLinkTarget(columnInfo.wardsIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        // Only reached when every check passed; callers use this instance as the shared index
        // cache for proxies of this class.
        return columnInfo;
    }

    /**
     * Table name used by initTable and validateTable for this class.
     */
    public static String getTableName() {
        return "class_ConditionRealm";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot reorder or change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates one managed ConditionRealm from a JSON object. Keys that are present overwrite the
     * defaults, an explicit JSON null stores null, and absent keys keep whatever construction
     * left. The update flag is passed only to the nested item creation for the two lists. For
     * example {"maxPrice":500,"wards":[{},{}]} sets maxPrice to 500, links two new RealmString
     * items and leaves the other fields at their defaults.
     */
    @SuppressWarnings("cast")
    public static ConditionRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 covers the two list fields, the only ones that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        // Excluding a list that the JSON supplies makes its construction-time setter return early,
        // so defaults do not touch a list that is rebuilt below.
        if (json.has("roomCount")) {
            excludeFields.add("roomCount");
        }
        if (json.has("wards")) {
            excludeFields.add("wards");
        }
        // The object is managed from here on, so the setters below write straight to the row.
        ConditionRealm obj = realm.createObjectInternal(ConditionRealm.class, true, excludeFields);
        if (json.has("returnRate")) {
            // isNull separates an explicit null, which stores null, from an absent key, which
            // leaves the field untouched.
            if (json.isNull("returnRate")) {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$returnRate(null);
            } else {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$returnRate((int) json.getInt("returnRate"));
            }
        }
        // getInt throws JSONException when the value cannot be read as an int, leaving a partly
        // filled object in the Realm.
        if (json.has("maxPrice")) {
            if (json.isNull("maxPrice")) {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$maxPrice(null);
            } else {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$maxPrice((int) json.getInt("maxPrice"));
            }
        }
        // Same present, null or value handling for minPrice.
        if (json.has("minPrice")) {
            if (json.isNull("minPrice")) {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$minPrice(null);
            } else {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$minPrice((int) json.getInt("minPrice"));
            }
        }
        // An explicit null empties the list through the setter. Otherwise the list is cleared and
        // then refilled from the array in order.
        if (json.has("roomCount")) {
            if (json.isNull("roomCount")) {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$roomCount(null);
            } else {
                ((ConditionRealmRealmProxyInterface) obj).realmGet$roomCount().clear();
                // getJSONArray throws JSONException if the value is not an array, and
                // getJSONObject does the same for a non-object element.
                JSONArray array = json.getJSONArray("roomCount");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through RealmInt's own JSON path, with the same update
                    // flag, before being appended.
                    RealmInt item = RealmIntRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ConditionRealmRealmProxyInterface) obj).realmGet$roomCount().add(item);
                }
            }
        }
        // maxSpace follows the same null-or-int pattern.
        if (json.has("maxSpace")) {
            if (json.isNull("maxSpace")) {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$maxSpace(null);
            } else {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$maxSpace((int) json.getInt("maxSpace"));
            }
        }
        // minSpace follows the same pattern.
        if (json.has("minSpace")) {
            if (json.isNull("minSpace")) {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$minSpace(null);
            } else {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$minSpace((int) json.getInt("minSpace"));
            }
        }
        // maxAge follows the same pattern.
        if (json.has("maxAge")) {
            if (json.isNull("maxAge")) {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$maxAge(null);
            } else {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$maxAge((int) json.getInt("maxAge"));
            }
        }
        // minAge follows the same pattern.
        if (json.has("minAge")) {
            if (json.isNull("minAge")) {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$minAge(null);
            } else {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$minAge((int) json.getInt("minAge"));
            }
        }
        // wards is cleared and refilled like roomCount, with elements created through
        // RealmString's JSON path.
        if (json.has("wards")) {
            if (json.isNull("wards")) {
                ((ConditionRealmRealmProxyInterface) obj).realmSet$wards(null);
            } else {
                ((ConditionRealmRealmProxyInterface) obj).realmGet$wards().clear();
                JSONArray array = json.getJSONArray("wards");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ConditionRealmRealmProxyInterface) obj).realmGet$wards().add(item);
                }
            }
        }
        // The returned object is already managed; no final copy is needed, unlike the stream
        // variant.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new ConditionRealm, then copies it into the Realm
     * in one step at the end. Keys may come in any order, unknown keys are skipped, and a JSON
     * null stores null. The annotation marks the method for the Android API level that added
     * JsonReader.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static ConditionRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object starts unmanaged, so the setters below only fill fields in memory until
        // copyToRealm runs.
        ConditionRealm obj = new ConditionRealm();
        // Throws IOException if the next token is not the start of an object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("returnRate")) {
                // The null token has to be consumed with skipValue; without it the reader would
                // stay on the null and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$returnRate(null);
                } else {
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$returnRate((int) reader.nextInt());
                }
            } else if (name.equals("maxPrice")) {
                // maxPrice uses the same peek-for-null handling; nextInt throws if the value is
                // not an int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$maxPrice(null);
                } else {
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$maxPrice((int) reader.nextInt());
                }
            } else if (name.equals("minPrice")) {
                // minPrice is handled the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$minPrice(null);
                } else {
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$minPrice((int) reader.nextInt());
                }
            } else if (name.equals("roomCount")) {
                // An explicit null list is stored as null. Otherwise a fresh empty list is
                // installed before the array is read, so items can be appended through the getter.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$roomCount(null);
                } else {
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$roomCount(new RealmList<RealmInt>());
                    // Each array element is read as one nested object by RealmInt's stream reader,
                    // until hasNext reports the array's end.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmInt item = RealmIntRealmProxy.createUsingJsonStream(realm, reader);
                        ((ConditionRealmRealmProxyInterface) obj).realmGet$roomCount().add(item);
                    }
                    // Closing the array returns the reader to this object's remaining name and
                    // value pairs.
                    reader.endArray();
                }
            } else if (name.equals("maxSpace")) {
                // maxSpace is handled the same way as the other integer fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$maxSpace(null);
                } else {
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$maxSpace((int) reader.nextInt());
                }
            } else if (name.equals("minSpace")) {
                // minSpace is handled the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$minSpace(null);
                } else {
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$minSpace((int) reader.nextInt());
                }
            } else if (name.equals("maxAge")) {
                // maxAge is handled the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$maxAge(null);
                } else {
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$maxAge((int) reader.nextInt());
                }
            } else if (name.equals("minAge")) {
                // minAge is handled the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$minAge(null);
                } else {
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$minAge((int) reader.nextInt());
                }
            } else if (name.equals("wards")) {
                // wards is handled like roomCount, with elements read by RealmString's stream
                // reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$wards(null);
                } else {
                    ((ConditionRealmRealmProxyInterface) obj).realmSet$wards(new RealmList<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        ((ConditionRealmRealmProxyInterface) obj).realmGet$wards().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unrecognised names have their whole value skipped, nested arrays and objects
                // included, so parsing continues with the next key.
                reader.skipValue();
            }
        }
        // Throws IOException if tokens remain before the closing brace.
        reader.endObject();
        // The unmanaged graph, including both lists, is copied into the Realm and the managed copy
        // is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying a ConditionRealm into this Realm. An object managed by a Realm on
     * another thread is rejected. One already managed by a Realm with the same path is returned
     * unchanged. Otherwise the cached copy from this operation is reused, or copy makes a new one.
     * The update flag is only passed on to nested copies.
     */
    public static ConditionRealm copyOrUpdate(Realm realm, ConditionRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Thread ownership is compared through threadId; this check comes before the path check,
        // so an object from the same file opened on another thread still fails.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same path means the object already lives in this file, so it is returned as is
        // instead of being duplicated.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // A hit means this object was already copied earlier in the same operation, for example
        // through a list reached from another object.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (ConditionRealm) cachedRealmObject;
        } else {
            ConditionRealm realmObject = copy(realm, object, update, cache);
            return realmObject;
        }
    }

    /**
     * Creates a fresh managed ConditionRealm and copies each field from newObject through the
     * accessor interface. List items are taken from the cache or copied into this Realm through
     * their own copyOrUpdate. A null source list leaves the new object's list empty.
     */
    public static ConditionRealm copy(Realm realm, ConditionRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ConditionRealm) cachedRealmObject;
        } else {
            // No fields are excluded, so all nine are set explicitly below.
            ConditionRealm realmObject = realm.createObjectInternal(ConditionRealm.class, false, Collections.<String>emptyList());
            // The copy is registered before any field is copied, so a nested path leading back to
            // newObject finds it instead of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ConditionRealmRealmProxyInterface) realmObject).realmSet$returnRate(((ConditionRealmRealmProxyInterface) newObject).realmGet$returnRate());
            ((ConditionRealmRealmProxyInterface) realmObject).realmSet$maxPrice(((ConditionRealmRealmProxyInterface) newObject).realmGet$maxPrice());
            ((ConditionRealmRealmProxyInterface) realmObject).realmSet$minPrice(((ConditionRealmRealmProxyInterface) newObject).realmGet$minPrice());

            // Reads the source list; for an unmanaged model this is whatever list the model holds,
            // possibly null.
            RealmList<RealmInt> roomCountList = ((ConditionRealmRealmProxyInterface) newObject).realmGet$roomCount();
            if (roomCountList != null) {
                // The new object's managed list starts empty, so items are appended in source
                // order.
                RealmList<RealmInt> roomCountRealmList = ((ConditionRealmRealmProxyInterface) realmObject).realmGet$roomCount();
                for (int i = 0; i < roomCountList.size(); i++) {
                    RealmInt roomCountItem = roomCountList.get(i);
                    // A cached item is linked directly; a duplicate within the list is therefore
                    // linked twice to one row rather than copied twice.
                    RealmInt cacheroomCount = (RealmInt) cache.get(roomCountItem);
                    if (cacheroomCount != null) {
                        roomCountRealmList.add(cacheroomCount);
                    } else {
                        // Uncached items are copied or matched through RealmInt's own
                        // copyOrUpdate, which shares this cache.
                        roomCountRealmList.add(RealmIntRealmProxy.copyOrUpdate(realm, roomCountList.get(i), update, cache));
                    }
                }
            }

            ((ConditionRealmRealmProxyInterface) realmObject).realmSet$maxSpace(((ConditionRealmRealmProxyInterface) newObject).realmGet$maxSpace());
            ((ConditionRealmRealmProxyInterface) realmObject).realmSet$minSpace(((ConditionRealmRealmProxyInterface) newObject).realmGet$minSpace());
            ((ConditionRealmRealmProxyInterface) realmObject).realmSet$maxAge(((ConditionRealmRealmProxyInterface) newObject).realmGet$maxAge());
            ((ConditionRealmRealmProxyInterface) realmObject).realmSet$minAge(((ConditionRealmRealmProxyInterface) newObject).realmGet$minAge());

            // The wards list follows the same cache-or-copy rule as roomCount.
            RealmList<RealmString> wardsList = ((ConditionRealmRealmProxyInterface) newObject).realmGet$wards();
            if (wardsList != null) {
                // The managed target list is fetched once and appended to for each source item.
                RealmList<RealmString> wardsRealmList = ((ConditionRealmRealmProxyInterface) realmObject).realmGet$wards();
                for (int i = 0; i < wardsList.size(); i++) {
                    RealmString wardsItem = wardsList.get(i);
                    // An item already copied in this operation is reused.
                    RealmString cachewards = (RealmString) cache.get(wardsItem);
                    if (cachewards != null) {
                        wardsRealmList.add(cachewards);
                    } else {
                        // Other items are copied through RealmString's copyOrUpdate with the same
                        // cache.
                        wardsRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, wardsList.get(i), update, cache));
                    }
                }
            }
            // Returns the managed copy registered in the cache at the start.
            return realmObject;
        }
    }

    /**
     * Writes one object into a new row through native table calls, without building a proxy. An
     * object already managed by a Realm with the same path just returns its row index. Null
     * integer fields are skipped, so the new row keeps its initial cell. List items are linked by
     * row index from the cache or inserted first. Returns the new row index.
     */
    public static long insert(Realm realm, ConditionRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column info are looked up before the row is added;
        // all writes below go through these.
        Table table = realm.getTable(ConditionRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        ConditionRealmColumnInfo columnInfo = (ConditionRealmColumnInfo) realm.schema.getColumnInfo(ConditionRealm.class);
        // Adds exactly one empty row; its index is used for every cell below and is what this
        // method returns.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the lists are written, so a nested item that refers back to this object
        // finds its row instead of inserting it again.
        cache.put(object, rowIndex);
        // Read through the interface as a Number; longValue widens the int for nativeSetLong.
        Number realmGet$returnRate = ((ConditionRealmRealmProxyInterface)object).realmGet$returnRate();
        if (realmGet$returnRate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.returnRateIndex, rowIndex, realmGet$returnRate.longValue(), false);
        }
        Number realmGet$maxPrice = ((ConditionRealmRealmProxyInterface)object).realmGet$maxPrice();
        if (realmGet$maxPrice != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxPriceIndex, rowIndex, realmGet$maxPrice.longValue(), false);
        }
        Number realmGet$minPrice = ((ConditionRealmRealmProxyInterface)object).realmGet$minPrice();
        if (realmGet$minPrice != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minPriceIndex, rowIndex, realmGet$minPrice.longValue(), false);
        }

        // A null list writes nothing, leaving the row's link list as created.
        RealmList<RealmInt> roomCountList = ((ConditionRealmRealmProxyInterface) object).realmGet$roomCount();
        if (roomCountList != null) {
            // A native link-view handle is opened only when there are items to link, and it is
            // closed after the loop.
            long roomCountNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.roomCountIndex, rowIndex);
            for (RealmInt roomCountItem : roomCountList) {
                // An item seen earlier with this cache is linked by its recorded row. For example,
                // a list holding the same RealmInt twice inserts it once and links that row twice.
                Long cacheItemIndexroomCount = cache.get(roomCountItem);
                if (cacheItemIndexroomCount == null) {
                    // An item not yet written is inserted through RealmInt's own insert, which
                    // records it in the shared cache.
                    cacheItemIndexroomCount = RealmIntRealmProxy.insert(realm, roomCountItem, cache);
                }
                LinkView.nativeAdd(roomCountNativeLinkViewPtr, cacheItemIndexroomCount);
            }
            // Releases the native handle once every item is linked.
            LinkView.nativeClose(roomCountNativeLinkViewPtr);
        }

        // The remaining integer fields are written only when non-null.
        Number realmGet$maxSpace = ((ConditionRealmRealmProxyInterface)object).realmGet$maxSpace();
        if (realmGet$maxSpace != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxSpaceIndex, rowIndex, realmGet$maxSpace.longValue(), false);
        }
        Number realmGet$minSpace = ((ConditionRealmRealmProxyInterface)object).realmGet$minSpace();
        if (realmGet$minSpace != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minSpaceIndex, rowIndex, realmGet$minSpace.longValue(), false);
        }
        Number realmGet$maxAge = ((ConditionRealmRealmProxyInterface)object).realmGet$maxAge();
        if (realmGet$maxAge != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxAgeIndex, rowIndex, realmGet$maxAge.longValue(), false);
        }
        Number realmGet$minAge = ((ConditionRealmRealmProxyInterface)object).realmGet$minAge();
        if (realmGet$minAge != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minAgeIndex, rowIndex, realmGet$minAge.longValue(), false);
        }

        // wards is linked the same way: cached row indices where known, inserted otherwise.
        RealmList<RealmString> wardsList = ((ConditionRealmRealmProxyInterface) object).realmGet$wards();
        if (wardsList != null) {
            // The handle opened here is closed after the loop.
            long wardsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.wardsIndex, rowIndex);
            for (RealmString wardsItem : wardsList) {
                Long cacheItemIndexwards = cache.get(wardsItem);
                if (cacheItemIndexwards == null) {
                    cacheItemIndexwards = RealmStringRealmProxy.insert(realm, wardsItem, cache);
                }
                LinkView.nativeAdd(wardsNativeLinkViewPtr, cacheItemIndexwards);
            }
            LinkView.nativeClose(wardsNativeLinkViewPtr);
        }
        // Callers can also find this index in the cache under the object.
        return rowIndex;
    }

    /**
     * Batch form of insert: it resolves the table and column info once, then writes each object
     * from the iterator. Objects already in the cache are skipped. Objects managed by a Realm with
     * the same path only have their row index recorded. No indices are returned, so callers read
     * them from the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ConditionRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        ConditionRealmColumnInfo columnInfo = (ConditionRealmColumnInfo) realm.schema.getColumnInfo(ConditionRealm.class);
        ConditionRealm object = null;
        while (objects.hasNext()) {
            object = (ConditionRealm) objects.next();
            // A duplicate in the iterator, or an object written by an earlier nested insert, is
            // written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Records the existing row so later links to this object resolve without a new
                // row.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // A new row for each object not yet written; its index is cached before any list is
            // processed.
            long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            cache.put(object, rowIndex);
            // As in the single insert, null integers are skipped rather than written as null.
            Number realmGet$returnRate = ((ConditionRealmRealmProxyInterface)object).realmGet$returnRate();
            if (realmGet$returnRate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.returnRateIndex, rowIndex, realmGet$returnRate.longValue(), false);
            }
            Number realmGet$maxPrice = ((ConditionRealmRealmProxyInterface)object).realmGet$maxPrice();
            if (realmGet$maxPrice != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxPriceIndex, rowIndex, realmGet$maxPrice.longValue(), false);
            }
            Number realmGet$minPrice = ((ConditionRealmRealmProxyInterface)object).realmGet$minPrice();
            if (realmGet$minPrice != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.minPriceIndex, rowIndex, realmGet$minPrice.longValue(), false);
            }

            // The link list is only opened and filled when the source list is non-null.
            RealmList<RealmInt> roomCountList = ((ConditionRealmRealmProxyInterface) object).realmGet$roomCount();
            if (roomCountList != null) {
                long roomCountNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.roomCountIndex, rowIndex);
                for (RealmInt roomCountItem : roomCountList) {
                    // Items are resolved through the same shared cache as the objects themselves.
                    Long cacheItemIndexroomCount = cache.get(roomCountItem);
                    if (cacheItemIndexroomCount == null) {
                        cacheItemIndexroomCount = RealmIntRealmProxy.insert(realm, roomCountItem, cache);
                    }
                    LinkView.nativeAdd(roomCountNativeLinkViewPtr, cacheItemIndexroomCount);
                }
                // Closes the handle for this object's roomCount before moving on.
                LinkView.nativeClose(roomCountNativeLinkViewPtr);
            }

            // The remaining integers follow the same skip-on-null rule.
            Number realmGet$maxSpace = ((ConditionRealmRealmProxyInterface)object).realmGet$maxSpace();
            if (realmGet$maxSpace != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxSpaceIndex, rowIndex, realmGet$maxSpace.longValue(), false);
            }
            Number realmGet$minSpace = ((ConditionRealmRealmProxyInterface)object).realmGet$minSpace();
            if (realmGet$minSpace != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.minSpaceIndex, rowIndex, realmGet$minSpace.longValue(), false);
            }
            Number realmGet$maxAge = ((ConditionRealmRealmProxyInterface)object).realmGet$maxAge();
            if (realmGet$maxAge != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxAgeIndex, rowIndex, realmGet$maxAge.longValue(), false);
            }
            Number realmGet$minAge = ((ConditionRealmRealmProxyInterface)object).realmGet$minAge();
            if (realmGet$minAge != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.minAgeIndex, rowIndex, realmGet$minAge.longValue(), false);
            }

            // wards is linked the same way as in the single insert.
            RealmList<RealmString> wardsList = ((ConditionRealmRealmProxyInterface) object).realmGet$wards();
            if (wardsList != null) {
                long wardsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.wardsIndex, rowIndex);
                for (RealmString wardsItem : wardsList) {
                    Long cacheItemIndexwards = cache.get(wardsItem);
                    if (cacheItemIndexwards == null) {
                        cacheItemIndexwards = RealmStringRealmProxy.insert(realm, wardsItem, cache);
                    }
                    LinkView.nativeAdd(wardsNativeLinkViewPtr, cacheItemIndexwards);
                }
                // The handle is closed per object, inside the loop.
                LinkView.nativeClose(wardsNativeLinkViewPtr);
            }
        }
    }

    /**
     * Like insert, but every cell is written explicitly: null integers become null cells, and both
     * link lists are cleared before linking, even when the source list is null. Nested items go
     * through insertOrUpdate as well. A row is appended with nativeAddEmptyRow whenever the object
     * is not already managed by a Realm with the same path.
     */
    public static long insertOrUpdate(Realm realm, ConditionRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ConditionRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        ConditionRealmColumnInfo columnInfo = (ConditionRealmColumnInfo) realm.schema.getColumnInfo(ConditionRealm.class);
        // One new row per call, used for every cell below.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the lists so that references back to this object resolve to this row.
        cache.put(object, rowIndex);
        Number realmGet$returnRate = ((ConditionRealmRealmProxyInterface)object).realmGet$returnRate();
        if (realmGet$returnRate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.returnRateIndex, rowIndex, realmGet$returnRate.longValue(), false);
        } else {
            // The explicit null makes the cell's state independent of whatever the new row started
            // with.
            Table.nativeSetNull(tableNativePtr, columnInfo.returnRateIndex, rowIndex, false);
        }
        Number realmGet$maxPrice = ((ConditionRealmRealmProxyInterface)object).realmGet$maxPrice();
        if (realmGet$maxPrice != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxPriceIndex, rowIndex, realmGet$maxPrice.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxPriceIndex, rowIndex, false);
        }
        Number realmGet$minPrice = ((ConditionRealmRealmProxyInterface)object).realmGet$minPrice();
        if (realmGet$minPrice != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minPriceIndex, rowIndex, realmGet$minPrice.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minPriceIndex, rowIndex, false);
        }

        // The link view is opened whether or not the source list exists, so the clear below always
        // runs.
        long roomCountNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.roomCountIndex, rowIndex);
        // Clearing first means a null or empty source list leaves no links behind.
        LinkView.nativeClear(roomCountNativeLinkViewPtr);
        RealmList<RealmInt> roomCountList = ((ConditionRealmRealmProxyInterface) object).realmGet$roomCount();
        if (roomCountList != null) {
            for (RealmInt roomCountItem : roomCountList) {
                Long cacheItemIndexroomCount = cache.get(roomCountItem);
                if (cacheItemIndexroomCount == null) {
                    // Nested items use insertOrUpdate rather than insert, so they get the same
                    // explicit-null and clear handling.
                    cacheItemIndexroomCount = RealmIntRealmProxy.insertOrUpdate(realm, roomCountItem, cache);
                }
                LinkView.nativeAdd(roomCountNativeLinkViewPtr, cacheItemIndexroomCount);
            }
        }
        // Closed unconditionally, matching the unconditional open above.
        LinkView.nativeClose(roomCountNativeLinkViewPtr);

        // The remaining integers are written with the same value-or-null rule.
        Number realmGet$maxSpace = ((ConditionRealmRealmProxyInterface)object).realmGet$maxSpace();
        if (realmGet$maxSpace != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxSpaceIndex, rowIndex, realmGet$maxSpace.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxSpaceIndex, rowIndex, false);
        }
        Number realmGet$minSpace = ((ConditionRealmRealmProxyInterface)object).realmGet$minSpace();
        if (realmGet$minSpace != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minSpaceIndex, rowIndex, realmGet$minSpace.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minSpaceIndex, rowIndex, false);
        }
        Number realmGet$maxAge = ((ConditionRealmRealmProxyInterface)object).realmGet$maxAge();
        if (realmGet$maxAge != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.maxAgeIndex, rowIndex, realmGet$maxAge.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxAgeIndex, rowIndex, false);
        }
        Number realmGet$minAge = ((ConditionRealmRealmProxyInterface)object).realmGet$minAge();
        if (realmGet$minAge != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.minAgeIndex, rowIndex, realmGet$minAge.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minAgeIndex, rowIndex, false);
        }

        // wards is opened, cleared and relinked the same way as roomCount.
        long wardsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.wardsIndex, rowIndex);
        LinkView.nativeClear(wardsNativeLinkViewPtr);
        RealmList<RealmString> wardsList = ((ConditionRealmRealmProxyInterface) object).realmGet$wards();
        if (wardsList != null) {
            for (RealmString wardsItem : wardsList) {
                Long cacheItemIndexwards = cache.get(wardsItem);
                if (cacheItemIndexwards == null) {
                    cacheItemIndexwards = RealmStringRealmProxy.insertOrUpdate(realm, wardsItem, cache);
                }
                LinkView.nativeAdd(wardsNativeLinkViewPtr, cacheItemIndexwards);
            }
        }
        // The handle is released even when the source list was null.
        LinkView.nativeClose(wardsNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: table lookups are done once, cached and already-managed
     * objects are skipped, and each remaining object gets a new row with explicit nulls and
     * cleared, relinked lists.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ConditionRealm.class);
        long tableNativePtr = table.getNativeTablePointer();
        ConditionRealmColumnInfo columnInfo = (ConditionRealmColumnInfo) realm.schema.getColumnInfo(ConditionRealm.class);
        ConditionRealm object = null;
        while (objects.hasNext()) {
            object = (ConditionRealm) objects.next();
            // Each object is written once, however often it appears in the iterator or is reached
            // through nested calls.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Already managed objects contribute only their existing row index to the cache.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Added and cached before any field is written, so nested references resolve to this
            // row.
            long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            cache.put(object, rowIndex);
            Number realmGet$returnRate = ((ConditionRealmRealmProxyInterface)object).realmGet$returnRate();
            if (realmGet$returnRate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.returnRateIndex, rowIndex, realmGet$returnRate.longValue(), false);
            } else {
                // Null integers become null cells, as in the single insertOrUpdate.
                Table.nativeSetNull(tableNativePtr, columnInfo.returnRateIndex, rowIndex, false);
            }
            Number realmGet$maxPrice = ((ConditionRealmRealmProxyInterface)object).realmGet$maxPrice();
            if (realmGet$maxPrice != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxPriceIndex, rowIndex, realmGet$maxPrice.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.maxPriceIndex, rowIndex, false);
            }
            Number realmGet$minPrice = ((ConditionRealmRealmProxyInterface)object).realmGet$minPrice();
            if (realmGet$minPrice != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.minPriceIndex, rowIndex, realmGet$minPrice.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.minPriceIndex, rowIndex, false);
            }

            // Opened and cleared per object, whatever the source list holds.
            long roomCountNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.roomCountIndex, rowIndex);
            LinkView.nativeClear(roomCountNativeLinkViewPtr);
            RealmList<RealmInt> roomCountList = ((ConditionRealmRealmProxyInterface) object).realmGet$roomCount();
            if (roomCountList != null) {
                for (RealmInt roomCountItem : roomCountList) {
                    // Items are resolved through the shared cache, otherwise written through
                    // RealmInt's insertOrUpdate.
                    Long cacheItemIndexroomCount = cache.get(roomCountItem);
                    if (cacheItemIndexroomCount == null) {
                        cacheItemIndexroomCount = RealmIntRealmProxy.insertOrUpdate(realm, roomCountItem, cache);
                    }
                    LinkView.nativeAdd(roomCountNativeLinkViewPtr, cacheItemIndexroomCount);
                }
            }
            // Released before the next object's handles are opened.
            LinkView.nativeClose(roomCountNativeLinkViewPtr);

            // The remaining integers follow the value-or-null rule.
            Number realmGet$maxSpace = ((ConditionRealmRealmProxyInterface)object).realmGet$maxSpace();
            if (realmGet$maxSpace != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxSpaceIndex, rowIndex, realmGet$maxSpace.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.maxSpaceIndex, rowIndex, false);
            }
            Number realmGet$minSpace = ((ConditionRealmRealmProxyInterface)object).realmGet$minSpace();
            if (realmGet$minSpace != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.minSpaceIndex, rowIndex, realmGet$minSpace.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.minSpaceIndex, rowIndex, false);
            }
            Number realmGet$maxAge = ((ConditionRealmRealmProxyInterface)object).realmGet$maxAge();
            if (realmGet$maxAge != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.maxAgeIndex, rowIndex, realmGet$maxAge.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.maxAgeIndex, rowIndex, false);
            }
            Number realmGet$minAge = ((ConditionRealmRealmProxyInterface)object).realmGet$minAge();
            if (realmGet$minAge != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.minAgeIndex, rowIndex, realmGet$minAge.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.minAgeIndex, rowIndex, false);
            }

            // wards is cleared and relinked the same way.
            long wardsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.wardsIndex, rowIndex);
            LinkView.nativeClear(wardsNativeLinkViewPtr);
            RealmList<RealmString> wardsList = ((ConditionRealmRealmProxyInterface) object).realmGet$wards();
            if (wardsList != null) {
                for (RealmString wardsItem : wardsList) {
                    Long cacheItemIndexwards = cache.get(wardsItem);
                    if (cacheItemIndexwards == null) {
                        cacheItemIndexwards = RealmStringRealmProxy.insertOrUpdate(realm, wardsItem, cache);
                    }
                    LinkView.nativeAdd(wardsNativeLinkViewPtr, cacheItemIndexwards);
                }
            }
            // Closed per object inside the loop.
            LinkView.nativeClose(wardsNativeLinkViewPtr);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, down to maxDepth levels of links. Null input
     * or a depth beyond maxDepth gives null. The cache maps each managed object to its copy and
     * the lowest depth it was copied at, so shared or cyclic references reuse one copy. At
     * currentDepth equal to maxDepth the lists are set to null rather than copied. For example,
     * maxDepth 0 copies the seven integers and leaves both lists null.
     */
    public static ConditionRealm createDetachedCopy(ConditionRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        ConditionRealm unmanagedObject;
        // A cached copy is reused as is if it was made at this depth or shallower; if it was made
        // deeper, where its lists may have been cut off, the same instance is refilled from here.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ConditionRealm) cachedObject.object;
            } else {
                unmanagedObject = (ConditionRealm) cachedObject.object;
                // Lowering minDepth records that this copy now holds links down to the shallower
                // starting point.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new copy is cached before its fields are filled, so a cycle back to this object
            // finds it instead of recursing.
            unmanagedObject = new ConditionRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$returnRate(((ConditionRealmRealmProxyInterface) realmObject).realmGet$returnRate());
        ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$maxPrice(((ConditionRealmRealmProxyInterface) realmObject).realmGet$maxPrice());
        ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$minPrice(((ConditionRealmRealmProxyInterface) realmObject).realmGet$minPrice());
        // At the depth limit no list is followed, and the list is set to null instead of an empty
        // list.
        if (currentDepth == maxDepth) {
            ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$roomCount(null);
        } else {
            RealmList<RealmInt> managedroomCountList = ((ConditionRealmRealmProxyInterface) realmObject).realmGet$roomCount();
            // A fresh unmanaged list is installed on the copy before it is filled, so the copy
            // never shares the managed list.
            RealmList<RealmInt> unmanagedroomCountList = new RealmList<RealmInt>();
            ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$roomCount(unmanagedroomCountList);
            // Each list item is one level deeper; since currentDepth is below maxDepth here,
            // nextDepth is at most maxDepth, so the recursion does not return null for the depth
            // reason.
            int nextDepth = currentDepth + 1;
            int size = managedroomCountList.size();
            for (int i = 0; i < size; i++) {
                // Items go through RealmInt's detached copy with the same cache and depth limit.
                RealmInt item = RealmIntRealmProxy.createDetachedCopy(managedroomCountList.get(i), nextDepth, maxDepth, cache);
                unmanagedroomCountList.add(item);
            }
        }
        ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$maxSpace(((ConditionRealmRealmProxyInterface) realmObject).realmGet$maxSpace());
        ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$minSpace(((ConditionRealmRealmProxyInterface) realmObject).realmGet$minSpace());
        ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$maxAge(((ConditionRealmRealmProxyInterface) realmObject).realmGet$maxAge());
        ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$minAge(((ConditionRealmRealmProxyInterface) realmObject).realmGet$minAge());
        // wards is cut at the depth limit in the same way.
        if (currentDepth == maxDepth) {
            ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$wards(null);
        } else {
            // The managed list is read once, and its size is taken before the loop.
            RealmList<RealmString> managedwardsList = ((ConditionRealmRealmProxyInterface) realmObject).realmGet$wards();
            RealmList<RealmString> unmanagedwardsList = new RealmList<RealmString>();
            ((ConditionRealmRealmProxyInterface) unmanagedObject).realmSet$wards(unmanagedwardsList);
            int nextDepth = currentDepth + 1;
            int size = managedwardsList.size();
            for (int i = 0; i < size; i++) {
                // Each RealmString is detached one level deeper, sharing the cache.
                RealmString item = RealmStringRealmProxy.createDetachedCopy(managedwardsList.get(i), nextDepth, maxDepth, cache);
                unmanagedwardsList.add(item);
            }
        }
        // Returns either the new copy or the refilled cached one.
        return unmanagedObject;
    }

    /**
     * Gives static helpers and other proxies access to this object's Realm and row, as used in the
     * setters' same-Realm checks and in the insert paths.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the object's location rather than its field values: Realm path, table name and row
     * index, in the same terms equals compares, so equal proxies hash alike. It uses the 17 and 31
     * scheme, with the long row index folded into 32 bits. For example, row index 5 contributes 5,
     * because its high half is zero.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORing the high and low halves keeps the high bits of large row indices in the result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row in the same table of the same Realm
     * file. Field values are never compared, so identical data in two rows gives unequal proxies.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact class must match, so a plain unmanaged ConditionRealm never equals a proxy.
        if (getClass() != o.getClass()) return false;
        ConditionRealmRealmProxy aConditionRealm = (ConditionRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aConditionRealm.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, but a null and a non-null path
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aConditionRealm.proxyState.getRow$realm().getTable().getName();
        // The table name is compared with the same null handling as the path.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: with the same file and table, only the row index decides equality.
        if (proxyState.getRow$realm().getIndex() != aConditionRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
