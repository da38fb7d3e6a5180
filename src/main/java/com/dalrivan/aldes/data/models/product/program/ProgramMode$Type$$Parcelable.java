/*
 * Wraps a ProgramMode.Type so it can travel in an Android Parcel, writing the enum by its constant
 * name. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the
 * static write and read methods, which share one layout: an int identity key, then the name only
 * when that key is new. Repeated references within one parcel are therefore written once and
 * resolved from the map on reading. The write and read order must stay in step, or the reader
 * consumes the wrong fields.
 */
package com.dalrivan.aldes.data.models.product.program;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProgramMode$Type$$Parcelable
    implements Parcelable, ParcelWrapper<ProgramMode.Type>
{

    /**
     * Android calls createFromParcel to rebuild the wrapper; each top-level read gets its own
     * IdentityCollection so keys from other parcels never match.
     */
    public static final Creator<ProgramMode$Type$$Parcelable> CREATOR = new Creator<ProgramMode$Type$$Parcelable>() {


        public ProgramMode$Type$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new ProgramMode$Type$$Parcelable(ProgramMode$Type$$Parcelable.read(parcel$$1, new IdentityCollection()));
        }

        public ProgramMode$Type$$Parcelable[] newArray(int size) {
            return new ProgramMode$Type$$Parcelable[size] ;
        }

    }
    ;
    private ProgramMode.Type type$$1;

    public ProgramMode$Type$$Parcelable(ProgramMode.Type type$$2) {
        type$$1 = type$$2;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(type$$1, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * If this instance was already written in this pass, only its existing key is written.
     * Otherwise put assigns a new key and the name follows; a null type writes a null string.
     */
    public static void write(ProgramMode.Type type$$3, Parcel parcel$$3, int flags$$1, IdentityCollection identityMap) {
        int identity = identityMap.getKey(type$$3);
        if (identity != -1) {
            parcel$$3 .writeInt(identity);
        } else {
            parcel$$3 .writeInt(identityMap.put(type$$3));
            parcel$$3 .writeString(type$$3 == null ? null : type$$3 .name());
        }
    }

    public ProgramMode.Type getParcel() {
        return type$$1;
    }

    /**
     * A known key returns the cached value, or throws if that key is still reserved mid-build.
     * Otherwise the name is read and resolved; an unknown name makes Enum.valueOf throw
     * IllegalArgumentException.
     */
    public static ProgramMode.Type read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ProgramMode.Type) identityMap$$1 .get(identity$$1));
        } else {
            String string$$1 = parcel$$4 .readString();
            ProgramMode.Type type$$4 = string$$1 == null ? null : (ProgramMode.Type) Enum.valueOf(ProgramMode.Type.class, string$$1);
            identityMap$$1 .put(identity$$1, type$$4);
            return type$$4;
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

}
