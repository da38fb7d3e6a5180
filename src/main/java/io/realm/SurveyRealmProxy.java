/*
 * Maps the Survey model onto a Realm table of fourteen required integer columns. SurveyColumnInfo
 * resolves each property name to a column index once per schema. A proxy instance reads and writes
 * its bound Row through those indices after realm$injectObjectContext fills proxyState and
 * columnInfo. Static helpers build managed objects from a JSONObject or a JsonReader, copy objects
 * into a realm through an identity cache, write rows directly through Table.nativeSetLong in the
 * insert methods, and make depth-limited detached copies. FIELD_NAMES, the expected schema and
 * SurveyColumnInfo list the properties in the same order, and equality and hashing follow the
 * realm path, table name and row index rather than field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dalrivan.aldes.data.models.Survey;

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

/**
 * Subclass of Survey whose instances are bound to one table row. Every getter and setter goes
 * through proxyState instead of Survey's own fields, so an instance is usable only after
 * realm$injectObjectContext has run, and reads and writes only while its realm passes
 * checkIfValid.
 */
@SuppressWarnings("all")
public class SurveyRealmProxy extends Survey
    implements RealmObjectProxy, SurveyRealmProxyInterface {

    /**
     * Holds the column index of each Survey property for one schema. Every index field added here
     * must be assigned both in the schema constructor and in the two-argument copy; otherwise
     * copies made through copy(boolean) carry the long default of zero for it.
     */
    static final class SurveyColumnInfo extends ColumnInfo {
        /**
         * Each field stores what addColumnDetails returned for the property named on the matching
         * line of the schema constructor; getters, setters and the insert methods pass these
         * values as column indices.
         */
        long adultsIndex;
        long kidsIndex;
        long dwellingIndexIndex;
        long livingIndexIndex;
        long areaIndexIndex;
        long allergiesIndexIndex;
        long headachesIndexIndex;
        long impactOnHealthIndexIndex;
        long improvingAirIndexIndex;
        long systemIndexIndex;
        long equipmentIndexIndex;
        long interestIndexIndex;
        long concernedIndexIndex;
        long whyIndexIndex;

        /**
         * Looks up the object schema named "Survey" and registers the fourteen property names in
         * turn; the 14 passed to super matches the number of addColumnDetails calls below.
         */
        SurveyColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            // The name must be the one used in createExpectedObjectSchemaInfo and
            // getSimpleClassName, or this lookup would not match the schema this class describes.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Survey");
            this.adultsIndex = addColumnDetails("adults", objectSchemaInfo);
            this.kidsIndex = addColumnDetails("kids", objectSchemaInfo);
            this.dwellingIndexIndex = addColumnDetails("dwellingIndex", objectSchemaInfo);
            this.livingIndexIndex = addColumnDetails("livingIndex", objectSchemaInfo);
            this.areaIndexIndex = addColumnDetails("areaIndex", objectSchemaInfo);
            this.allergiesIndexIndex = addColumnDetails("allergiesIndex", objectSchemaInfo);
            this.headachesIndexIndex = addColumnDetails("headachesIndex", objectSchemaInfo);
            this.impactOnHealthIndexIndex = addColumnDetails("impactOnHealthIndex", objectSchemaInfo);
            this.improvingAirIndexIndex = addColumnDetails("improvingAirIndex", objectSchemaInfo);
            this.systemIndexIndex = addColumnDetails("systemIndex", objectSchemaInfo);
            this.equipmentIndexIndex = addColumnDetails("equipmentIndex", objectSchemaInfo);
            this.interestIndexIndex = addColumnDetails("interestIndex", objectSchemaInfo);
            this.concernedIndexIndex = addColumnDetails("concernedIndex", objectSchemaInfo);
            this.whyIndexIndex = addColumnDetails("whyIndex", objectSchemaInfo);
        }

        /**
         * The base constructor handles the mutate flag, then copy(src, this) transfers the
         * fourteen indices, because the base class has no knowledge of these subclass fields.
         */
        SurveyColumnInfo(ColumnInfo src, boolean mutate) {
            super(src, mutate);
            copy(src, this);
        }

        /**
         * Returns a new SurveyColumnInfo carrying this instance's indices and the given mutate
         * flag, through the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutate) {
            return new SurveyColumnInfo(this, mutate);
        }

        /**
         * Both arguments are cast to SurveyColumnInfo, so another ColumnInfo subclass throws
         * ClassCastException; every index in dst is overwritten and src is left unchanged.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SurveyColumnInfo src = (SurveyColumnInfo) rawSrc;
            final SurveyColumnInfo dst = (SurveyColumnInfo) rawDst;
            dst.adultsIndex = src.adultsIndex;
            dst.kidsIndex = src.kidsIndex;
            dst.dwellingIndexIndex = src.dwellingIndexIndex;
            dst.livingIndexIndex = src.livingIndexIndex;
            dst.areaIndexIndex = src.areaIndexIndex;
            dst.allergiesIndexIndex = src.allergiesIndexIndex;
            dst.headachesIndexIndex = src.headachesIndexIndex;
            dst.impactOnHealthIndexIndex = src.impactOnHealthIndexIndex;
            dst.improvingAirIndexIndex = src.improvingAirIndexIndex;
            dst.systemIndexIndex = src.systemIndexIndex;
            dst.equipmentIndexIndex = src.equipmentIndexIndex;
            dst.interestIndexIndex = src.interestIndexIndex;
            dst.concernedIndexIndex = src.concernedIndexIndex;
            dst.whyIndexIndex = src.whyIndexIndex;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set by realm$injectObjectContext from the object context; every accessor reads its column
     * index from here, so it must be set before any getter or setter runs.
     */
    private SurveyColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row. It stays null until realm$injectObjectContext runs,
     * and its under-construction flag decides which branch the setters take.
     */
    private ProxyState<Survey> proxyState;
    /**
     * Property names in the same order as the columns in SurveyColumnInfo and the expected schema,
     * wrapped unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("adults");
        fieldNames.add("kids");
        fieldNames.add("dwellingIndex");
        fieldNames.add("livingIndex");
        fieldNames.add("areaIndex");
        fieldNames.add("allergiesIndex");
        fieldNames.add("headachesIndex");
        fieldNames.add("impactOnHealthIndex");
        fieldNames.add("improvingAirIndex");
        fieldNames.add("systemIndex");
        fieldNames.add("equipmentIndex");
        fieldNames.add("interestIndex");
        fieldNames.add("concernedIndex");
        fieldNames.add("whyIndex");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have filled it, or this
     * throws NullPointerException. Setter calls made before this point take the under-construction
     * branch; calls made after it take the normal write path.
     */
    SurveyRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, default-value flag and excluded fields from the current object
     * context into a new ProxyState. The null check turns repeated calls into no-ops, so the first
     * context seen stays. The column info from the same context is cast to SurveyColumnInfo, so
     * that context must have been prepared for the Survey table.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SurveyColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Survey>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the realm, then reads the adults column of the bound row as a long and narrows it
     * to int. Values written through the int setters round-trip unchanged, so a stored 2 reads
     * back as 2; the cast keeps only the low 32 bits of anything larger.
     */
    @SuppressWarnings("cast")
    public int realmGet$adults() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.adultsIndex);
    }

    /**
     * While the proxy is under construction, the value is written only when the context accepted
     * default values, and then through the table call with a trailing true, where the insert
     * methods pass false; otherwise it is dropped. After construction the realm is validated and
     * the row's setLong stores the int widened to long.
     */
    public void realmSet$adults(int value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here leaves the column with whatever value the row had when it was
            // created.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.adultsIndex, row.getIndex(), value, true);
            return;
        }

        // checkIfValid throws before any write when the realm can no longer be used, so no partial
        // state is written.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.adultsIndex, value);
    }

    /**
     * Same path as realmGet$adults: validity check, then the kids column read as a long and
     * narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$kids() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.kidsIndex);
    }

    /**
     * Follows realmSet$adults: under construction the value is kept only when defaults are
     * accepted, otherwise it goes to the kids column after the validity check.
     */
    public void realmSet$kids(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.kidsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.kidsIndex, value);
    }

    /**
     * Reads the column registered for "dwellingIndex" through dwellingIndexIndex, after the same
     * validity check as the other getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$dwellingIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dwellingIndexIndex);
    }

    /**
     * Writes the "dwellingIndex" column, with the same under-construction and default-value rule
     * as realmSet$adults.
     */
    public void realmSet$dwellingIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dwellingIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dwellingIndexIndex, value);
    }

    /**
     * Reads the "livingIndex" column through livingIndexIndex and narrows the stored long to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$livingIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.livingIndexIndex);
    }

    /**
     * Writes the "livingIndex" column; during construction the value is discarded unless defaults
     * are accepted.
     */
    public void realmSet$livingIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.livingIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.livingIndexIndex, value);
    }

    /**
     * Reads the "areaIndex" column through areaIndexIndex after checking the realm is valid.
     */
    @SuppressWarnings("cast")
    public int realmGet$areaIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.areaIndexIndex);
    }

    /**
     * Writes the "areaIndex" column using the same two-branch logic as the other setters.
     */
    public void realmSet$areaIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.areaIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.areaIndexIndex, value);
    }

    /**
     * Reads the "allergiesIndex" column through allergiesIndexIndex and narrows it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$allergiesIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.allergiesIndexIndex);
    }

    /**
     * Writes the "allergiesIndex" column; under construction the value is written only when
     * defaults are accepted.
     */
    public void realmSet$allergiesIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.allergiesIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.allergiesIndexIndex, value);
    }

    /**
     * Reads the "headachesIndex" column through headachesIndexIndex after the validity check.
     */
    @SuppressWarnings("cast")
    public int realmGet$headachesIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.headachesIndexIndex);
    }

    /**
     * Writes the "headachesIndex" column with the same construction-time rule as realmSet$adults.
     */
    public void realmSet$headachesIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.headachesIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.headachesIndexIndex, value);
    }

    /**
     * Reads the "impactOnHealthIndex" column through impactOnHealthIndexIndex and narrows it to
     * int.
     */
    @SuppressWarnings("cast")
    public int realmGet$impactOnHealthIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.impactOnHealthIndexIndex);
    }

    /**
     * Writes the "impactOnHealthIndex" column; construction-time writes depend on the
     * accept-default flag.
     */
    public void realmSet$impactOnHealthIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.impactOnHealthIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.impactOnHealthIndexIndex, value);
    }

    /**
     * Reads the "improvingAirIndex" column through improvingAirIndexIndex after checking the
     * realm.
     */
    @SuppressWarnings("cast")
    public int realmGet$improvingAirIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.improvingAirIndexIndex);
    }

    /**
     * Writes the "improvingAirIndex" column, following the same two branches as every setter here.
     */
    public void realmSet$improvingAirIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.improvingAirIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.improvingAirIndexIndex, value);
    }

    /**
     * Reads the "systemIndex" column through systemIndexIndex and narrows the long to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$systemIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.systemIndexIndex);
    }

    /**
     * Writes the "systemIndex" column; during construction the value is kept only when defaults
     * are accepted.
     */
    public void realmSet$systemIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.systemIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.systemIndexIndex, value);
    }

    /**
     * Reads the "equipmentIndex" column through equipmentIndexIndex after the validity check.
     */
    @SuppressWarnings("cast")
    public int realmGet$equipmentIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.equipmentIndexIndex);
    }

    /**
     * Writes the "equipmentIndex" column with the same default-value handling as realmSet$adults.
     */
    public void realmSet$equipmentIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.equipmentIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.equipmentIndexIndex, value);
    }

    /**
     * Reads the "interestIndex" column through interestIndexIndex and narrows it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$interestIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.interestIndexIndex);
    }

    /**
     * Writes the "interestIndex" column; after construction the realm is validated before the row
     * write.
     */
    public void realmSet$interestIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.interestIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.interestIndexIndex, value);
    }

    /**
     * Reads the "concernedIndex" column through concernedIndexIndex after checking the realm.
     */
    @SuppressWarnings("cast")
    public int realmGet$concernedIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.concernedIndexIndex);
    }

    /**
     * Writes the "concernedIndex" column, with construction-time writes gated by the
     * accept-default flag.
     */
    public void realmSet$concernedIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.concernedIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.concernedIndexIndex, value);
    }

    /**
     * Reads the "whyIndex" column through whyIndexIndex and narrows the stored long to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$whyIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.whyIndexIndex);
    }

    /**
     * Writes the "whyIndex" column using the same under-construction rule as the other setters.
     */
    public void realmSet$whyIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.whyIndexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.whyIndexIndex, value);
    }

    /**
     * Describes the schema the proxy expects: 14 persisted properties and 0 computed ones. Each is
     * an INTEGER column that is not a primary key, not indexed and required, which matches the
     * JSON readers rejecting nulls. The order of properties here matches FIELD_NAMES and
     * SurveyColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Survey", 14, 0);
        builder.addPersistedProperty("adults", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("kids", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dwellingIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("livingIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("areaIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("allergiesIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("headachesIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("impactOnHealthIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("improvingAirIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("systemIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("equipmentIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("interestIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("concernedIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("whyIndex", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema; each call returns a new SurveyColumnInfo.
     */
    public static SurveyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SurveyColumnInfo(schemaInfo);
    }

    /**
     * Returns the unmodifiable list, so callers cannot add or remove names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed Survey with no excluded fields, then copies each of the fourteen keys
     * present in json through the proxy setters. An absent key leaves its column as the new row
     * had it. A key holding JSON null throws IllegalArgumentException, and a value getInt cannot
     * convert throws JSONException. For example, {"adults":2,"kids":null} sets adults to 2 and
     * then throws at kids, leaving the later keys unread.
     */
    @SuppressWarnings("cast")
    public static Survey createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The row is created before any key is read; copy calls the same method with false as the
        // second argument.
        Survey obj = realm.createObjectInternal(Survey.class, true, excludeFields);

        final SurveyRealmProxyInterface objProxy = (SurveyRealmProxyInterface) obj;
        // Each key below follows the same pattern: skip if absent, throw if null, otherwise pass
        // getInt's result to the matching setter.
        if (json.has("adults")) {
            if (json.isNull("adults")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'adults' to null.");
            } else {
                objProxy.realmSet$adults((int) json.getInt("adults"));
            }
        }
        if (json.has("kids")) {
            if (json.isNull("kids")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'kids' to null.");
            } else {
                objProxy.realmSet$kids((int) json.getInt("kids"));
            }
        }
        if (json.has("dwellingIndex")) {
            if (json.isNull("dwellingIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dwellingIndex' to null.");
            } else {
                objProxy.realmSet$dwellingIndex((int) json.getInt("dwellingIndex"));
            }
        }
        if (json.has("livingIndex")) {
            if (json.isNull("livingIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'livingIndex' to null.");
            } else {
                objProxy.realmSet$livingIndex((int) json.getInt("livingIndex"));
            }
        }
        if (json.has("areaIndex")) {
            if (json.isNull("areaIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'areaIndex' to null.");
            } else {
                objProxy.realmSet$areaIndex((int) json.getInt("areaIndex"));
            }
        }
        if (json.has("allergiesIndex")) {
            if (json.isNull("allergiesIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'allergiesIndex' to null.");
            } else {
                objProxy.realmSet$allergiesIndex((int) json.getInt("allergiesIndex"));
            }
        }
        if (json.has("headachesIndex")) {
            if (json.isNull("headachesIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'headachesIndex' to null.");
            } else {
                objProxy.realmSet$headachesIndex((int) json.getInt("headachesIndex"));
            }
        }
        if (json.has("impactOnHealthIndex")) {
            if (json.isNull("impactOnHealthIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'impactOnHealthIndex' to null.");
            } else {
                objProxy.realmSet$impactOnHealthIndex((int) json.getInt("impactOnHealthIndex"));
            }
        }
        if (json.has("improvingAirIndex")) {
            if (json.isNull("improvingAirIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'improvingAirIndex' to null.");
            } else {
                objProxy.realmSet$improvingAirIndex((int) json.getInt("improvingAirIndex"));
            }
        }
        if (json.has("systemIndex")) {
            if (json.isNull("systemIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'systemIndex' to null.");
            } else {
                objProxy.realmSet$systemIndex((int) json.getInt("systemIndex"));
            }
        }
        if (json.has("equipmentIndex")) {
            if (json.isNull("equipmentIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'equipmentIndex' to null.");
            } else {
                objProxy.realmSet$equipmentIndex((int) json.getInt("equipmentIndex"));
            }
        }
        if (json.has("interestIndex")) {
            if (json.isNull("interestIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'interestIndex' to null.");
            } else {
                objProxy.realmSet$interestIndex((int) json.getInt("interestIndex"));
            }
        }
        if (json.has("concernedIndex")) {
            if (json.isNull("concernedIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'concernedIndex' to null.");
            } else {
                objProxy.realmSet$concernedIndex((int) json.getInt("concernedIndex"));
            }
        }
        if (json.has("whyIndex")) {
            if (json.isNull("whyIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'whyIndex' to null.");
            } else {
                objProxy.realmSet$whyIndex((int) json.getInt("whyIndex"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged Survey and only then calls copyToRealm, so an
     * exception while reading leaves the realm without a new row. Keys are matched exactly,
     * unknown keys are skipped, and a repeated key overwrites the earlier value because the last
     * setter call wins. The TargetApi annotation reflects android.util.JsonReader being available
     * from Honeycomb.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static Survey createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Survey obj = new Survey();
        final SurveyRealmProxyInterface objProxy = (SurveyRealmProxyInterface) obj;
        // beginObject throws unless the reader is positioned at the start of an object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("adults")) {
                // peek inspects the token without consuming it; skipValue consumes the null before
                // the throw, so the reader ends up past that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'adults' to null.");
                } else {
                    // nextInt throws NumberFormatException for a number that is not exactly an
                    // int, such as 2.5.
                    objProxy.realmSet$adults((int) reader.nextInt());
                }
            } else if (name.equals("kids")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'kids' to null.");
                } else {
                    objProxy.realmSet$kids((int) reader.nextInt());
                }
            } else if (name.equals("dwellingIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dwellingIndex' to null.");
                } else {
                    objProxy.realmSet$dwellingIndex((int) reader.nextInt());
                }
            } else if (name.equals("livingIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'livingIndex' to null.");
                } else {
                    objProxy.realmSet$livingIndex((int) reader.nextInt());
                }
            } else if (name.equals("areaIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'areaIndex' to null.");
                } else {
                    objProxy.realmSet$areaIndex((int) reader.nextInt());
                }
            } else if (name.equals("allergiesIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'allergiesIndex' to null.");
                } else {
                    objProxy.realmSet$allergiesIndex((int) reader.nextInt());
                }
            } else if (name.equals("headachesIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'headachesIndex' to null.");
                } else {
                    objProxy.realmSet$headachesIndex((int) reader.nextInt());
                }
            } else if (name.equals("impactOnHealthIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'impactOnHealthIndex' to null.");
                } else {
                    objProxy.realmSet$impactOnHealthIndex((int) reader.nextInt());
                }
            } else if (name.equals("improvingAirIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'improvingAirIndex' to null.");
                } else {
                    objProxy.realmSet$improvingAirIndex((int) reader.nextInt());
                }
            } else if (name.equals("systemIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'systemIndex' to null.");
                } else {
                    objProxy.realmSet$systemIndex((int) reader.nextInt());
                }
            } else if (name.equals("equipmentIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'equipmentIndex' to null.");
                } else {
                    objProxy.realmSet$equipmentIndex((int) reader.nextInt());
                }
            } else if (name.equals("interestIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'interestIndex' to null.");
                } else {
                    objProxy.realmSet$interestIndex((int) reader.nextInt());
                }
            } else if (name.equals("concernedIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'concernedIndex' to null.");
                } else {
                    objProxy.realmSet$concernedIndex((int) reader.nextInt());
                }
            } else if (name.equals("whyIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'whyIndex' to null.");
                } else {
                    objProxy.realmSet$whyIndex((int) reader.nextInt());
                }
            } else {
                // Consumes the unknown name's whole value, including any nested object or array,
                // so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace; the method returns the managed object from
        // copyToRealm, not obj.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object itself when a realm with the same path already manages it, and throws for an
     * object whose realm belongs to another thread. Any other object, whether unmanaged or managed
     * by a realm at a different path on this thread, goes to the cache check, which returns an
     * earlier copy if there is one and otherwise delegates to copy.
     */
    public static Survey copyOrUpdate(Realm realm, Survey object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so a same-path object from another thread
                // still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already created in this operation, so a Survey
        // reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Survey) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and registers it in cache before copying fields, so a later lookup
     * of newObject in the same operation returns this proxy. Values are read through the getters
     * of newObject, which may be unmanaged or managed elsewhere, and written through the new
     * proxy's setters in schema order.
     */
    public static Survey copy(Realm realm, Survey newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Survey) cachedRealmObject;
        } else {
            Survey realmObject = realm.createObjectInternal(Survey.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final SurveyRealmProxyInterface realmObjectSource = (SurveyRealmProxyInterface) newObject;
            final SurveyRealmProxyInterface realmObjectCopy = (SurveyRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$adults((int) realmObjectSource.realmGet$adults());
            realmObjectCopy.realmSet$kids((int) realmObjectSource.realmGet$kids());
            realmObjectCopy.realmSet$dwellingIndex((int) realmObjectSource.realmGet$dwellingIndex());
            realmObjectCopy.realmSet$livingIndex((int) realmObjectSource.realmGet$livingIndex());
            realmObjectCopy.realmSet$areaIndex((int) realmObjectSource.realmGet$areaIndex());
            realmObjectCopy.realmSet$allergiesIndex((int) realmObjectSource.realmGet$allergiesIndex());
            realmObjectCopy.realmSet$headachesIndex((int) realmObjectSource.realmGet$headachesIndex());
            realmObjectCopy.realmSet$impactOnHealthIndex((int) realmObjectSource.realmGet$impactOnHealthIndex());
            realmObjectCopy.realmSet$improvingAirIndex((int) realmObjectSource.realmGet$improvingAirIndex());
            realmObjectCopy.realmSet$systemIndex((int) realmObjectSource.realmGet$systemIndex());
            realmObjectCopy.realmSet$equipmentIndex((int) realmObjectSource.realmGet$equipmentIndex());
            realmObjectCopy.realmSet$interestIndex((int) realmObjectSource.realmGet$interestIndex());
            realmObjectCopy.realmSet$concernedIndex((int) realmObjectSource.realmGet$concernedIndex());
            realmObjectCopy.realmSet$whyIndex((int) realmObjectSource.realmGet$whyIndex());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row through Table.nativeSetLong without creating a proxy, and returns
     * the row index. An object already managed by a realm with the same path is not written again:
     * its existing row index is returned, and nothing is added to cache in that case.
     */
    public static long insert(Realm realm, Survey object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Column indices come from the realm's schema rather than from a proxy, which is why this
        // works for unmanaged objects.
        Table table = realm.getTable(Survey.class);
        long tableNativePtr = table.getNativePtr();
        SurveyColumnInfo columnInfo = (SurveyColumnInfo) realm.getSchema().getColumnInfo(Survey.class);
        // Recording the new index in cache before writing values lets the batch methods recognise
        // this object if it turns up again.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Values are read through the interface getters, so an object managed by a different realm
        // is read from its own row.
        Table.nativeSetLong(tableNativePtr, columnInfo.adultsIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$adults(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.kidsIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$kids(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dwellingIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$dwellingIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.livingIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$livingIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.areaIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$areaIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.allergiesIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$allergiesIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.headachesIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$headachesIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.impactOnHealthIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$impactOnHealthIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.improvingAirIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$improvingAirIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.systemIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$systemIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.equipmentIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$equipmentIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.interestIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$interestIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.concernedIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$concernedIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.whyIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$whyIndex(), false);
        return rowIndex;
    }

    /**
     * Fetches the table pointer and column info once, then handles each object not yet in cache.
     * Objects managed by a realm with the same path are recorded with their existing row index;
     * every other object gets a new row filled column by column. An object that appears twice in
     * the iterator is written only once, because its second occurrence is found in cache. The cast
     * throws ClassCastException for a model that is not a Survey.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Survey.class);
        long tableNativePtr = table.getNativePtr();
        SurveyColumnInfo columnInfo = (SurveyColumnInfo) realm.getSchema().getColumnInfo(Survey.class);
        Survey object = null;
        while (objects.hasNext()) {
            object = (Survey) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.adultsIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$adults(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.kidsIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$kids(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dwellingIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$dwellingIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.livingIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$livingIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.areaIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$areaIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.allergiesIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$allergiesIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.headachesIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$headachesIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.impactOnHealthIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$impactOnHealthIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.improvingAirIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$improvingAirIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.systemIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$systemIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.equipmentIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$equipmentIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.interestIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$interestIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.concernedIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$concernedIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.whyIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$whyIndex(), false);
            }
        }
    }

    /**
     * Takes the same steps as the single insert: an object managed by a realm with the same path
     * returns its current row index, and any other object gets a new row from OsObject.createRow
     * with all fourteen columns written and the index cached.
     */
    public static long insertOrUpdate(Realm realm, Survey object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Survey.class);
        long tableNativePtr = table.getNativePtr();
        SurveyColumnInfo columnInfo = (SurveyColumnInfo) realm.getSchema().getColumnInfo(Survey.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.adultsIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$adults(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.kidsIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$kids(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dwellingIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$dwellingIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.livingIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$livingIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.areaIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$areaIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.allergiesIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$allergiesIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.headachesIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$headachesIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.impactOnHealthIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$impactOnHealthIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.improvingAirIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$improvingAirIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.systemIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$systemIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.equipmentIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$equipmentIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.interestIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$interestIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.concernedIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$concernedIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.whyIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$whyIndex(), false);
        return rowIndex;
    }

    /**
     * Runs the same loop as the batch insert: same-path managed objects are cached with their
     * existing index, others receive a new row, and objects already in cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Survey.class);
        long tableNativePtr = table.getNativePtr();
        SurveyColumnInfo columnInfo = (SurveyColumnInfo) realm.getSchema().getColumnInfo(Survey.class);
        Survey object = null;
        while (objects.hasNext()) {
            object = (Survey) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.adultsIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$adults(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.kidsIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$kids(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dwellingIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$dwellingIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.livingIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$livingIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.areaIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$areaIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.allergiesIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$allergiesIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.headachesIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$headachesIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.impactOnHealthIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$impactOnHealthIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.improvingAirIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$improvingAirIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.systemIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$systemIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.equipmentIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$equipmentIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.interestIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$interestIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.concernedIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$concernedIndex(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.whyIndexIndex, rowIndex, ((SurveyRealmProxyInterface)object).realmGet$whyIndex(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Survey holding the current values of realmObject. It returns null when
     * realmObject is null or currentDepth exceeds maxDepth, for example depth 2 with maxDepth 1.
     * The cache keeps the shallowest depth at which each source was copied, so an object reached
     * along several paths ends up as one unmanaged instance.
     */
    public static Survey createDetachedCopy(Survey realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Survey unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Survey();
            // Registering before the fields are filled means any later lookup of the same source
            // finds this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, with minDepth 1 and the object now reached at depth 2, the existing
                // copy is returned as is.
                return (Survey)cachedObject.object;
            }
            unmanagedObject = (Survey)cachedObject.object;
            // For example, if the object was first copied at depth 3 and is now reached at depth
            // 1, the same instance is refilled below and minDepth becomes 1.
            cachedObject.minDepth = currentDepth;
        }
        // When realmObject is a SurveyRealmProxy, each getter first runs checkIfValid on its
        // realm, so the copy throws if that realm can no longer be read.
        final SurveyRealmProxyInterface unmanagedCopy = (SurveyRealmProxyInterface) unmanagedObject;
        final SurveyRealmProxyInterface realmSource = (SurveyRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$adults(realmSource.realmGet$adults());
        unmanagedCopy.realmSet$kids(realmSource.realmGet$kids());
        unmanagedCopy.realmSet$dwellingIndex(realmSource.realmGet$dwellingIndex());
        unmanagedCopy.realmSet$livingIndex(realmSource.realmGet$livingIndex());
        unmanagedCopy.realmSet$areaIndex(realmSource.realmGet$areaIndex());
        unmanagedCopy.realmSet$allergiesIndex(realmSource.realmGet$allergiesIndex());
        unmanagedCopy.realmSet$headachesIndex(realmSource.realmGet$headachesIndex());
        unmanagedCopy.realmSet$impactOnHealthIndex(realmSource.realmGet$impactOnHealthIndex());
        unmanagedCopy.realmSet$improvingAirIndex(realmSource.realmGet$improvingAirIndex());
        unmanagedCopy.realmSet$systemIndex(realmSource.realmGet$systemIndex());
        unmanagedCopy.realmSet$equipmentIndex(realmSource.realmGet$equipmentIndex());
        unmanagedCopy.realmSet$interestIndex(realmSource.realmGet$interestIndex());
        unmanagedCopy.realmSet$concernedIndex(realmSource.realmGet$concernedIndex());
        unmanagedCopy.realmSet$whyIndex(realmSource.realmGet$whyIndex());

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, before any getter runs its
     * validity check. Otherwise it lists every column in schema order, for example "Survey =
     * proxy[{adults:2},{kids:1},...,{whyIndex:0}]".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Survey = proxy[");
        stringBuilder.append("{adults:");
        stringBuilder.append(realmGet$adults());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kids:");
        stringBuilder.append(realmGet$kids());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dwellingIndex:");
        stringBuilder.append(realmGet$dwellingIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{livingIndex:");
        stringBuilder.append(realmGet$livingIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{areaIndex:");
        stringBuilder.append(realmGet$areaIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allergiesIndex:");
        stringBuilder.append(realmGet$allergiesIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headachesIndex:");
        stringBuilder.append(realmGet$headachesIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{impactOnHealthIndex:");
        stringBuilder.append(realmGet$impactOnHealthIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{improvingAirIndex:");
        stringBuilder.append(realmGet$improvingAirIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{systemIndex:");
        stringBuilder.append(realmGet$systemIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{equipmentIndex:");
        stringBuilder.append(realmGet$equipmentIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{interestIndex:");
        stringBuilder.append(realmGet$interestIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{concernedIndex:");
        stringBuilder.append(realmGet$concernedIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{whyIndex:");
        stringBuilder.append(realmGet$whyIndex());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null until realm$injectObjectContext has run; copyOrUpdate and the insert methods
     * call this on any RealmObjectProxy to find its realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity rather than its values: the realm path, table name and row index
     * are combined with the 17/31 scheme, and the long index is folded to 32 bits by XOR with its
     * upper half. With a null path and name and row index 3, the result goes 17, 527, 16337, then
     * 506450. Changing a field value leaves the hash unchanged, and proxyState must be set or this
     * throws NullPointerException.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share runtime class, realm path, table name and row
     * index, the same fields hashCode uses. Separate proxies over one row compare equal, while an
     * unmanaged Survey never equals a proxy because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SurveyRealmProxy aSurvey = (SurveyRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSurvey.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal; a null and a non-null path do not. The table-name check
        // below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSurvey.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aSurvey.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the same name used for the object schema and for the column lookup in
     * SurveyColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Survey";
    }
}
