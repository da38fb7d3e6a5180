/*
 * Turns PartnerData into an Android Parcel and rebuilds it, by hand, through Parceler's wrapper
 * contract. write and read share one layout: an int identity key, then partnerId, clientId and
 * clientSecret as strings in that order. An instance that was already written is written again as
 * its key alone. An IdentityCollection, fresh for each top-level write or read, tracks instances
 * so that a shared reference comes back as one object.
 */
package com.dalrivan.aldes.ui.partner

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler looks this wrapper up by its class name
class `PartnerData$$Parcelable`(private val partnerData: PartnerData)
    : Parcelable, ParcelWrapper<PartnerData> {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<`PartnerData$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PartnerData$$Parcelable` =
                    `PartnerData$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`PartnerData$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(data: PartnerData, parcel: Parcel, flags: Int,
                  identityCollection: IdentityCollection) {
            // getKey returns -1 for an instance not yet written to this collection; otherwise only
            // the key goes out, and read later returns the cached object.
            val id = identityCollection.getKey(data)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }

            val idx = identityCollection.put(data)
            parcel.writeInt(idx)
            parcel.writeString(data.partnerId)
            parcel.writeString(data.clientId)
            parcel.writeString(data.clientSecret)
        }

        @JvmStatic
        fun read(parcel: Parcel,
                 identityCollection: IdentityCollection): PartnerData {
            val id = parcel.readInt()

            // A known key that is still reserved means its object is still being built, and read
            // reports that as an instance loop.
            if (identityCollection.containsKey(id)) {
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and " +
                            "deseralization cannot continue.  This error is most likely due to" +
                            " using @ParcelConstructor or @ParcelFactory.")
                }

                @Suppress("UNCHECKED_CAST")
                return identityCollection.get(id) as PartnerData
            }

            // Reserves a slot and stores the empty object before its fields are read, then also
            // registers it under the key read from the parcel.
            val idx = identityCollection.reserve()
            val c = PartnerData()

            identityCollection.put(idx, c)
            // These reads must stay in the same order as the writes in write, or the values land
            // in the wrong fields.
            c.partnerId = parcel.readString()
            c.clientId = parcel.readString()
            c.clientSecret = parcel.readString()
            identityCollection.put(id, c)
            return c
        }
    }

    override fun getParcel(): PartnerData = partnerData
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(partnerData, parcel, flags, IdentityCollection())
    }

}
