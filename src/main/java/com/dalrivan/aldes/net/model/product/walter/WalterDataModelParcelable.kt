/*
 * Wraps a WalterDataModel as an Android Parcelable using Parceler's identity-tracked format.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the static write
 * and read. Other wrappers can also call those two functions with a collection they share. Each
 * instance is written as an int key followed by its fields, or as the key alone when the
 * collection has already seen that instance. read mirrors this order exactly and hands the nested
 * settings to WalterSettingsModel$$Parcelable.
 */
package com.dalrivan.aldes.net.model.product.walter

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `WalterDataModel$$Parcelable`(private var walterDataModel: WalterDataModel) : Parcelable,

    ParcelWrapper<WalterDataModel> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(walterDataModel, dest, flags, IdentityCollection())
    }

    override fun getParcel(): WalterDataModel {
        return walterDataModel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`WalterDataModel$$Parcelable`> = object : Parcelable.Creator<`WalterDataModel$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `WalterDataModel$$Parcelable` {
                return `WalterDataModel$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`WalterDataModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(walterDataModel: WalterDataModel?, dest: Parcel, flags: Int, identity: IdentityCollection) {
            val hashCode = identity.getKey(walterDataModel!!)
            // A key other than -1 means this instance was already written, so only the key goes
            // out as a back reference.
            if (hashCode != -1) {
                dest.writeInt(hashCode)
            } else {
                val restOfStuffHashCode = identity.put(walterDataModel)
                dest.writeInt(restOfStuffHashCode)
                // Field order here is settings, temperature, alertMode, and read must consume them
                // in that same order.
                `WalterSettingsModel$$Parcelable`.write(walterDataModel.settings, dest, flags, identity)
                dest.writeDouble(walterDataModel.temperature)
                dest.writeInt(if (walterDataModel.alertMode) 1 else 0)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identity: IdentityCollection): WalterDataModel {
            val hashCode = `in`.readInt()
            // A known key is either still reserved, meaning its object is mid-construction and
            // refers back to itself, or it is a finished instance to share.
            return if (identity.containsKey(hashCode)) {
                if (identity.isReserved(hashCode)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identity.get(hashCode) as WalterDataModel
                }
            } else {
                // Reserve a slot first so that instance loops can be detected
                val key = identity.reserve()
                val walterDataModel = WalterDataModel()
                // Registers the object under the reserved slot before reading nested settings, so
                // a loop back to it is detected.
                identity.put(key, walterDataModel)
                walterDataModel.settings = `WalterSettingsModel$$Parcelable`.read(`in`, identity)
                walterDataModel.temperature = `in`.readDouble()
                // Any stored int other than 1 reads as false.
                walterDataModel.alertMode = if (`in`.readInt() == 1) true else false
                // Also maps the key taken from the parcel to this object, so later back references
                // to that key resolve to it.
                identity.put(hashCode, walterDataModel)
                walterDataModel
            }
        }
    }
}
