/*
 * Parcels a WalterStatistic through the same key-based scheme as the Limits wrapper: write emits
 * the identity key, then type, date and the five readings, and read consumes them in that order.
 * CREATOR turns a parcel back into a wrapper by running read with a fresh IdentityCollection, and
 * getParcel hands out the rebuilt statistic. Type and date are set on the instance after
 * construction, since the constructor takes only the five readings.
 */
package com.dalrivan.aldes.net.model.statistic

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.Date

class `WalterStatistic$$Parcelable` : Parcelable, ParcelWrapper<WalterStatistic> {

    private var statistic: WalterStatistic? = null

    constructor(`object`: WalterStatistic?) {
        this.statistic = `object`
    }

    override fun getParcel(): WalterStatistic? {
        return statistic
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        `WalterStatistic$$Parcelable`.write(statistic, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`WalterStatistic$$Parcelable`> = object : Parcelable.Creator<`WalterStatistic$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `WalterStatistic$$Parcelable` {
                return `WalterStatistic$$Parcelable`(`WalterStatistic$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`WalterStatistic$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: WalterStatistic?, out: Parcel, flags: Int, collection: IdentityCollection) {
            var id = collection.getKey(`object`)

            if (id != -1) {
                // A turtle we've seen before.
                out.writeInt(id)
                return
            }

            id = collection.put(`object`)
            out.writeInt(id)
            out.writeString(`object`!!.type)
            // The date travels as a Serializable, so read casts it back to Date? and a null date
            // comes back as null.
            out.writeSerializable(`object`.date)
            out.writeInt(`object`.qaiIndex)
            out.writeInt(`object`.pm25)
            out.writeInt(`object`.cov)
            out.writeInt(`object`.co2)
            out.writeInt(`object`.h2o)

        }

        @JvmStatic
        fun read(`in`: Parcel, collection: IdentityCollection): WalterStatistic {
            val obj = `in`.readInt()

            if (collection.containsKey(obj)) {
                if (collection.isReserved(obj)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(obj)
            }

            val id = collection.reserve()
            val type = `in`.readString()
            // Type and date are read before the constructor call because they sit ahead of the
            // five ints in the parcel; the ints are then taken in parameter order qaiIndex, pm25,
            // cov, co2, h2o.
            val date = `in`.readSerializable() as Date?
            val `object` = WalterStatistic(`in`.readInt(), `in`.readInt(), `in`.readInt(), `in`.readInt(), `in`.readInt())
            // The reserved slot is filled as soon as the instance exists, before type and mDate
            // are assigned.
            collection.put(id, `object`)
            // Read in the order write produced it: key first, then type, date and the five values.
            `object`.type = type
            `object`.mDate = date
            collection.put(obj, `object`)
            return `object`
        }
    }

}
