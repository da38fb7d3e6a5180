/*
 * Parcels a whole WalterIndicator by writing its key and then its six members. The five
 * LimitedValue members go through WalterIndicator$LimitedValue$$Parcelable and qaiData through
 * WalterDataModel$$Parcelable, all sharing one IdentityCollection. read mirrors write field for
 * field, so both must keep the order pm25, h2o, co2, cov, qaiData, qaiIndex. Because the
 * collection is shared, a LimitedValue object held in two members is written once and read back as
 * one object.
 */
package com.dalrivan.aldes.data.models.product.indicators

import android.os.Parcel
import android.os.Parcelable
import com.dalrivan.aldes.net.model.product.walter.`WalterDataModel$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `WalterIndicator$$Parcelable`(private val walterIndicator: WalterIndicator) : Parcelable, ParcelWrapper<WalterIndicator> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(walterIndicator, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): WalterIndicator = walterIndicator

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`WalterIndicator$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `WalterIndicator$$Parcelable` {
                return `WalterIndicator$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`WalterIndicator$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(firmwareHeader: WalterIndicator, out: Parcel, flags: Int, identity: IdentityCollection) {
            // Same key test as for LimitedValue: -1 means not yet written, and any other key is
            // written alone as a back-reference.
            val id = identity.getKey(firmwareHeader)
            // An instance already written is stored by its key only.
            if (id != -1) {
                out.writeInt(id)
            } else {
                val id = identity.put(firmwareHeader)
                out.writeInt(id)
                // This order differs from the constructor's parameter order; what matters is only
                // that it matches read.
                `WalterIndicator$LimitedValue$$Parcelable`.write(firmwareHeader.pm25, out, flags, identity)
                `WalterIndicator$LimitedValue$$Parcelable`.write(firmwareHeader.h2o, out, flags, identity)
                `WalterIndicator$LimitedValue$$Parcelable`.write(firmwareHeader.co2, out, flags, identity)
                `WalterIndicator$LimitedValue$$Parcelable`.write(firmwareHeader.cov, out, flags, identity)
                `WalterDataModel$$Parcelable`.write(firmwareHeader.qaiData, out, flags, identity)
                `WalterIndicator$LimitedValue$$Parcelable`.write(firmwareHeader.qaiIndex, out, flags, identity)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identity: IdentityCollection): WalterIndicator {
            val id = `in`.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identity.get(id)!!
            }

            val reservation = identity.reserve()
            // The default constructor builds the entity with placeholder members, and each one is
            // then replaced in the same order write used.
            val entity = WalterIndicator()
            identity.put(reservation, entity)
            entity.pm25 = `WalterIndicator$LimitedValue$$Parcelable`.read(`in`, identity)
            entity.h2o = `WalterIndicator$LimitedValue$$Parcelable`.read(`in`, identity)
            entity.co2 = `WalterIndicator$LimitedValue$$Parcelable`.read(`in`, identity)
            entity.cov = `WalterIndicator$LimitedValue$$Parcelable`.read(`in`, identity)
            entity.qaiData = `WalterDataModel$$Parcelable`.read(`in`, identity)
            entity.qaiIndex = `WalterIndicator$LimitedValue$$Parcelable`.read(`in`, identity)

            // The entity is stored under the written key only after all six members are read, and
            // later back-references to this key resolve to it.
            identity.put(id, entity)

            return entity
        }

    }
}
