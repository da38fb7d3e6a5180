/*
 * Backs the EasyHomeIndicator model with a row in a Realm table that holds two required integer
 * columns and one nullable string column. Each proxy is bound to its realm, row and column indices
 * by realm$injectObjectContext, and from then on every getter and setter reads or writes that row
 * directly after a validity check. Static helpers move data into and out of the table: parsing
 * JSON, copying unmanaged objects into a realm, bulk inserts through native table calls, and
 * detached copies back out. Each helper takes an identity cache keyed by the source object, so an
 * object is copied or written once per call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dalrivan.aldes.data.models.product.indicators.EasyHomeIndicator;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class EasyHomeIndicatorRealmProxy extends EasyHomeIndicator
    implements RealmObjectProxy, EasyHomeIndicatorRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, looked up by name in the live schema so that
     * the accessors never hard-code column positions.
     */
    static final class EasyHomeIndicatorColumnInfo extends ColumnInfo {
        long currentQaiIndiceIndex;
        long previousQaiIndiceIndex;
        long keyModeIndex;

        EasyHomeIndicatorColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 is the number of columns registered just below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EasyHomeIndicator");
            // Each addColumnDetails call looks up the named column in the EasyHomeIndicator schema
            // and returns its index, so these names must match the ones in
            // createExpectedObjectSchemaInfo.
            this.currentQaiIndiceIndex = addColumnDetails("currentQaiIndice", objectSchemaInfo);
            this.previousQaiIndiceIndex = addColumnDetails("previousQaiIndice", objectSchemaInfo);
            this.keyModeIndex = addColumnDetails("keyMode", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class receives the mutable flag, then
         * copy(src, this) carries over the three indices.
         */
        EasyHomeIndicatorColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EasyHomeIndicatorColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EasyHomeIndicatorColumnInfo src = (EasyHomeIndicatorColumnInfo) rawSrc;
            final EasyHomeIndicatorColumnInfo dst = (EasyHomeIndicatorColumnInfo) rawDst;
            dst.currentQaiIndiceIndex = src.currentQaiIndiceIndex;
            dst.previousQaiIndiceIndex = src.previousQaiIndiceIndex;
            dst.keyModeIndex = src.keyModeIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // The names are in the same order as the schema properties; the list is wrapped as
        // unmodifiable so callers of getFieldNames cannot change the shared copy.
        List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("currentQaiIndice");
        fieldNames.add("previousQaiIndice");
        fieldNames.add("keyMode");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so using a proxy before injection throws NullPointerException.
     */
    private EasyHomeIndicatorColumnInfo columnInfo;
    private ProxyState<EasyHomeIndicator> proxyState;

    EasyHomeIndicatorRealmProxy() {
        // proxyState must already have been set by realm$injectObjectContext when this body runs;
        // marking construction finished makes later setter calls take the normal write path
        // instead of the under-construction branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early when already injected means a second call cannot rebind the proxy to a
        // different row or realm.
        if (this.proxyState != null) {
            return;
        }

        // All binding data comes from the shared objectContext, which must have been filled for
        // this object beforehand; the cast assumes its column info belongs to this type.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EasyHomeIndicatorColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<EasyHomeIndicator>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$currentQaiIndice() {
        // Validity is checked before every read, so a proxy on a realm that is no longer valid
        // fails here rather than inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        // The row stores a long, and the cast keeps only its low 32 bits: a stored 4294967297
        // would read back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.currentQaiIndiceIndex);
    }

    public void realmSet$currentQaiIndice(int value) {
        // While the object is still being constructed, the value goes through the table with the
        // trailing true flag, or is dropped entirely when the context does not accept default
        // values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.currentQaiIndiceIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the value is written straight to the bound row once the realm is
        // checked.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.currentQaiIndiceIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$previousQaiIndice() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.previousQaiIndiceIndex);
    }

    public void realmSet$previousQaiIndice(int value) {
        // Follows the same construction-time rule as realmSet$currentQaiIndice.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.previousQaiIndiceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.previousQaiIndiceIndex, value);
    }

    public String realmGet$keyMode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyModeIndex);
    }

    public void realmSet$keyMode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // keyMode is nullable, so null is stored with setNull rather than passed to setString;
            // the same split applies after construction below.
            if (value == null) {
                row.getTable().setNull(columnInfo.keyModeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.keyModeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyModeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.keyModeIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 3 matches the three persisted properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EasyHomeIndicator", 3, 0);
        // The last flag marks both integers as required and keyMode as optional, which matches the
        // null handling in the setters and JSON readers.
        builder.addPersistedProperty("currentQaiIndice", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("previousQaiIndice", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("keyMode", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column indices from the given schema, using the name lookups in
     * EasyHomeIndicatorColumnInfo.
     */
    public static EasyHomeIndicatorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EasyHomeIndicatorColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static String getSimpleClassName() {
        return "EasyHomeIndicator";
    }

    @SuppressWarnings("cast")
    public static EasyHomeIndicator createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // The managed object is created first and its fields are set afterwards through the proxy
        // interface, so any key missing from the JSON leaves that column at the new row's initial
        // value.
        EasyHomeIndicator obj = realm.createObjectInternal(EasyHomeIndicator.class, true, excludeFields);
        final EasyHomeIndicatorRealmProxyInterface objProxy = (EasyHomeIndicatorRealmProxyInterface) obj;
        if (json.has("currentQaiIndice")) {
            // JSON null is rejected for the integer fields because their columns are required.
            if (json.isNull("currentQaiIndice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currentQaiIndice' to null.");
            } else {
                objProxy.realmSet$currentQaiIndice((int) json.getInt("currentQaiIndice"));
            }
        }
        if (json.has("previousQaiIndice")) {
            if (json.isNull("previousQaiIndice")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'previousQaiIndice' to null.");
            } else {
                objProxy.realmSet$previousQaiIndice((int) json.getInt("previousQaiIndice"));
            }
        }
        if (json.has("keyMode")) {
            // keyMode accepts JSON null and stores it as null.
            if (json.isNull("keyMode")) {
                objProxy.realmSet$keyMode(null);
            } else {
                objProxy.realmSet$keyMode((java.lang.String) json.getString("keyMode"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static EasyHomeIndicator createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Parsing fills an unmanaged object first and copies it into the realm only after the
        // whole JSON object has been read, so an exception thrown mid-parse writes nothing to the
        // realm.
        final EasyHomeIndicator obj = new EasyHomeIndicator();
        final EasyHomeIndicatorRealmProxyInterface objProxy = (EasyHomeIndicatorRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("currentQaiIndice")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, so the reader is
                    // left positioned after that value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currentQaiIndice' to null.");
                } else {
                    objProxy.realmSet$currentQaiIndice((int) reader.nextInt());
                }
            } else if (name.equals("previousQaiIndice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'previousQaiIndice' to null.");
                } else {
                    objProxy.realmSet$previousQaiIndice((int) reader.nextInt());
                }
            } else if (name.equals("keyMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$keyMode(null);
                } else {
                    objProxy.realmSet$keyMode((java.lang.String) reader.nextString());
                }
            } else {
                // An unknown key is skipped together with its value, so extra JSON properties are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm returns the managed counterpart, which is what the caller receives instead
        // of obj.
        return realm.copyToRealm(obj);
    }

    public static EasyHomeIndicator copyOrUpdate(Realm realm, EasyHomeIndicator object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // There are three outcomes: an object managed by a realm on another thread is rejected,
        // one already managed by a realm with the same path is returned unchanged, and anything
        // else is copied unless the cache already holds its copy.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm programmaticRealmState = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            if (programmaticRealmState != null) {
                BaseRealm realm$programmaticRealm = programmaticRealmState;
                if (realm$programmaticRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$programmaticRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies; a hit returns the earlier copy,
        // so each source is copied only once per operation.
        RealmModel realmModel = (RealmObjectProxy) cache.get(object);
        if (realmModel != null) {
            return (EasyHomeIndicator) realmModel;
        }

        return copy(realm, object, update, cache);
    }

    public static EasyHomeIndicator copy(Realm realm, EasyHomeIndicator newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Repeats the cache check, so callers that come here directly also get back an existing
        // copy.
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (EasyHomeIndicator) realmObjectProxy;
        }

        // Create the underlying object and cache it before setting any values so that the object can be referred to
        // in case of circular references.
        final List<String> excludeFields = Collections.emptyList();
        EasyHomeIndicator realmObject = realm.createObjectInternal(EasyHomeIndicator.class, false, excludeFields);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        EasyHomeIndicatorRealmProxyInterface realmObjectSource = (EasyHomeIndicatorRealmProxyInterface) newObject;
        EasyHomeIndicatorRealmProxyInterface realmObjectCopy = (EasyHomeIndicatorRealmProxyInterface) realmObject;

        // Values are read through the source's accessors, so the source can be an unmanaged model
        // or a proxy bound elsewhere.
        realmObjectCopy.realmSet$currentQaiIndice(realmObjectSource.realmGet$currentQaiIndice());
        realmObjectCopy.realmSet$previousQaiIndice(realmObjectSource.realmGet$previousQaiIndice());
        realmObjectCopy.realmSet$keyMode(realmObjectSource.realmGet$keyMode());
        return realmObject;
    }

    /**
     * Returns the row index the object occupies. An object already managed by a realm with this
     * same path is not written again; its existing row index is returned instead.
     */
    public static long insert(Realm realm, EasyHomeIndicator object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm realmState = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            if (realmState != null) {
                if (realmState.getPath().equals(realm.getPath())) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    return proxy.realmGet$proxyState().getRow$realm().getIndex();
                }
            }
        }
        // The native table pointer and the column indices are resolved once, then used by the
        // native setters below, which bypass the proxy setters.
        long tableNativePtr = realm.getTable(EasyHomeIndicator.class).getNativePtr();
        EasyHomeIndicatorColumnInfo columnInfo = (EasyHomeIndicatorColumnInfo) realm.getSchema().getColumnInfo(EasyHomeIndicator.class);
        long rowIndex = OsObject.createRow(realm.getTable(EasyHomeIndicator.class));
        // The object is mapped to its new row before the values are written.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.currentQaiIndiceIndex, rowIndex, ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$currentQaiIndice(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.previousQaiIndiceIndex, rowIndex, ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$previousQaiIndice(), false);
        String realmGet$keyMode = ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$keyMode();
        // A null keyMode is not written here, so the new row keeps that column's initial value;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$keyMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyModeIndex, rowIndex, realmGet$keyMode, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form: the table pointer and column info are resolved once for the whole iterator rather
     * than once per object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long tableNativePtr = realm.getTable(EasyHomeIndicator.class).getNativePtr();
        EasyHomeIndicatorColumnInfo columnInfo = (EasyHomeIndicatorColumnInfo) realm.getSchema().getColumnInfo(EasyHomeIndicator.class);
        EasyHomeIndicator object = null;
        while (objects.hasNext()) {
            object = (EasyHomeIndicator) objects.next();
            // Objects already in the cache are skipped, including repeats within the same
            // iterator, so each one is written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    BaseRealm realmState = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                    if (realmState != null) {
                        if (realmState.getPath().equals(realm.getPath())) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            // A managed object from a realm with the same path is recorded with
                            // its existing row index, and no new row is created for it.
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = OsObject.createRow(realm.getTable(EasyHomeIndicator.class));
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.currentQaiIndiceIndex, rowIndex, ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$currentQaiIndice(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.previousQaiIndiceIndex, rowIndex, ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$previousQaiIndice(), false);
                String realmGet$keyMode = ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$keyMode();
                if (realmGet$keyMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyModeIndex, rowIndex, realmGet$keyMode, false);
                }
            }
        }
    }

    /**
     * Follows the single insert: with no primary key in the schema, each call appends a new row
     * instead of looking one up. The only difference is that a null keyMode is written explicitly.
     */
    public static long insertOrUpdate(Realm realm, EasyHomeIndicator object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm realmState = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            if (realmState != null) {
                if (realmState.getPath().equals(realm.getPath())) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    return proxy.realmGet$proxyState().getRow$realm().getIndex();
                }
            }
        }
        long tableNativePtr = realm.getTable(EasyHomeIndicator.class).getNativePtr();
        EasyHomeIndicatorColumnInfo columnInfo = (EasyHomeIndicatorColumnInfo) realm.getSchema().getColumnInfo(EasyHomeIndicator.class);
        long rowIndex = OsObject.createRow(realm.getTable(EasyHomeIndicator.class));
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.currentQaiIndiceIndex, rowIndex, ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$currentQaiIndice(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.previousQaiIndiceIndex, rowIndex, ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$previousQaiIndice(), false);
        String realmGet$keyMode = ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$keyMode();
        if (realmGet$keyMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyModeIndex, rowIndex, realmGet$keyMode, false);
        } else {
            // Explicitly clears keyMode, so null in the source always ends up as null in the row.
            Table.nativeSetNull(tableNativePtr, columnInfo.keyModeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form, with the same cache and same-realm skipping rules as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long tableNativePtr = realm.getTable(EasyHomeIndicator.class).getNativePtr();
        EasyHomeIndicatorColumnInfo columnInfo = (EasyHomeIndicatorColumnInfo) realm.getSchema().getColumnInfo(EasyHomeIndicator.class);
        EasyHomeIndicator object = null;
        while (objects.hasNext()) {
            object = (EasyHomeIndicator) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    BaseRealm realmState = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                    if (realmState != null) {
                        if (realmState.getPath().equals(realm.getPath())) {
                            RealmObjectProxy proxy = (RealmObjectProxy) object;
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = OsObject.createRow(realm.getTable(EasyHomeIndicator.class));
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.currentQaiIndiceIndex, rowIndex, ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$currentQaiIndice(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.previousQaiIndiceIndex, rowIndex, ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$previousQaiIndice(), false);
                String realmGet$keyMode = ((EasyHomeIndicatorRealmProxyInterface)object).realmGet$keyMode();
                if (realmGet$keyMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyModeIndex, rowIndex, realmGet$keyMode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyModeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns an unmanaged copy, or null once currentDepth exceeds maxDepth or the source is null;
     * with maxDepth 0, a call at depth 0 copies the object and a call at depth 1 returns null.
     */
    public static EasyHomeIndicator createDetachedCopy(EasyHomeIndicator realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<EasyHomeIndicator> cachedObject = (CacheData) cache.get(realmObject);
        EasyHomeIndicator unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return cachedObject.object;
            }
            unmanagedObject = cachedObject.object;
            // Example: an object first copied at depth 2 and now reached at depth 1 gets minDepth
            // lowered to 1, and the same instance is refilled below.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new EasyHomeIndicator();
            // A new copy is cached before its fields are filled, keyed by the managed source
            // object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        EasyHomeIndicatorRealmProxyInterface unmanagedCopy = (EasyHomeIndicatorRealmProxyInterface) unmanagedObject;
        EasyHomeIndicatorRealmProxyInterface realmSource = (EasyHomeIndicatorRealmProxyInterface) realmObject;
        // The getters run on the managed source, so it must still be valid at this point.
        unmanagedCopy.realmSet$currentQaiIndice(realmSource.realmGet$currentQaiIndice());
        unmanagedCopy.realmSet$previousQaiIndice(realmSource.realmGet$previousQaiIndice());
        unmanagedCopy.realmSet$keyMode(realmSource.realmGet$keyMode());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed marker instead of touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, the values 3 and 2 with a null keyMode print as EasyHomeIndicator =
        // proxy[{currentQaiIndice:3},{previousQaiIndice:2},{keyMode:null}].
        StringBuilder stringBuilder = new StringBuilder("EasyHomeIndicator = proxy[");
        stringBuilder.append("{currentQaiIndice:");
        stringBuilder.append(realmGet$currentQaiIndice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previousQaiIndice:");
        stringBuilder.append(realmGet$previousQaiIndice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keyMode:");
        stringBuilder.append(realmGet$keyMode() != null ? realmGet$keyMode() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is the realm path, the table name and the row index rather than the field
        // values, so two proxies on the same row hash alike even after the stored values change; a
        // null path or table name contributes 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: index 5 gives 5, while 4294967297 becomes 4294967296
        // after the XOR and 0 after the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another EasyHomeIndicatorRealmProxy can be equal; an unmanaged EasyHomeIndicator
        // holding the same values never is.
        if (o == null || getClass() != o.getClass()) return false;

        EasyHomeIndicatorRealmProxy aEasyHomeIndicator = (EasyHomeIndicatorRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aEasyHomeIndicator.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal here; the table name check below uses the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEasyHomeIndicator.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality holds exactly when path, table name and row index all match, which keeps it
        // consistent with hashCode.
        if (proxyState.getRow$realm().getIndex() != aEasyHomeIndicator.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
