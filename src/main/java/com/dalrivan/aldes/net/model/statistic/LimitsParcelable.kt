/*
 * Wraps a Limits so it can travel through an Android Parcel, with the static write and read doing
 * the encoding and CREATOR rebuilding the wrapper on the receiving side. Both sides share one
 * IdentityCollection per pass, so an instance met twice is written once and afterwards only by its
 * key. The layout is an int key followed by the four bands as double arrays.
 */
package com.dalrivan.aldes.net.model.statistic

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Limits$$Parcelable` : Parcelable, ParcelWrapper<Limits> {

    private var limits: Limits? = null

    constructor(`object`: Limits?) {
        this.limits = `object`
    }

    override fun getParcel(): Limits? {
        return limits
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, so keys are only unique within
        // one parcel pass.
        `Limits$$Parcelable`.write(limits, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Limits$$Parcelable`> = object : Parcelable.Creator<`Limits$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Limits$$Parcelable` {
                return `Limits$$Parcelable`(`Limits$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Limits$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: Limits?, out: Parcel, flags: Int, collection: IdentityCollection) {
            var id = collection.getKey(`object`)

            if (id != -1) {
                // A turtle we've seen before.
                out.writeInt(id)
                return
            }

            // A first-seen instance is registered before its fields are written, so its key
            // precedes the band data in the parcel.
            id = collection.put(`object`)
            out.writeInt(id)
            // The four bands follow the key; read must take them in this same order.
            out.writeDoubleArray(`object`!!.l1.toDoubleArray())
            out.writeDoubleArray(`object`.l2.toDoubleArray())
            out.writeDoubleArray(`object`.l3.toDoubleArray())
            out.writeDoubleArray(`object`.max.toDoubleArray())
        }

        @JvmStatic
        fun read(`in`: Parcel, collection: IdentityCollection): Limits? {
            val obj = `in`.readInt()

            // A known key either resolves to an instance already built (key 0 is a null Limits) or,
            // if still only reserved, means a construction loop.
            if (collection.containsKey(obj)) {
                if (collection.isReserved(obj)) {
                    throw ParcelerRuntimeException(
                            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(obj)
            }

            // The slot is reserved before the arrays are read, so any nested read reaching this
            // key while construction is in progress hits the loop error above.
            val id = collection.reserve()
            // Each band was turned from a boxed Array<Double> into a primitive array for writing
            // and is boxed back with toTypedArray here, so a default Limits round-trips as [0.0,
            // 25.0], [25.0, 50.0], [50.0, 75.0], [75.0, 100.0].
            val `object` = Limits(`in`.createDoubleArray().toTypedArray(),
                                  `in`.createDoubleArray().toTypedArray(),
                                  `in`.createDoubleArray().toTypedArray(),
                                  `in`.createDoubleArray().toTypedArray())
            collection.put(id, `object`)
            // Storing under the key read from the parcel lets later references to that key return
            // this same instance.
            collection.put(obj, `object`)
            return `object`
        }
    }

}
