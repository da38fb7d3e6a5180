/*
 * Holds one device setting as a Realm object: its kind is stored as the enum name in typeName, and
 * the constructor's value is split once into the nullable intValue, boolValue and dateValue fields
 * by safe casts.
 */
package com.dalrivan.aldes.data.models.product

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.util.Date

open class Setting(type: SettingType = SettingType.UNKNOWN, value: Any? = null) : RealmObject() {

    enum class SettingType {
        IS_AUTO_ENABLE,
        AUTO_TIME,
        FROM_TIME,
        TO_TIME,
        ALERT_MODE,
        DISPLAY_TYPE,
        FAVORITE_DISPLAY,
        LUMINOSITY,
        UNKNOWN
    }

    @Ignore
    var value: Any? = value

    @SerializedName("type")
    var typeName: String = ""

    /**
     * Resolved from [typeName]; names that match no type give [SettingType.UNKNOWN].
     */
    @Transient
    var type: SettingType = type
        get() {
            try {
                return SettingType.valueOf(typeName)
            } catch (exception: IllegalArgumentException) {
                return SettingType.UNKNOWN
            }
        }
        set(value) {
            field = value
            typeName = value.name
        }

    /**
     * Without this, typeName would stay empty for a constructed Setting, and the type getter would
     * then fall back to UNKNOWN.
     */
    init {
        typeName = type.name
    }

    /**
     * For example, Setting(LUMINOSITY, 40) gives intValue 40 and null for the other two, and later
     * changes to value do not update them.
     */
    var intValue: Int? = value as? Int

    var boolValue: Boolean? = value as? Boolean

    var dateValue: Date? = value as? Date
}
