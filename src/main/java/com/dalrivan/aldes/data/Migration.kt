/*
 * Upgrades the Realm database schema step by step from any earlier version to version 6. The
 * migrate method tests the stored version against each known version in turn. Each matching block
 * changes the schema for that version, then bumps the version so the next block also runs. A
 * database at version 0 therefore passes through every block, one at version 4 runs only the last
 * two, and one already at 6 matches none of them.
 */
package com.dalrivan.aldes.data

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

/**
 * Passed to Realm as the migration that runs when a stored database's schema version is below the
 * configured one.
 */
class Migration: RealmMigration {

    companion object {
        /**
         * Six matches the number of steps below: the blocks handle versions 0 through 5, each
         * moving up one version, so every path ends at 6.
         */
        const val DATA_BASE_VERSION_NUMBER: Int = 6
    }

    /**
     * Works on a DynamicRealm, so classes and fields are addressed by string name; a misspelt name
     * fails here at runtime, not at compile time.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Shadows the parameter with a var so each block can advance it. For example, a stored
        // version of 3 runs the blocks for 3, 4 and 5 in that order.
        var oldVersion = oldVersion
        val schema = realm.schema

        // Version 0 builds the whole first schema. Order matters because every schema.get(...)!!
        // needs its class to exist already, and !! throws if it does not. Program comes before
        // WeekPlanning, the three indicators and WeekPlanning before Product, and Token, Product
        // and Survey before User.
        if (oldVersion == 0L) {
            schema.create("EasyHomeIndicator")
                    .addField("currentQaiIndice", Int::class.java)
                    .addField("previousQaiIndice", Int::class.java)
                    .addField("keyMode", String::class.java)

            schema.create("InspirAirIndicator")
                    .addField("currentPPM", Int::class.java)
                    .addField("previousPPM", Int::class.java)
                    .addField("keyMode", String::class.java)

            schema.create("TFlowIndicator")
                    .addField("ventilationConsumption", Long::class.java)
                    .addField("PACConsumption", Long::class.java)
                    .addField("electricalConsumption", Long::class.java)
                    .addField("heatingValue", Int::class.java)
                    .addField("fillingValue", Int::class.java)
                    .addField("temperature", Int::class.java)
                    .addField("keyMode", String::class.java)

            schema.create("Program")
                    .addField("day", Int::class.java)
                    .addField("hour", Int::class.java)
                    .addField("mode", String::class.java)

            // WeekPlanning only wraps a list of Program rows.
            schema.create("WeekPlanning")
                    .addRealmListField("program", schema.get("Program")!!)

            // macAddress is the primary key, so two products cannot share one. Each product links
            // to at most one of each indicator type.
            schema.create("Product")
                    .addField("macAddress", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("serialNumber", String::class.java)
                    .addField("productRef", String::class.java)
                    .addField("name", String::class.java)
                    .addField("address", String::class.java)
                    .addField("postalCode", String::class.java)
                    .addField("city", String::class.java)
                    .addField("country", String::class.java)
                    .addField("filterValue", Int::class.java)
                    .addRealmObjectField("inspirAirIndicator", schema.get("InspirAirIndicator")!!)
                    .addRealmObjectField("tFlowIndicator", schema.get("TFlowIndicator")!!)
                    .addRealmObjectField("easyHomeIndicator", schema.get("EasyHomeIndicator")!!)
                    .addRealmObjectField("weekPlanning1", schema.get("WeekPlanning")!!)

            schema.create("Survey")
                    .addField("adults", Int::class.java)
                    .addField("kids", Int::class.java)
                    .addField("dwellingIndex", Int::class.java)
                    .addField("livingIndex", Int::class.java)
                    .addField("areaIndex", Int::class.java)
                    .addField("allergiesIndex", Int::class.java)
                    .addField("headachesIndex", Int::class.java)
                    .addField("impactOnHealthIndex", Int::class.java)
                    .addField("improvingAirIndex", Int::class.java)
                    .addField("systemIndex", Int::class.java)
                    .addField("equipmentIndex", Int::class.java)
                    .addField("interestIndex", Int::class.java)
                    .addField("concernedIndex", Int::class.java)
                    .addField("whyIndex", Int::class.java)

            // The access token string is the primary key, so storing a second token with the same
            // value clashes with the first.
            schema.create("Token")
                    .addField("accessToken", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("refreshToken", String::class.java)
                    .addField("tokenType", String::class.java)
                    .addField("mExpiresIn", Int::class.java)

            // User links to Product twice: once as the products list and once as a single
            // currentProduct link to the same class.
            schema.create("User")
                    .addField("email", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("password", String::class.java)
                    .addField("name", String::class.java)
                    .addField("lastName", String::class.java)
                    .addField("address", String::class.java)
                    .addField("city", String::class.java)
                    .addField("postalCode", String::class.java)
                    .addRealmObjectField("token", schema.get("Token")!!)
                    .addRealmListField("products", schema.get("Product")!!)
                    .addRealmObjectField("survey", schema.get("Survey")!!)
                    .addRealmObjectField("currentProduct", schema.get("Product")!!)

            // Moves a version 0 database on to the version 1 block.
            oldVersion++
        }
        // Version 1 to 2: ProgramCommand, Thermostat and TOneSettings are created first because
        // TOneIndicator links to them.
        if (oldVersion == 1L) {
            schema.create("ProgramCommand")
                    .addField("day", Int::class.java)
                    .addField("hour", Int::class.java)
                    .addField("mode", String::class.java)

            schema.create("Thermostat")
                    .addField("id", Int::class.java)
                    .addField("name", String::class.java)
                    .addField("number", Int::class.java)
                    .addField("iconId", Int::class.java)
                    .addField("temperatureOrder", Int::class.java)
                    .addField("temperature", Double::class.java)
                    .addField("type", String::class.java)

            schema.create("TOneSettings")
                    .addField("dateAndTime", Date::class.java)
                    .addField("currency", Int::class.java)
                    .addField("kWhPrice", Double::class.java)
                    .addField("homeComposition", Int::class.java)
                    .addField("legionellaCycle", Int::class.java)

            schema.create("TOneIndicator")
                    .addRealmListField("thermostats", schema.get("Thermostat")!!)
                    .addField("airMode", String::class.java)
                    .addField("waterMode", String::class.java)
                    .addField("startDate", Date::class.java)
                    .addField("endDate", Date::class.java)
                    .addField("antifreeze", Boolean::class.java)
                    .addField("loungeTemperature", Int::class.java)
                    .addField("waterQuantity", Int::class.java)
                    .addRealmObjectField("settings", schema.get("TOneSettings")!!)

            // Product gains four separate Program links and loses weekPlanning1. Removing a field
            // discards the values stored in it.
            schema.get("Product")!!
                    .addRealmObjectField("tOneIndicator", schema.get("TOneIndicator")!!)
                    .addRealmObjectField("program1", schema.get("Program")!!)
                    .addRealmObjectField("program2", schema.get("Program")!!)
                    .addRealmObjectField("program3", schema.get("Program")!!)
                    .addRealmObjectField("program4", schema.get("Program")!!)
                    .removeField("weekPlanning1")

            // Program changes shape: its own day/hour/mode fields go, and it gains a list of
            // ProgramCommand, which has those same three fields, plus a name.
            schema.get("Program")!!
                    .removeField("day")
                    .removeField("hour")
                    .removeField("mode")
                    .addRealmListField("weekPlanning", schema.get("ProgramCommand")!!)
                    .addField("name", String::class.java)

            oldVersion++
        }
        // Version 2 to 3 adds a start and end date to both the InspirAir and TFlow indicators.
        if (oldVersion == 2L) {
            schema.get("InspirAirIndicator")!!
                    .addField("startDate", Date::class.java)
                    .addField("endDate", Date::class.java)

            schema.get("TFlowIndicator")!!
                    .addField("startDate", Date::class.java)
                    .addField("endDate", Date::class.java)

            oldVersion++
        }
        // Version 3 to 4 adds cooling and heating bounds to TOneIndicator. Int::class.java is the
        // primitive int here, so these fields cannot hold null.
        if (oldVersion == 3L) {
            schema.get("TOneIndicator")!!.addField("coolingTemperatureMin", Int::class.java)
                    .addField("coolingTemperatureMax", Int::class.java)
                    .addField("heatingTemperatureMin", Int::class.java)
                    .addField("heatingTemperatureMax", Int::class.java)
            oldVersion++
        }
        // Version 4 to 5 adds a price per kWh to TFlowIndicator.
        if (oldVersion == 4L) {
            schema.get("TFlowIndicator")!!.addField("kWhPrice", Double::class.java)
            oldVersion++
        }
        // Last step, 5 to 6, so no increment follows. Setting and Indicator are created before
        // NewProduct because NewProduct lists them. setNullable lets primitive fields hold null,
        // and setRequired stops strings from holding null. User's email primary key is dropped
        // before the field is made required, then added again. For TFlowIndicator, a stored
        // temperature of 21 is copied as 21.0 into a temporary Double field. The old field is then
        // removed and the temporary one takes its name, so the new temperature field can be
        // nullable.
        if (oldVersion == 5L) {
            // Create Setting
            schema.create("Setting")
                    .addField("typeName", String::class.java).setRequired("typeName", true)
                    .addField("intValue", Int::class.java).setNullable("intValue", true)
                    .addField("boolValue", Boolean::class.java).setNullable("boolValue", true)
                    .addField("dateValue", Date::class.java)

            // Create Indicator
            schema.create("Indicator")
                    .addField("typeName", String::class.java).setRequired("typeName", true)
                    .addField("stringValue", String::class.java)
                    .addField("doubleValue", Double::class.java).setNullable("doubleValue", true)
                    .addField("boolValue", Boolean::class.java).setNullable("boolValue", true)

            // Create NewProduct
            schema.create("NewProduct")
                    .addField("macAddress", String::class.java).setRequired("macAddress", true).addPrimaryKey("macAddress")
                    .addField("serialNumber", String::class.java).setRequired("serialNumber", true)
                    .addField("productRef", String::class.java).setRequired("productRef", true)
                    .addField("type", String::class.java).setRequired("type", true)
                    .addField("name", String::class.java)
                    .addField("address", String::class.java)
                    .addField("postalCode", String::class.java)
                    .addField("city", String::class.java)
                    .addField("country", String::class.java)
                    .addField("gpsLatitude", Double::class.java).setNullable("gpsLatitude", true)
                    .addField("gpsLongitude", Double::class.java).setNullable("gpsLongitude", true)
                    .addRealmListField("indicators", schema.get("Indicator")!!)
                    .addRealmListField("masters", String::class.java)
                    .addRealmListField("slaves", String::class.java)
                    .addRealmListField("settings", schema.get("Setting")!!)

            // Modify User
            schema.get("User")!!
                    .removePrimaryKey()
                    .setRequired("email", true).addPrimaryKey("email")
                    .setRequired("password", true)
                    .addRealmListField("newProducts", schema.get("NewProduct")!!)
                    .removeField("currentProduct")

            // Modify TFlowIndicator: temperature becomes a nullable Double, existing Int values are copied over
            schema.get("TFlowIndicator")!!
                    .addField("temperature_tmp", Double::class.java)
                    .transform { obj -> obj.setDouble("temperature_tmp", obj.getInt("temperature").toDouble()) }
                    .removeField("temperature")
                    .renameField("temperature_tmp", "temperature")
                    .setNullable("temperature", true)
        }

    }

    /**
     * Every Migration instance counts as equal to every other, since the class has no state.
     */
    override fun equals(other: Any?): Boolean = other is Migration
    /**
     * A constant hash keeps hashCode consistent with equals, as equal objects must share a hash.
     */
    override fun hashCode(): Int = 42
}
