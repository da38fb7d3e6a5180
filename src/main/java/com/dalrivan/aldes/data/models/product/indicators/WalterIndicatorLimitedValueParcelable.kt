/*
 * Carries a WalterIndicator.LimitedValue through an Android Parcel as a Parceler wrapper.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write or
 * read. WalterIndicator$$Parcelable calls the same statics with its own shared collection, so one
 * instance reached twice is written only once. write emits a key and, the first time only, the
 * fields. read uses that key either to return an instance it already built or to build a new one.
 */
package com.dalrivan.aldes.data.models.product.indicators

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `WalterIndicator$LimitedValue$$Parcelable`(private val limitedValueParcelable: WalterIndicator.LimitedValue) : Parcelable, ParcelWrapper<WalterIndicator.LimitedValue> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(limitedValueParcelable, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): WalterIndicator.LimitedValue = limitedValueParcelable

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`WalterIndicator$LimitedValue$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `WalterIndicator$LimitedValue$$Parcelable` {
                return `WalterIndicator$LimitedValue$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`WalterIndicator$LimitedValue$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(limitedValue: WalterIndicator.LimitedValue, out: Parcel, flags: Int, identity: IdentityCollection) {
            // A key of -1 is taken as not yet written; any other key is written alone as a
            // back-reference.
            val id = identity.getKey(limitedValue)
            // An instance already written is stored by its key only.
            if (id != -1) {
                out.writeInt(id)
            } else {
                val id = identity.put(limitedValue)
                // The key, then the value and the four ranges, which read takes in the same order.
                // The callers must keep the same field order on both sides.
                out.writeInt(id)
                out.writeDouble(limitedValue.value)
                // Each Array<Double> is unboxed to a DoubleArray, and writeDoubleArray stores its
                // length before its items. This lets createDoubleArray in read rebuild each range
                // at its own length.
                out.writeDoubleArray(limitedValue.l1.toDoubleArray())
                out.writeDoubleArray(limitedValue.l2.toDoubleArray())
                out.writeDoubleArray(limitedValue.l3.toDoubleArray())
                out.writeDoubleArray(limitedValue.max.toDoubleArray())
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identity: IdentityCollection): WalterIndicator.LimitedValue {
            // Every record starts with a key, so a key already in the collection means no fields
            // follow and the stored instance is returned.
            val id = `in`.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identity.get(id)!!
            }

            // The slot is reserved before the four ranges are read, and the isReserved check above
            // throws if a key still in that state is met again.
            val reservation = identity.reserve()
            val entity = WalterIndicator.LimitedValue(`in`.readDouble(),
                                                      `in`.createDoubleArray().toTypedArray(),
                                                      `in`.createDoubleArray().toTypedArray(),
                                                      `in`.createDoubleArray().toTypedArray(),
                                                      `in`.createDoubleArray().toTypedArray())
            identity.put(reservation, entity)

            // Storing the entity under the written key lets a later record that holds only this
            // key resolve to this same object.
            identity.put(id, entity)

            return entity
        }

    }
}
