/*
 * Wraps a Thermostat so it can pass through an Android Parcel, writing and reading its fields in
 * one fixed order. writeToParcel and createFromParcel each start a fresh IdentityCollection and
 * hand off to the static write and read, so both must keep the same field sequence. The collection
 * gives each instance a key, so an instance seen twice in one pass is written once and afterwards
 * only as its key. On read, a known key returns the cached instance, and a key still reserved
 * signals a loop.
 */
package com.dalrivan.aldes.data.models.product.thermostats

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Thermostat$$Parcelable`(private val thermostat: Thermostat): Parcelable, ParcelWrapper<Thermostat> {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        `Thermostat$$Parcelable`.write(thermostat, parcel, i, IdentityCollection())
    }

    override fun getParcel(): Thermostat {
        return thermostat
    }

    companion object CREATOR : Parcelable.Creator<`Thermostat$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `Thermostat$$Parcelable` {
            return `Thermostat$$Parcelable`(`Thermostat$$Parcelable`.read(parcel, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`Thermostat$$Parcelable`?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun write(thermostat: Thermostat, parcel: Parcel, i: Int, collection: IdentityCollection) {
            // A result of -1 means this instance has not been written yet in this pass; any other
            // key is written alone as a back-reference.
            val id = collection.getKey(thermostat)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The new key goes first so read can tell a full record from a back-reference.
                parcel.writeInt(collection.put(thermostat))
                parcel.writeInt(thermostat.iconId)
                parcel.writeInt(thermostat.number)
                parcel.writeString(thermostat.name)
                parcel.writeDouble(thermostat.temperature)
                // On read this name goes through the icon setter, after which the iconId read
                // earlier is set again, e.g. iconId 7 writes DEFAULT and reads back as 7.
                parcel.writeString(thermostat.icon?.name)
                parcel.writeInt(thermostat.id)
                parcel.writeString(thermostat.type)
                parcel.writeInt(thermostat.temperatureOrder)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): Thermostat {
            val id = parcel.readInt()
            if (collection.containsKey(id)) {
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(id) as Thermostat
            }
            // The key is reserved and the empty instance registered before any field is read, so a
            // nested reference to it resolves to this object.
            val realId = collection.reserve()
            val mRealmThermostat = Thermostat()
            collection.put(realId, mRealmThermostat)
            // Held in a local and assigned only after the icon, so the icon setter cannot
            // overwrite the stored id.
            val iconId = parcel.readInt()
            mRealmThermostat.number = parcel.readInt()
            mRealmThermostat.name = parcel.readString()
            mRealmThermostat.temperature = parcel.readDouble()
            // A null name leaves the icon setter uncalled.
            val icon = parcel.readString()
            if (icon != null) {
                mRealmThermostat.icon = Thermostat.Icon.valueOf(icon)
            }
            mRealmThermostat.iconId = iconId
            mRealmThermostat.id = parcel.readInt()
            mRealmThermostat.type = parcel.readString()
            mRealmThermostat.temperatureOrder = parcel.readInt()
            // Registered again under the writer's key, so later back-references carrying that key
            // return this same instance.
            collection.put(id, mRealmThermostat)
            return mRealmThermostat
        }
    }
}
