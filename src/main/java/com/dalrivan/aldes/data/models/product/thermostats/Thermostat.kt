/*
 * Thermostat is a Realm model whose fields are filled from JSON through the Gson SerializedName
 * keys and which can also cross a Parcel. Its own writeToParcel and parcel constructor form one
 * pair. The Parceler bean annotation allows a second pair through a wrapper. The icon is not
 * stored but derived from iconId. saveState takes a snapshot of name, iconId and temperatureOrder,
 * which restoreOldState copies back and hasChanged compares against.
 */
package com.dalrivan.aldes.data.models.product.thermostats

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalrivan.aldes.R
import io.realm.RealmObject
import io.realm.annotations.RealmClass
import org.parceler.Parcel

@RealmClass
@Parcel(Parcel.Serialization.BEAN)
open class Thermostat() : RealmObject(), Parcelable {
    @SerializedName("ThermostatId")
    var id: Int = 0
    @SerializedName("Name")
    var name: String? = null
    @SerializedName("Number")
    var number: Int = 0
    @SerializedName("IconId")
    var iconId: Int = 0
    @SerializedName("TemperatureSet")
    var temperatureOrder: Int = 0
    @SerializedName("CurrentTemperature")
    var temperature: Double = 0.toDouble()
    @SerializedName("Type")
    var type: String? = null
    /**
     * Computed from iconId each time, so only ids 0 to 4 round-trip; for example, iconId 9 reads
     * back as DEFAULT.
     */
    var icon: Icon
        get() = Icon.getIcon(iconId)
        set(icon) {
            iconId = icon.id
        }

    val saveState: ThermostatSavedState
        get() = ThermostatSavedState(name, iconId, temperatureOrder)

    /**
     * Reads in the exact order writeToParcel writes: id, name, number, iconId, temperatureOrder,
     * temperature, type.
     */
    constructor(parcel: android.os.Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        number = parcel.readInt()
        iconId = parcel.readInt()
        temperatureOrder = parcel.readInt()
        temperature = parcel.readDouble()
        type = parcel.readString()
    }

    /**
     * Only the three snapshot fields are reset; number, temperature, id and type keep their
     * current values.
     */
    fun restoreOldState(oldState: ThermostatSavedState) {
        this.name = oldState.name
        this.iconId = oldState.iconId
        this.temperatureOrder = oldState.temperatureOrder
    }

    /**
     * Only name, iconId and temperatureOrder count, so a new current temperature alone returns
     * false.
     */
    fun hasChanged(saveStates: ThermostatSavedState): Boolean {
        return saveStates.name != this.name || saveStates.iconId != this.iconId || saveStates.temperatureOrder != this.temperatureOrder
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(number)
        parcel.writeInt(iconId)
        parcel.writeInt(temperatureOrder)
        parcel.writeDouble(temperature)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each id matches the iconId value stored on the thermostat, and drawableId is the drawable
     * shown for it.
     */
    enum class Icon private constructor(internal var id: Int, drawableId: Int) {

        DEFAULT(0, R.drawable.tone_thermometer), ONE_PERSON(1, R.drawable.ic_thermostat_one_person), TWO_PEOPLE(2, R.drawable.ic_thermostat_two_people), COUCH(3, R.drawable.ic_thermostat_couch), DESK(4, R.drawable.ic_thermostat_desk);

        var drawableId: Int = drawableId
            internal set

        companion object {

            // Unknown ids fall back to the default icon
            internal fun getIcon(id: Int): Icon {
                return when (id) {
                    1 -> ONE_PERSON
                    2 -> TWO_PEOPLE
                    3 -> COUCH
                    4 -> DESK
                    else -> DEFAULT
                }
            }
        }
    }

    /**
     * Android calls this to rebuild a Thermostat from the parcel written by writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<Thermostat> {
        override fun createFromParcel(parcel: android.os.Parcel): Thermostat {
            return Thermostat(parcel)
        }

        override fun newArray(size: Int): Array<Thermostat?> {
            return arrayOfNulls(size)
        }
    }
}
