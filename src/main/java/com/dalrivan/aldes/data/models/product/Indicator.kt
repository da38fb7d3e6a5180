/*
 * Indicator model that Realm stores and Gson reads. Its kind is kept as the enum name in typeName.
 * A value of any type is split into three typed fields so that it can be persisted.
 */
package com.dalrivan.aldes.data.models.product

import com.google.gson.annotations.SerializedName
import com.dalrivan.aldes.utils.PostProcessable

import io.realm.RealmObject
import io.realm.annotations.Ignore

open class Indicator(type: IndicatorType = IndicatorType.MODE) : RealmObject(), PostProcessable {

    //====== Persisted properties
    @SerializedName("type")
    var typeName: String = ""

    var stringValue: String? = null
    var doubleValue: Double? = null
    var boolValue: Boolean? = null


    //====== Public properties
    @Transient
    var type: IndicatorType = IndicatorType.MODE
        get() {
            return try {
                // The getter reads typeName, not the backing field, so a name that is not in the
                // enum gives UNKNOWN.
                IndicatorType.valueOf(this.typeName)
            } catch (e: IllegalArgumentException) {
                IndicatorType.UNKNOWN
            }
        }

    @Ignore
    var value: Any? = null
        set(value) {
            field = value

            // Setting value refreshes the typed fields at once. For example, 21.5 gives
            // doubleValue 21.5 and nulls the other two, and an Int nulls all three.
            gsonPostProcess()
        }


    //====== Inner classes and enum
    enum class IndicatorType {
        MODE,
        TEMPERATURE,
        WATER_QUANTITY,
        QAI_INDEX,
        BREEZOMETER,
        CLOUD_CONTROLLED,
        SELF_CONTROLLED,
        UNKNOWN
    }


    //====== Constructors
    init {
        this.typeName = ""
        this.type = type
        this.typeName = type.name
    }


    //====== Gson PostProcessable
    override fun gsonPostProcess() {
        this.stringValue = this.value as? String
        this.doubleValue = this.value as? Double
        this.boolValue = this.value as? Boolean
    }
}
