/*
 * Maps the TOneIndicator model onto one Realm table row. Each realmGet$/realmSet$ pair reads or
 * writes one column of the row held in proxyState, using column indices looked up by name into
 * TOneIndicatorColumnInfo. Static helpers build managed rows from a JSONObject, from streamed JSON
 * or from unmanaged objects (copy, insert, insertOrUpdate). createDetachedCopy turns a managed row
 * back into an unmanaged object down to a depth limit. The Thermostat list and the TOneSettings
 * link are handed to the matching ThermostatRealmProxy and TOneSettingsRealmProxy helpers with a
 * shared cache map, so an object reached twice is stored once. Every accessor needs proxyState,
 * which realm$injectObjectContext fills.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dalrivan.aldes.data.models.product.indicators.TOneIndicator;
import com.dalrivan.aldes.data.models.product.indicators.settings.TOneSettings;
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class TOneIndicatorRealmProxy extends TOneIndicator
    implements RealmObjectProxy, TOneIndicatorRealmProxyInterface {

    /**
     * Holds the native column index of each of the 13 persisted properties. Accessors and the
     * static insert helpers look columns up here rather than by name on every access.
     */
    static final class TOneIndicatorColumnInfo extends ColumnInfo {
        /**
         * Each index is filled by addColumnDetails in the schema constructor, or copied from
         * another instance. A new property needs a field here, a line in both constructors' paths
         * and a line in copy(src, dst).
         */
        long thermostatsIndex;
        long airModeIndex;
        long waterModeIndex;
        long startDateIndex;
        long endDateIndex;
        long antifreezeIndex;
        long loungeTemperatureIndex;
        long waterQuantityIndex;
        long settingsIndex;
        long heatingTemperatureMinIndex;
        long heatingTemperatureMaxIndex;
        long coolingTemperatureMinIndex;
        long coolingTemperatureMaxIndex;

        /**
         * The 13 passed to super matches the number of addColumnDetails calls below. Each call
         * resolves one property name against the "TOneIndicator" object schema and returns its
         * column index, so a name that differs from the schema breaks the lookup.
         */
        TOneIndicatorColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TOneIndicator");
            this.thermostatsIndex = addColumnDetails("thermostats", objectSchemaInfo);
            this.airModeIndex = addColumnDetails("airMode", objectSchemaInfo);
            this.waterModeIndex = addColumnDetails("waterMode", objectSchemaInfo);
            this.startDateIndex = addColumnDetails("startDate", objectSchemaInfo);
            this.endDateIndex = addColumnDetails("endDate", objectSchemaInfo);
            this.antifreezeIndex = addColumnDetails("antifreeze", objectSchemaInfo);
            this.loungeTemperatureIndex = addColumnDetails("loungeTemperature", objectSchemaInfo);
            this.waterQuantityIndex = addColumnDetails("waterQuantity", objectSchemaInfo);
            this.settingsIndex = addColumnDetails("settings", objectSchemaInfo);
            this.heatingTemperatureMinIndex = addColumnDetails("heatingTemperatureMin", objectSchemaInfo);
            this.heatingTemperatureMaxIndex = addColumnDetails("heatingTemperatureMax", objectSchemaInfo);
            this.coolingTemperatureMinIndex = addColumnDetails("coolingTemperatureMin", objectSchemaInfo);
            this.coolingTemperatureMaxIndex = addColumnDetails("coolingTemperatureMax", objectSchemaInfo);
        }

        /**
         * The superclass constructor takes care of the mutable flag. copy(src, this) then fills
         * the 13 index fields, which the superclass does not know about.
         */
        TOneIndicatorColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Used when a mutable or immutable snapshot of the indices is needed. It delegates to the
         * copying constructor, so the new object carries the same 13 indices.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TOneIndicatorColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to TOneIndicatorColumnInfo. Passing column info of another model
         * fails with a ClassCastException before any field is copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TOneIndicatorColumnInfo src = (TOneIndicatorColumnInfo) rawSrc;
            final TOneIndicatorColumnInfo dst = (TOneIndicatorColumnInfo) rawDst;
            dst.thermostatsIndex = src.thermostatsIndex;
            dst.airModeIndex = src.airModeIndex;
            dst.waterModeIndex = src.waterModeIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.antifreezeIndex = src.antifreezeIndex;
            dst.loungeTemperatureIndex = src.loungeTemperatureIndex;
            dst.waterQuantityIndex = src.waterQuantityIndex;
            dst.settingsIndex = src.settingsIndex;
            dst.heatingTemperatureMinIndex = src.heatingTemperatureMinIndex;
            dst.heatingTemperatureMaxIndex = src.heatingTemperatureMaxIndex;
            dst.coolingTemperatureMinIndex = src.coolingTemperatureMinIndex;
            dst.coolingTemperatureMaxIndex = src.coolingTemperatureMaxIndex;
        }
    }

    /**
     * Built once when the class loads. It describes the table layout this proxy expects, which
     * getExpectedObjectSchemaInfo returns.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // The 13 property names in the same order as the schema builder and the column info. The
        // capacity matches the count.
        List<String> fieldNames = new ArrayList<String>(13);
        fieldNames.add("thermostats");
        fieldNames.add("airMode");
        fieldNames.add("waterMode");
        fieldNames.add("startDate");
        fieldNames.add("endDate");
        fieldNames.add("antifreeze");
        fieldNames.add("loungeTemperature");
        fieldNames.add("waterQuantity");
        fieldNames.add("settings");
        fieldNames.add("heatingTemperatureMin");
        fieldNames.add("heatingTemperatureMax");
        fieldNames.add("coolingTemperatureMin");
        fieldNames.add("coolingTemperatureMax");
        // Wrapped as unmodifiable, so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set only by realm$injectObjectContext. Every accessor reads column indices from it.
     */
    private TOneIndicatorColumnInfo columnInfo;
    /**
     * Holds the Realm instance, the row, the default-value flag and the exclude list for this
     * object. It is null until realm$injectObjectContext runs.
     */
    private ProxyState<TOneIndicator> proxyState;
    /**
     * Created on the first realmGet$thermostats call and reused after that. Later calls return the
     * same RealmList object.
     */
    private RealmList<Thermostat> thermostatsRealmList;

    /**
     * Marks construction finished, which turns setters from the default-value path into normal
     * writes. The body does not create proxyState, so realm$injectObjectContext must already have
     * run when this line is reached.
     */
    TOneIndicatorRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: a second call keeps the first context instead of rebinding
        // the proxy to whatever context is current.
        if (this.proxyState != null) {
            return;
        }
        // The context is read from BaseRealm.objectContext at this moment, so the caller must have
        // stored this object's row and settings there just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TOneIndicatorColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TOneIndicator>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable before touching the row, then wraps the row's native
     * link list for the thermostats column in a RealmList typed to Thermostat.
     */
    @SuppressWarnings("cast")
    public RealmList<Thermostat> realmGet$thermostats() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (thermostatsRealmList != null) {
            return thermostatsRealmList;
        } else {
            // getModelList returns the native list stored in this row's thermostats column. The
            // RealmList built on it reads through to that list and does not hold copied items.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.thermostatsIndex);
            thermostatsRealmList = new RealmList<Thermostat>(Thermostat.class, osList, proxyState.getRealm$realm());
            return thermostatsRealmList;
        }
    }

    /**
     * Replaces the stored Thermostat link list with the given list. During construction it may
     * first copy unmanaged items into the Realm; afterwards every item must already be managed.
     */
    public void realmSet$thermostats(RealmList<Thermostat> value) {
        // While the object is still being built, setters are reached from the model's own
        // initialisation. They apply the value only when the context allows default values.
        if (proxyState.isUnderConstruction()) {
            // With accept-default off, for example when copy() creates the row, the model's
            // initial list is ignored and the caller sets the list itself afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON helper puts "thermostats" here when the input has that key. The list from
            // the model's initialisation is then skipped, because the JSON value replaces it.
            if (proxyState.getExcludeFields$realm().contains("thermostats")) {
                return;
            }
            // An unmanaged list cannot be linked directly. Its items are copied into a fresh list,
            // with unmanaged ones stored via copyToRealm and null or managed items kept as they
            // are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Thermostat> original = value;
                value = new RealmList<Thermostat>();
                for (Thermostat item : original) {
                    // RealmObject.isManaged decides whether the item is already a row. Only
                    // unmanaged items are copied, so a managed item is never duplicated.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths, construction and normal, reach this write, so the Realm must be valid either
        // way.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.thermostatsIndex);
        // This count is not read again. Both branches below work from value.size() directly.
        int objects = (value == null) ? 0 : value.size();
        // Example: a stored list of 3 and a new list of 3 takes this branch, and slots 0 to 2 are
        // pointed at the new rows. A new list of 2 clears the stored list and appends 2 links. A
        // null value clears the list and stops.
        if (value != null && value.size() == osList.size()) {
            // Same size: overwrite each row in place.
            int i = 0;
            for (Thermostat linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                // Every item must be a managed proxy of this Realm: checkValidObject runs first,
                // and the cast to RealmObjectProxy fails for anything else. Only the row index is
                // stored, not the object.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
                i++;
            }
        } else {
            int i;
            // The clear happens before the null check, so passing null leaves an empty list rather
            // than the old one.
            osList.removeAll();
            // Once cleared, a null value means an empty list, so nothing is appended.
            if (value == null) {
                return;
            }
            objects = value.size();
            for (i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the stored string for airMode, which may be null because the schema marks the column
     * as nullable.
     */
    public String realmGet$airMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.airModeIndex);
    }

    /**
     * Writes airMode into the row; null clears the cell. While under construction the write goes
     * through the Table with the default flag set, and only when defaults are accepted.
     */
    public void realmSet$airMode(String value) {
        // During construction there is no Realm validity check; the row comes straight from the
        // context.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The last argument true marks the write as a default value, unlike the plain Row
            // setters used after construction.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.airModeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.airModeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction every write checks the Realm first, then sets or clears the cell
        // through the Row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.airModeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.airModeIndex, value);
        }
    }

    /**
     * Same pattern as airMode, reading the nullable waterMode string column.
     */
    public String realmGet$waterMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.waterModeIndex);
    }

    /**
     * Same construction and normal write paths as realmSet$airMode, for the waterMode column.
     */
    public void realmSet$waterMode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.waterModeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.waterModeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.waterModeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.waterModeIndex, value);
        }
    }

    /**
     * Returns null for a null cell. Otherwise it returns the stored timestamp as a Date.
     */
    public Date realmGet$startDate() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check must come first, since a null cell holds no date to read.
        if (proxyState.getRow$realm().isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startDateIndex);
    }

    /**
     * Same two-path pattern as the string setters: a default-flagged Table write during
     * construction, a checked Row write after. Null clears the cell.
     */
    public void realmSet$startDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.startDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.startDateIndex, value);
        }
    }

    /**
     * Same as realmGet$startDate, for the endDate column.
     */
    public Date realmGet$endDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.endDateIndex);
    }

    /**
     * Same as realmSet$startDate, for the endDate column.
     */
    public void realmSet$endDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.endDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.endDateIndex, value);
        }
    }

    /**
     * antifreeze is a required column, so there is no null check; the cell always holds a boolean.
     */
    public boolean realmGet$antifreeze() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.antifreezeIndex);
    }

    /**
     * No null branch exists because a primitive boolean cannot be null. The same construction and
     * normal paths apply as in the other setters.
     */
    public void realmSet$antifreeze(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.antifreezeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.antifreezeIndex, value);
    }

    /**
     * Integer columns are stored as long. The (int) cast keeps the low 32 bits, so a stored
     * 4294967297 would read back as 1.
     */
    public int realmGet$loungeTemperature() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.loungeTemperatureIndex);
    }

    /**
     * The int is widened to long for storage, so any int value round-trips unchanged through
     * realmGet$loungeTemperature.
     */
    public void realmSet$loungeTemperature(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.loungeTemperatureIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.loungeTemperatureIndex, (long) value);
    }

    /**
     * Same long-to-int read as loungeTemperature, for the required waterQuantity column.
     */
    public int realmGet$waterQuantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.waterQuantityIndex);
    }

    /**
     * Same widening write as realmSet$loungeTemperature, for waterQuantity.
     */
    public void realmSet$waterQuantity(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.waterQuantityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.waterQuantityIndex, (long) value);
    }

    /**
     * Follows the single link to a TOneSettings row. Each call asks the Realm for an object over
     * the linked row rather than returning a stored field.
     */
    public TOneSettings realmGet$settings() {
        proxyState.getRealm$realm().checkIfValid();
        // A link that points nowhere yields null instead of an object over an invalid row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.settingsIndex)) {
            return null;
        }
        // The false and the empty exclude list are passed to the Realm's get, which builds a
        // TOneSettings over the linked row index.
        return proxyState.getRealm$realm().get(TOneSettings.class, proxyState.getRow$realm().getLink(columnInfo.settingsIndex), false, Collections.<String> emptyList());
    }

    /**
     * Points the settings link at the given object's row, or clears it for null. During
     * construction an unmanaged value is copied into the Realm first.
     */
    public void realmSet$settings(TOneSettings value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON helper puts "settings" here when the input has that key. The model's
            // initial value is then skipped in favour of the JSON one.
            if (proxyState.getExcludeFields$realm().contains("settings")) {
                return;
            }
            // copyToRealm turns an unmanaged settings object into a row, so the link below can
            // store its row index.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // nullifyLink clears only this link; the TOneSettings row it pointed to is left in
                // its table.
                row.nullifyLink(columnInfo.settingsIndex);
            } else {
                // checkValidObject runs before the cast, so a value that is not a valid managed
                // object is reported here rather than by a ClassCastException.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.settingsIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // After construction there is no copyToRealm step. An unmanaged value is passed to
        // checkValidObject as it is.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.settingsIndex);
        } else {
            proxyState.checkValidObject(value);
            // Stores only the target row index. Later changes to that row show through
            // realmGet$settings.
            proxyState.getRow$realm().setLink(columnInfo.settingsIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same long-to-int read as the other integer getters, for heatingTemperatureMin.
     */
    public int realmGet$heatingTemperatureMin() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heatingTemperatureMinIndex);
    }

    /**
     * Same widening write as the other integer setters, for heatingTemperatureMin.
     */
    public void realmSet$heatingTemperatureMin(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heatingTemperatureMinIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heatingTemperatureMinIndex, (long) value);
    }

    /**
     * Same long-to-int read, for heatingTemperatureMax. Nothing here checks that it is at least
     * heatingTemperatureMin.
     */
    public int realmGet$heatingTemperatureMax() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heatingTemperatureMaxIndex);
    }

    /**
     * Same widening write, for heatingTemperatureMax.
     */
    public void realmSet$heatingTemperatureMax(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heatingTemperatureMaxIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heatingTemperatureMaxIndex, (long) value);
    }

    /**
     * Same long-to-int read, for coolingTemperatureMin.
     */
    public int realmGet$coolingTemperatureMin() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.coolingTemperatureMinIndex);
    }

    /**
     * Same widening write, for coolingTemperatureMin.
     */
    public void realmSet$coolingTemperatureMin(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.coolingTemperatureMinIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.coolingTemperatureMinIndex, (long) value);
    }

    /**
     * Same long-to-int read, for coolingTemperatureMax.
     */
    public int realmGet$coolingTemperatureMax() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.coolingTemperatureMaxIndex);
    }

    /**
     * Same widening write, for coolingTemperatureMax.
     */
    public void realmSet$coolingTemperatureMax(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.coolingTemperatureMaxIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.coolingTemperatureMaxIndex, (long) value);
    }

    /**
     * Describes the table: one list link to Thermostat, one object link to TOneSettings, nullable
     * string and date columns, and required boolean and integer columns. The property order here
     * matches FIELD_NAMES and the column info.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 13 matches the number of properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TOneIndicator", 13, 0);
        // A LIST link stores an ordered list of Thermostat row references, which is what the
        // OsList in the accessors reads and writes.
        builder.addPersistedLinkProperty("thermostats", RealmFieldType.LIST, "Thermostat");
        // The final false leaves the column nullable, which is why the string and date setters
        // have a null branch.
        builder.addPersistedProperty("airMode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("waterMode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("endDate", RealmFieldType.DATE, false, false, false);
        // The final true makes the column required, which matches the JSON helpers throwing on
        // null for antifreeze and the integer fields.
        builder.addPersistedProperty("antifreeze", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("loungeTemperature", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("waterQuantity", RealmFieldType.INTEGER, false, false, true);
        // An OBJECT link holds at most one TOneSettings row reference, read through isNullLink and
        // getLink.
        builder.addPersistedLinkProperty("settings", RealmFieldType.OBJECT, "TOneSettings");
        builder.addPersistedProperty("heatingTemperatureMin", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("heatingTemperatureMax", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("coolingTemperatureMin", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("coolingTemperatureMax", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load; every call returns the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds new column info against the given schema each call; the result is not cached here.
     */
    public static TOneIndicatorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TOneIndicatorColumnInfo(schemaInfo);
    }

    /**
     * The model name used in the schema and the column lookups; it must match the string in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "TOneIndicator";
    }

    /**
     * Returns the shared unmodifiable list, in schema order.
     */
    public static java.util.List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates one managed TOneIndicator and fills only the keys present in the JSON. Absent keys
     * keep whatever the model's own initialisation set, because the object is created with default
     * values accepted.
     */
    @SuppressWarnings("cast")
    public static TOneIndicator createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Only thermostats and settings can be excluded, because only their setters consult the
        // exclude list.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("thermostats")) {
            excludeFields.add("thermostats");
        }
        if (json.has("settings")) {
            excludeFields.add("settings");
        }
        // The true lets the model's initial values be written as defaults, except for the excluded
        // link fields that the JSON will set.
        TOneIndicator obj = realm.createObjectInternal(TOneIndicator.class, true, excludeFields);

        final TOneIndicatorRealmProxyInterface objProxy = (TOneIndicatorRealmProxyInterface) obj;
        if (json.has("thermostats")) {
            // A JSON null clears the list; any other value must be an array, or getJSONArray
            // throws JSONException.
            if (json.isNull("thermostats")) {
                objProxy.realmSet$thermostats(null);
            } else {
                // The list is cleared before appending. Example: an array of 2 objects gives
                // exactly 2 links, whatever was there before.
                objProxy.realmGet$thermostats().clear();
                JSONArray array = json.getJSONArray("thermostats");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object. The update flag is passed on to
                    // the Thermostat helper; this method itself always creates a new TOneIndicator
                    // row.
                    Thermostat item = ThermostatRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$thermostats().add(item);
                }
            }
        }
        if (json.has("airMode")) {
            if (json.isNull("airMode")) {
                objProxy.realmSet$airMode(null);
            } else {
                objProxy.realmSet$airMode((String) json.getString("airMode"));
            }
        }
        if (json.has("waterMode")) {
            if (json.isNull("waterMode")) {
                objProxy.realmSet$waterMode(null);
            } else {
                objProxy.realmSet$waterMode((String) json.getString("waterMode"));
            }
        }
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                objProxy.realmSet$startDate(null);
            } else {
                // A string date is parsed by JsonUtils.stringToDate; any other value is read with
                // getLong as milliseconds since the epoch. Example: 0 gives the epoch instant.
                Object timestamp = json.get("startDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$startDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$startDate(new Date(json.getLong("startDate")));
                }
            }
        }
        if (json.has("endDate")) {
            if (json.isNull("endDate")) {
                objProxy.realmSet$endDate(null);
            } else {
                Object timestamp = json.get("endDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$endDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$endDate(new Date(json.getLong("endDate")));
                }
            }
        }
        if (json.has("antifreeze")) {
            if (json.isNull("antifreeze")) {
                // Required columns cannot hold null, so an explicit JSON null aborts with
                // IllegalArgumentException. The row created above has already been added, and
                // fields set earlier in this method keep their values.
                throw new IllegalArgumentException("Trying to set non-nullable field 'antifreeze' to null.");
            } else {
                objProxy.realmSet$antifreeze((boolean) json.getBoolean("antifreeze"));
            }
        }
        if (json.has("loungeTemperature")) {
            if (json.isNull("loungeTemperature")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'loungeTemperature' to null.");
            } else {
                objProxy.realmSet$loungeTemperature((int) json.getInt("loungeTemperature"));
            }
        }
        if (json.has("waterQuantity")) {
            if (json.isNull("waterQuantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'waterQuantity' to null.");
            } else {
                objProxy.realmSet$waterQuantity((int) json.getInt("waterQuantity"));
            }
        }
        // A JSON null clears the link. An object is turned into a TOneSettings row by its own
        // helper, passing the same update flag, and then linked.
        if (json.has("settings")) {
            if (json.isNull("settings")) {
                objProxy.realmSet$settings(null);
            } else {
                TOneSettings settingsObj = TOneSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("settings"), update);
                objProxy.realmSet$settings(settingsObj);
            }
        }
        if (json.has("heatingTemperatureMin")) {
            if (json.isNull("heatingTemperatureMin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'heatingTemperatureMin' to null.");
            } else {
                objProxy.realmSet$heatingTemperatureMin((int) json.getInt("heatingTemperatureMin"));
            }
        }
        if (json.has("heatingTemperatureMax")) {
            if (json.isNull("heatingTemperatureMax")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'heatingTemperatureMax' to null.");
            } else {
                objProxy.realmSet$heatingTemperatureMax((int) json.getInt("heatingTemperatureMax"));
            }
        }
        if (json.has("coolingTemperatureMin")) {
            if (json.isNull("coolingTemperatureMin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'coolingTemperatureMin' to null.");
            } else {
                objProxy.realmSet$coolingTemperatureMin((int) json.getInt("coolingTemperatureMin"));
            }
        }
        if (json.has("coolingTemperatureMax")) {
            if (json.isNull("coolingTemperatureMax")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'coolingTemperatureMax' to null.");
            } else {
                objProxy.realmSet$coolingTemperatureMax((int) json.getInt("coolingTemperatureMax"));
            }
        }
        // The returned object is the managed proxy created at the start, not a new copy.
        return obj;
    }

    /**
     * Reads one JSON object into a new unmanaged TOneIndicator and copies it into the Realm only
     * after the whole object has been read.
     */
    @TargetApi(11)
    public static TOneIndicator createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Because the object is unmanaged while it is filled, the setters just store values, and
        // nested Thermostat and TOneSettings objects are parsed the same way.
        TOneIndicator obj = new TOneIndicator();
        final TOneIndicatorRealmProxyInterface objProxy = (TOneIndicatorRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("thermostats")) {
                // The null token is consumed before the setter runs, so the reader stays
                // positioned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$thermostats(null);
                } else {
                    // A fresh RealmList is installed first; each array element is then parsed by
                    // the Thermostat helper and appended through the getter.
                    objProxy.realmSet$thermostats(new RealmList<Thermostat>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Thermostat item = ThermostatRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$thermostats().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("airMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$airMode(null);
                } else {
                    objProxy.realmSet$airMode((String) reader.nextString());
                }
            } else if (name.equals("waterMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$waterMode(null);
                } else {
                    objProxy.realmSet$waterMode((String) reader.nextString());
                }
            } else if (name.equals("startDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$startDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A numeric date is taken as milliseconds. A negative number leaves the field
                    // unset: -1 or -5 do nothing, while 0 gives the epoch.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$startDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$startDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$endDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$endDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$endDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("antifreeze")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The value is skipped before throwing, but the exception still ends parsing;
                    // nothing is copied into the Realm.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'antifreeze' to null.");
                } else {
                    objProxy.realmSet$antifreeze((boolean) reader.nextBoolean());
                }
            } else if (name.equals("loungeTemperature")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'loungeTemperature' to null.");
                } else {
                    objProxy.realmSet$loungeTemperature((int) reader.nextInt());
                }
            } else if (name.equals("waterQuantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'waterQuantity' to null.");
                } else {
                    objProxy.realmSet$waterQuantity((int) reader.nextInt());
                }
            } else if (name.equals("settings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$settings(null);
                } else {
                    // The nested object is parsed by the TOneSettings helper, which consumes it
                    // from this same reader.
                    TOneSettings settingsObj = TOneSettingsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$settings(settingsObj);
                }
            } else if (name.equals("heatingTemperatureMin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'heatingTemperatureMin' to null.");
                } else {
                    objProxy.realmSet$heatingTemperatureMin((int) reader.nextInt());
                }
            } else if (name.equals("heatingTemperatureMax")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'heatingTemperatureMax' to null.");
                } else {
                    objProxy.realmSet$heatingTemperatureMax((int) reader.nextInt());
                }
            } else if (name.equals("coolingTemperatureMin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'coolingTemperatureMin' to null.");
                } else {
                    objProxy.realmSet$coolingTemperatureMin((int) reader.nextInt());
                }
            } else if (name.equals("coolingTemperatureMax")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'coolingTemperatureMax' to null.");
                } else {
                    objProxy.realmSet$coolingTemperatureMax((int) reader.nextInt());
                }
            } else {
                // Names this model does not know are skipped with their values, so extra keys in
                // the input do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm stores the whole graph, including the nested Thermostat and TOneSettings
        // objects, and returns the managed version.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an existing managed object untouched when it already lives in this Realm's file.
     * Otherwise it returns a cached copy, or copies the object.
     */
    public static TOneIndicator copyOrUpdate(Realm realm, TOneIndicator object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm on another thread is rejected outright rather than
                // read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so no copy is made.
                // Objects from a Realm with another path fall through and are copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their new managed copies, so an object met twice in one
        // copy operation becomes one row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (TOneIndicator) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies every property from newObject into it, copying linked
     * Thermostat and TOneSettings objects as needed.
     */
    @SuppressWarnings("cast")
    public static TOneIndicator copy(Realm realm, TOneIndicator newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TOneIndicator) cachedRealmObject;
        }

        // false turns off default values, so the model's initial field values are not written.
        // Every column is then set explicitly below, except the thermostats list when the source
        // has none.
        TOneIndicator realmObject = realm.createObjectInternal(TOneIndicator.class, false, Collections.<String>emptyList());
        // The new object goes into the cache before any link is followed. A cycle leading back to
        // newObject then finds this row instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        TOneIndicatorRealmProxyInterface realmObjectSource = (TOneIndicatorRealmProxyInterface) newObject;
        TOneIndicatorRealmProxyInterface realmObjectCopy = (TOneIndicatorRealmProxyInterface) realmObject;

        RealmList<Thermostat> thermostatsList = realmObjectSource.realmGet$thermostats();
        // A null source list leaves the new row's list as created. Otherwise the list is cleared
        // and rebuilt in source order.
        if (thermostatsList != null) {
            RealmList<Thermostat> thermostatsRealmList = realmObjectCopy.realmGet$thermostats();
            thermostatsRealmList.clear();
            for (int i = 0; i < thermostatsList.size(); i++) {
                Thermostat thermostatsItem = thermostatsList.get(i);
                // Reuses an already-copied Thermostat from the cache; otherwise copyOrUpdate
                // either keeps an object already in this Realm or copies it.
                Thermostat cachethermostats = (Thermostat) cache.get(thermostatsItem);
                if (cachethermostats != null) {
                    thermostatsRealmList.add(cachethermostats);
                } else {
                    thermostatsRealmList.add(ThermostatRealmProxy.copyOrUpdate(realm, thermostatsItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$airMode(realmObjectSource.realmGet$airMode());
        realmObjectCopy.realmSet$waterMode(realmObjectSource.realmGet$waterMode());
        realmObjectCopy.realmSet$startDate(realmObjectSource.realmGet$startDate());
        realmObjectCopy.realmSet$endDate(realmObjectSource.realmGet$endDate());
        realmObjectCopy.realmSet$antifreeze(realmObjectSource.realmGet$antifreeze());
        realmObjectCopy.realmSet$loungeTemperature(realmObjectSource.realmGet$loungeTemperature());
        realmObjectCopy.realmSet$waterQuantity(realmObjectSource.realmGet$waterQuantity());

        TOneSettings settingsObj = realmObjectSource.realmGet$settings();
        // A null source link clears the new row's link; otherwise a cached or freshly copied
        // TOneSettings is linked.
        if (settingsObj == null) {
            realmObjectCopy.realmSet$settings(null);
        } else {
            TOneSettings cachesettings = (TOneSettings) cache.get(settingsObj);
            if (cachesettings != null) {
                realmObjectCopy.realmSet$settings(cachesettings);
            } else {
                realmObjectCopy.realmSet$settings(TOneSettingsRealmProxy.copyOrUpdate(realm, settingsObj, update, cache));
            }
        }

        realmObjectCopy.realmSet$heatingTemperatureMin(realmObjectSource.realmGet$heatingTemperatureMin());
        realmObjectCopy.realmSet$heatingTemperatureMax(realmObjectSource.realmGet$heatingTemperatureMax());
        realmObjectCopy.realmSet$coolingTemperatureMin(realmObjectSource.realmGet$coolingTemperatureMin());
        realmObjectCopy.realmSet$coolingTemperatureMax(realmObjectSource.realmGet$coolingTemperatureMax());
        // Returns the managed copy, not the source object.
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native setters, bypassing proxies, and
     * returns its row index. An object already managed by this same Realm path is not written
     * again; its existing row index is returned.
     */
    public static long insert(Realm realm, TOneIndicator object, Map<RealmModel, Long> cache) {
        // The check is by path only, unlike copyOrUpdate, and there is no thread check here.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TOneIndicator.class);
        long tableNativePtr = table.getNativePtr();
        TOneIndicatorColumnInfo columnInfo = (TOneIndicatorColumnInfo) realm.getSchema().getColumnInfo(TOneIndicator.class);
        // Each call creates a new row; nothing here looks for an existing row with the same
        // content.
        long rowIndex = OsObject.createRow(table);
        // Cached before the links are written, so a nested object that refers back to this one
        // reuses this row index.
        cache.put(object, rowIndex);
        TOneIndicatorRealmProxyInterface objProxy = (TOneIndicatorRealmProxyInterface) object;

        RealmList<Thermostat> thermostatsList = objProxy.realmGet$thermostats();
        if (thermostatsList != null) {
            // The OsList wraps the new row's thermostats column. Each item's row index comes from
            // the cache or from inserting that Thermostat first.
            OsList thermostatsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thermostatsIndex);
            for (Thermostat thermostatsItem : thermostatsList) {
                // Items already inserted in this pass are linked by their cached index instead of
                // being inserted again.
                Long cacheItemIndexthermostats = cache.get(thermostatsItem);
                if (cacheItemIndexthermostats == null) {
                    cacheItemIndexthermostats = ThermostatRealmProxy.insert(realm, thermostatsItem, cache);
                }
                thermostatsOsList.addRow(cacheItemIndexthermostats);
            }
        }


        String realmGet$airMode = objProxy.realmGet$airMode();
        // Null strings and dates are skipped rather than written, so the cell keeps the new row's
        // initial value.
        if (realmGet$airMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.airModeIndex, rowIndex, realmGet$airMode, false);
        }

        String realmGet$waterMode = objProxy.realmGet$waterMode();
        if (realmGet$waterMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.waterModeIndex, rowIndex, realmGet$waterMode, false);
        }

        java.util.Date realmGet$startDate = objProxy.realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        }

        java.util.Date realmGet$endDate = objProxy.realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        }

        // Required primitive columns are always written, since the getters never return null for
        // them.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.antifreezeIndex, rowIndex, objProxy.realmGet$antifreeze(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.loungeTemperatureIndex, rowIndex, objProxy.realmGet$loungeTemperature(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.waterQuantityIndex, rowIndex, objProxy.realmGet$waterQuantity(), false);

        TOneSettings settingsObj = objProxy.realmGet$settings();
        if (settingsObj != null) {
            // The settings link is set only when present. A cached row index is reused, otherwise
            // the TOneSettings object is inserted first.
            Long cachesettings = cache.get(settingsObj);
            if (cachesettings == null) {
                cachesettings = TOneSettingsRealmProxy.insert(realm, settingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.settingsIndex, rowIndex, cachesettings, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.heatingTemperatureMinIndex, rowIndex, objProxy.realmGet$heatingTemperatureMin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heatingTemperatureMaxIndex, rowIndex, objProxy.realmGet$heatingTemperatureMax(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.coolingTemperatureMinIndex, rowIndex, objProxy.realmGet$coolingTemperatureMin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.coolingTemperatureMaxIndex, rowIndex, objProxy.realmGet$coolingTemperatureMax(), false);
        // The row index lets callers such as nested insert calls link to this row.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are looked up once and
     * reused for every object from the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TOneIndicator.class);
        long tableNativePtr = table.getNativePtr();
        TOneIndicatorColumnInfo columnInfo = (TOneIndicatorColumnInfo) realm.getSchema().getColumnInfo(TOneIndicator.class);
        TOneIndicator object = null;
        while (objects.hasNext()) {
            object = (TOneIndicator) objects.next();
            // Objects already in the cache, whether inserted earlier in the batch or reached as a
            // link, are skipped, so each object gets at most one row.
            if(!cache.containsKey(object)) {
                // An object already stored in this Realm file only gets its existing row index
                // recorded, so later links to it point at that row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                TOneIndicatorRealmProxyInterface objProxy = (TOneIndicatorRealmProxyInterface) object;

                RealmList<Thermostat> thermostatsList = objProxy.realmGet$thermostats();
                if (thermostatsList != null) {
                    OsList thermostatsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thermostatsIndex);
                    for (Thermostat thermostatsItem : thermostatsList) {
                        Long cacheItemIndexthermostats = cache.get(thermostatsItem);
                        if (cacheItemIndexthermostats == null) {
                            cacheItemIndexthermostats = ThermostatRealmProxy.insert(realm, thermostatsItem, cache);
                        }
                        thermostatsOsList.addRow(cacheItemIndexthermostats);
                    }
                }


                String realmGet$airMode = objProxy.realmGet$airMode();
                if (realmGet$airMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.airModeIndex, rowIndex, realmGet$airMode, false);
                }

                String realmGet$waterMode = objProxy.realmGet$waterMode();
                if (realmGet$waterMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.waterModeIndex, rowIndex, realmGet$waterMode, false);
                }

                java.util.Date realmGet$startDate = objProxy.realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
                }

                java.util.Date realmGet$endDate = objProxy.realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.antifreezeIndex, rowIndex, objProxy.realmGet$antifreeze(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.loungeTemperatureIndex, rowIndex, objProxy.realmGet$loungeTemperature(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.waterQuantityIndex, rowIndex, objProxy.realmGet$waterQuantity(), false);

                TOneSettings settingsObj = objProxy.realmGet$settings();
                if (settingsObj != null) {
                    Long cachesettings = cache.get(settingsObj);
                    if (cachesettings == null) {
                        cachesettings = TOneSettingsRealmProxy.insert(realm, settingsObj, cache);
                    }
                    // This path sets the link through the Table object rather than the static
                    // native call used in the single-object insert.
                    table.setLink(columnInfo.settingsIndex, rowIndex, cachesettings, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.heatingTemperatureMinIndex, rowIndex, objProxy.realmGet$heatingTemperatureMin(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heatingTemperatureMaxIndex, rowIndex, objProxy.realmGet$heatingTemperatureMax(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.coolingTemperatureMinIndex, rowIndex, objProxy.realmGet$coolingTemperatureMin(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.coolingTemperatureMaxIndex, rowIndex, objProxy.realmGet$coolingTemperatureMax(), false);
            }
        }
    }

    /**
     * Like insert, but null strings, dates and the settings link are written as explicit nulls,
     * and list items go through insertOrUpdate. It still creates a new row for every object not
     * already managed here.
     */
    public static long insertOrUpdate(Realm realm, TOneIndicator object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(TOneIndicator.class);
        long tableNativePtr = table.getNativePtr();
        TOneIndicatorColumnInfo columnInfo = (TOneIndicatorColumnInfo) realm.getSchema().getColumnInfo(TOneIndicator.class);
        // A new row is created unconditionally; the "update" part affects only how linked objects
        // are written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        TOneIndicatorRealmProxyInterface objProxy = (TOneIndicatorRealmProxyInterface) object;


        // The list is opened before the source list is read, so its size can be compared with the
        // source list's size below.
        OsList thermostatsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thermostatsIndex);
        RealmList<Thermostat> thermostatsList = objProxy.realmGet$thermostats();
        // When the sizes match, each slot is pointed at the item's row; otherwise the list is
        // cleared and refilled. Example: 3 source items against an empty list clears it and
        // appends 3.
        if (thermostatsList != null && thermostatsList.size() == thermostatsOsList.size()) {
            // Same size: overwrite each row in place.
            int objects = thermostatsList.size();
            for (int i = 0; i < objects; i++) {
                Thermostat thermostatsItem = thermostatsList.get(i);
                Long cacheItemIndexthermostats = cache.get(thermostatsItem);
                if (cacheItemIndexthermostats == null) {
                    cacheItemIndexthermostats = ThermostatRealmProxy.insertOrUpdate(realm, thermostatsItem, cache);
                }
                thermostatsOsList.setRow(i, cacheItemIndexthermostats);
            }
        } else {
            // Runs for a null source list too, which leaves the stored list empty.
            thermostatsOsList.removeAll();
            if (thermostatsList != null) {
                for (Thermostat thermostatsItem : thermostatsList) {
                    Long cacheItemIndexthermostats = cache.get(thermostatsItem);
                    if (cacheItemIndexthermostats == null) {
                        cacheItemIndexthermostats = ThermostatRealmProxy.insertOrUpdate(realm, thermostatsItem, cache);
                    }
                    thermostatsOsList.addRow(cacheItemIndexthermostats);
                }
            }
        }

        String realmGet$airMode = objProxy.realmGet$airMode();
        if (realmGet$airMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.airModeIndex, rowIndex, realmGet$airMode, false);
        } else {
            // An explicit null is written, so a null in the object clears any earlier value in the
            // cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.airModeIndex, rowIndex, false);
        }

        String realmGet$waterMode = objProxy.realmGet$waterMode();
        if (realmGet$waterMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.waterModeIndex, rowIndex, realmGet$waterMode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.waterModeIndex, rowIndex, false);
        }

        java.util.Date realmGet$startDate = objProxy.realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }

        java.util.Date realmGet$endDate = objProxy.realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.antifreezeIndex, rowIndex, objProxy.realmGet$antifreeze(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.loungeTemperatureIndex, rowIndex, objProxy.realmGet$loungeTemperature(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.waterQuantityIndex, rowIndex, objProxy.realmGet$waterQuantity(), false);

        TOneSettings settingsObj = objProxy.realmGet$settings();
        if (settingsObj != null) {
            Long cachesettings = cache.get(settingsObj);
            if (cachesettings == null) {
                cachesettings = TOneSettingsRealmProxy.insertOrUpdate(realm, settingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.settingsIndex, rowIndex, cachesettings, false);
        } else {
            // A null settings object clears the link instead of leaving it as it was.
            Table.nativeNullifyLink(tableNativePtr,columnInfo.settingsIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.heatingTemperatureMinIndex, rowIndex, objProxy.realmGet$heatingTemperatureMin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heatingTemperatureMaxIndex, rowIndex, objProxy.realmGet$heatingTemperatureMax(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.coolingTemperatureMinIndex, rowIndex, objProxy.realmGet$coolingTemperatureMin(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.coolingTemperatureMaxIndex, rowIndex, objProxy.realmGet$coolingTemperatureMax(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert: cached objects
     * are skipped and objects already in this Realm only record their row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(TOneIndicator.class);
        long tableNativePtr = table.getNativePtr();
        TOneIndicatorColumnInfo columnInfo = (TOneIndicatorColumnInfo) realm.getSchema().getColumnInfo(TOneIndicator.class);
        TOneIndicator object = null;
        while (objects.hasNext()) {
            object = (TOneIndicator) objects.next();
            // Cached objects are skipped entirely, so an object repeated in the iterator is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // Opened per object right after its row is created; the size comparison below then
                // decides between overwriting slots and clearing and refilling.
                OsList thermostatsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.thermostatsIndex);
                TOneIndicatorRealmProxyInterface objProxy = (TOneIndicatorRealmProxyInterface) object;

                RealmList<Thermostat> thermostatsList = objProxy.realmGet$thermostats();
                if (thermostatsList != null && thermostatsList.size() == thermostatsOsList.size()) {
                    // Same size: overwrite each row in place.
                    int objectsCount = thermostatsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Thermostat thermostatsItem = thermostatsList.get(i);
                        Long cacheItemIndexthermostats = cache.get(thermostatsItem);
                        if (cacheItemIndexthermostats == null) {
                            cacheItemIndexthermostats = ThermostatRealmProxy.insertOrUpdate(realm, thermostatsItem, cache);
                        }
                        thermostatsOsList.setRow(i, cacheItemIndexthermostats);
                    }
                } else {
                    thermostatsOsList.removeAll();
                    if (thermostatsList != null) {
                        for (Thermostat thermostatsItem : thermostatsList) {
                            Long cacheItemIndexthermostats = cache.get(thermostatsItem);
                            if (cacheItemIndexthermostats == null) {
                                cacheItemIndexthermostats = ThermostatRealmProxy.insertOrUpdate(realm, thermostatsItem, cache);
                            }
                            thermostatsOsList.addRow(cacheItemIndexthermostats);
                        }
                    }
                }

                String realmGet$airMode = objProxy.realmGet$airMode();
                if (realmGet$airMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.airModeIndex, rowIndex, realmGet$airMode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.airModeIndex, rowIndex, false);
                }

                String realmGet$waterMode = objProxy.realmGet$waterMode();
                if (realmGet$waterMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.waterModeIndex, rowIndex, realmGet$waterMode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.waterModeIndex, rowIndex, false);
                }

                java.util.Date realmGet$startDate = objProxy.realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
                }

                java.util.Date realmGet$endDate = objProxy.realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.antifreezeIndex, rowIndex, objProxy.realmGet$antifreeze(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.loungeTemperatureIndex, rowIndex, objProxy.realmGet$loungeTemperature(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.waterQuantityIndex, rowIndex, objProxy.realmGet$waterQuantity(), false);

                TOneSettings settingsObj = objProxy.realmGet$settings();
                if (settingsObj != null) {
                    Long cachesettings = cache.get(settingsObj);
                    if (cachesettings == null) {
                        cachesettings = TOneSettingsRealmProxy.insertOrUpdate(realm, settingsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.settingsIndex, rowIndex, cachesettings, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr,columnInfo.settingsIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.heatingTemperatureMinIndex, rowIndex, objProxy.realmGet$heatingTemperatureMin(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heatingTemperatureMaxIndex, rowIndex, objProxy.realmGet$heatingTemperatureMax(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.coolingTemperatureMinIndex, rowIndex, objProxy.realmGet$coolingTemperatureMin(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.coolingTemperatureMaxIndex, rowIndex, objProxy.realmGet$coolingTemperatureMax(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed TOneIndicator, following links down to maxDepth. The
     * cache records the shallowest depth at which each object was copied.
     */
    public static TOneIndicator createDetachedCopy(TOneIndicator realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null. A linked object lying
        // deeper than maxDepth therefore becomes null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TOneIndicator unmanagedObject;
        // The first time an object is seen, a new unmanaged instance is cached with the current
        // depth before its fields are filled, so cycles resolve to this instance.
        if (cachedObject == null) {
            unmanagedObject = new TOneIndicator();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a greater depth, the existing copy is returned as
                // it is, without refilling its fields.
                return (TOneIndicator)cachedObject.object;
            }
            // Reached at a shallower depth, the same instance is refilled so that links the deeper
            // visit cut off are now followed.
            unmanagedObject = (TOneIndicator)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        TOneIndicatorRealmProxyInterface unmanagedCopy = (TOneIndicatorRealmProxyInterface) unmanagedObject;
        TOneIndicatorRealmProxyInterface realmSource = (TOneIndicatorRealmProxyInterface) realmObject;
        // At exactly maxDepth the list is set to null rather than copied. Example: maxDepth 0
        // gives a copy with thermostats null and, through the settings call at depth 1, settings
        // null.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$thermostats(null);
        } else {
            RealmList<Thermostat> managedthermostatsList = realmSource.realmGet$thermostats();
            RealmList<Thermostat> unmanagedthermostatsList = new RealmList<Thermostat>();
            unmanagedCopy.realmSet$thermostats(unmanagedthermostatsList);
            // List items are copied one level deeper. Example: at depth 0 with maxDepth 1 each
            // Thermostat is copied at depth 1, where its own links stop.
            int nextDepth = currentDepth + 1;
            int size = managedthermostatsList.size();
            for (int i = 0; i < size; i++) {
                // Items the helper returns as null, because they are beyond the limit, are still
                // added, so the copied list keeps the source list's length.
                Thermostat item = ThermostatRealmProxy.createDetachedCopy(managedthermostatsList.get(i), nextDepth, maxDepth, cache);
                unmanagedthermostatsList.add(item);
            }
        }
        unmanagedCopy.realmSet$airMode(realmSource.realmGet$airMode());
        unmanagedCopy.realmSet$waterMode(realmSource.realmGet$waterMode());
        unmanagedCopy.realmSet$startDate(realmSource.realmGet$startDate());
        unmanagedCopy.realmSet$endDate(realmSource.realmGet$endDate());
        unmanagedCopy.realmSet$antifreeze(realmSource.realmGet$antifreeze());
        unmanagedCopy.realmSet$loungeTemperature(realmSource.realmGet$loungeTemperature());
        unmanagedCopy.realmSet$waterQuantity(realmSource.realmGet$waterQuantity());

        // Deep copy of settings
        unmanagedCopy.realmSet$settings(TOneSettingsRealmProxy.createDetachedCopy(realmSource.realmGet$settings(), currentDepth + 1, maxDepth, cache));

        unmanagedCopy.realmSet$heatingTemperatureMin(realmSource.realmGet$heatingTemperatureMin());
        unmanagedCopy.realmSet$heatingTemperatureMax(realmSource.realmGet$heatingTemperatureMax());
        unmanagedCopy.realmSet$coolingTemperatureMin(realmSource.realmGet$coolingTemperatureMin());
        unmanagedCopy.realmSet$coolingTemperatureMax(realmSource.realmGet$coolingTemperatureMax());

        // Returns the cached instance, so callers that share the cache see the same object for the
        // same source row.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // isValid is checked first, since the getters below would fail on a deleted row or a
        // closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TOneIndicator = proxy[");
        {
            stringBuilder.append("{thermostats:");
            // Printing only the count avoids reading every linked Thermostat. Example: three links
            // print as RealmList<Thermostat>[3].
            stringBuilder.append("RealmList<Thermostat>[").append(realmGet$thermostats().size()).append("]");
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{airMode:");
            stringBuilder.append(realmGet$airMode() != null ? realmGet$airMode() : "null");
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{waterMode:");
            stringBuilder.append(realmGet$waterMode() != null ? realmGet$waterMode() : "null");
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{startDate:");
            stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{endDate:");
            stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{antifreeze:");
            stringBuilder.append(realmGet$antifreeze());
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{loungeTemperature:");
            stringBuilder.append(realmGet$loungeTemperature());
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{waterQuantity:");
            stringBuilder.append(realmGet$waterQuantity());
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{settings:");
            // Prints only whether a link exists, which keeps the output short and avoids following
            // the link's own links.
            stringBuilder.append(realmGet$settings() != null ? "TOneSettings" : "null");
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{heatingTemperatureMin:");
            stringBuilder.append(realmGet$heatingTemperatureMin());
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{heatingTemperatureMax:");
            stringBuilder.append(realmGet$heatingTemperatureMax());
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{coolingTemperatureMin:");
            stringBuilder.append(realmGet$coolingTemperatureMin());
        }
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{coolingTemperatureMax:");
            stringBuilder.append(realmGet$coolingTemperatureMax());
        }
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers and RealmObject access to this proxy's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 mixing. Example: with a null path and a null table name the result is 31
        // * (31 * 17) plus the folded row index, so row 5 gives 16337 + 5 = 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high half onto its low half; for an
        // index below 2^32 this is just the index.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another TOneIndicatorRealmProxy can be equal; an unmanaged TOneIndicator never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        TOneIndicatorRealmProxy aTOneIndicator = (TOneIndicatorRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTOneIndicator.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTOneIndicator.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after path and table, so rows with the same index in different files or
        // tables stay unequal.
        if (proxyState.getRow$realm().getIndex() != aTOneIndicator.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
