/*
 * Wraps a WalterSettingsModel as an Android Parcelable using Parceler's identity-tracked format.
 * writeToParcel and CREATOR start a fresh IdentityCollection, while WalterDataModel$$Parcelable
 * calls the static write and read directly with its own collection. Each instance is written as an
 * int key then its fields, or as the key alone if already written. read decodes the fields in the
 * same order write emits them.
 */
package com.dalrivan.aldes.net.model.product.walter

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `WalterSettingsModel$$Parcelable`(private var walterSettingsModel: WalterSettingsModel) : Parcelable,

    ParcelWrapper<WalterSettingsModel> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(walterSettingsModel, dest, flags, IdentityCollection())
    }

    override fun getParcel(): WalterSettingsModel {
        return walterSettingsModel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`WalterSettingsModel$$Parcelable`> = object : Parcelable.Creator<`WalterSettingsModel$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `WalterSettingsModel$$Parcelable` {
                return `WalterSettingsModel$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`WalterSettingsModel$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(walterSettingsModel: WalterSettingsModel?, dest: Parcel, flags: Int, identity: IdentityCollection) {
            val hashCode = identity.getKey(walterSettingsModel!!)
            // A key other than -1 marks an instance already in this parcel, so only its key is
            // written.
            if (hashCode != -1) {
                dest.writeInt(hashCode)
            } else {
                val restOfStuffHashCode = identity.put(walterSettingsModel)
                dest.writeInt(restOfStuffHashCode)
                // The to-date goes before the from-date, unlike the declaration order, and the
                // reads below must follow this exact order.
                dest.writeSerializable(walterSettingsModel.automaticToDate)
                dest.writeSerializable(walterSettingsModel.automaticFromDate)
                dest.writeInt(walterSettingsModel.displayType)
                // Booleans are stored as ints, 1 for true and 0 for false.
                dest.writeInt(if (walterSettingsModel.isAutomaticEnable) 1 else 0)
                dest.writeInt(walterSettingsModel.automaticTime)
                dest.writeInt(walterSettingsModel.favoriteDisplay)
                dest.writeInt(walterSettingsModel.luminosity)
                dest.writeInt(if (walterSettingsModel.alertMode) 1 else 0)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identity: IdentityCollection): WalterSettingsModel {
            val hashCode = `in`.readInt()
            return if (identity.containsKey(hashCode)) {
                // A reserved key means the object is still being built, so a reference back to it
                // cannot be resolved.
                if (identity.isReserved(hashCode)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identity.get(hashCode) as WalterSettingsModel
                }
            } else {
                // Reserve a slot first so that instance loops can be detected
                val key = identity.reserve()
                // The no-arg constructor's defaults are all overwritten by the reads below.
                val walterSettingsModel = WalterSettingsModel()
                // Registering under the reserved slot first lets a self-reference be caught by the
                // reserved check above.
                identity.put(key, walterSettingsModel)
                // Each date must be read back with a Date cast because it was written as a
                // Serializable.
                walterSettingsModel.automaticToDate = `in`.readSerializable() as Date
                walterSettingsModel.automaticFromDate = `in`.readSerializable() as Date
                walterSettingsModel.displayType = `in`.readInt()
                // Only the value 1 decodes as true, so a 0 or any other int gives false.
                walterSettingsModel.isAutomaticEnable = if (`in`.readInt() == 1) true else false
                walterSettingsModel.automaticTime = `in`.readInt()
                walterSettingsModel.favoriteDisplay = `in`.readInt()
                walterSettingsModel.luminosity = `in`.readInt()
                walterSettingsModel.alertMode = if (`in`.readInt() == 1) true else false
                // Maps the parcel's key to the finished object so later back references return
                // this same instance.
                identity.put(hashCode, walterSettingsModel)
                walterSettingsModel
            }
        }
    }
}
