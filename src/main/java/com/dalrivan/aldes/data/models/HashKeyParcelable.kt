/*
 * Wraps a HashKey so it can travel as an Android Parcelable. write emits an identity id, followed
 * by the string only the first time that instance is seen. read reverses this in the same order,
 * returning the already-built object when an id repeats. CREATOR rebuilds the wrapper by calling
 * read with a fresh IdentityCollection.
 */
package com.dalrivan.aldes.data.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler looks this wrapper up by the name "<class>$$Parcelable"
class `HashKey$$Parcelable`(private val hashKey: HashKey) : Parcelable, ParcelWrapper<HashKey> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(hashKey, dest, flags, IdentityCollection())
    }

    override fun getParcel(): HashKey {
        return hashKey
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`HashKey$$Parcelable`> =
            object : Parcelable.Creator<`HashKey$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `HashKey$$Parcelable` {
                    return `HashKey$$Parcelable`(read(source, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`HashKey$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            someObject: HashKey,
            dest: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            // An instance already written in this pass is written as its id alone, so the reader
            // can hand back the same object.
            val existingId = identityMap.getKey(someObject)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                val id = identityMap.put(someObject)
                dest.writeInt(id)
                dest.writeString(someObject.value)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): HashKey {
            // The read order must mirror write: first the id, then the string only when the id is
            // new.
            val id = source.readInt()
            if (identityMap.containsKey(id)) {
                // A reserved id belongs to an object still being built, so reaching it again means
                // a reference cycle.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as HashKey
                }
            } else {
                // A slot is reserved and the new object registered before its field is read, so
                // any reference back to it during construction is detected.
                val reservation = identityMap.reserve()
                val someObject = HashKey()
                identityMap.put(reservation, someObject)
                // write always stores the non-null value, so a string is expected here, and a null
                // would throw.
                someObject.value = source.readString()!!
                identityMap.put(id, someObject)
                return someObject
            }
        }
    }
}
