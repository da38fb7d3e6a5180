/*
 * Writes a Consumption to an Android Parcel and reads it back, so it can be passed as a
 * Parcelable. write and read must stay in step: each handles an identity number first, then the
 * cost float, then the consumption float. Both share an IdentityCollection, so an instance met
 * twice in one parcel is stored once and read back as the same object.
 */
package com.dalrivan.aldes.net.model.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Consumption$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.statistic.Consumption>
{

    private com.dalrivan.aldes.net.model.statistic.Consumption consumption$$0;
    /**
     * Android calls this to rebuild the wrapper, and each call starts with a fresh identity map.
     */
    public final static Parcelable.Creator<Consumption$$Parcelable> CREATOR = new Creator<Consumption$$Parcelable>() {


        public Consumption$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Consumption$$Parcelable(Consumption$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        public Consumption$$Parcelable[] newArray(int size) {
            return new Consumption$$Parcelable[size] ;
        }

    }
    ;

    public Consumption$$Parcelable(com.dalrivan.aldes.net.model.statistic.Consumption consumption$$2) {
        consumption$$0 = consumption$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(consumption$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A known instance is written only as its identity number. A new one is registered, its number
     * is written, and then its two fields follow.
     */
    public static void write(com.dalrivan.aldes.net.model.statistic.Consumption consumption$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(consumption$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(consumption$$1));
            parcel$$1 .writeFloat(consumption$$1.euro);
            parcel$$1 .writeFloat(consumption$$1.kwh);
        }
    }

    public com.dalrivan.aldes.net.model.statistic.Consumption getParcel() {
        return consumption$$0;
    }

    /**
     * A number that is already mapped returns the earlier instance. A number that is reserved but
     * not yet filled means the object is still being built, so an exception stops the loop.
     */
    public static com.dalrivan.aldes.net.model.statistic.Consumption read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.net.model.statistic.Consumption) identityMap$$1 .get(identity$$1));
        } else {
            // The slot is taken before the fields are read, then the finished object is stored
            // under the identity read from the parcel.
            int reservation$$0 = identityMap$$1 .reserve();
            com.dalrivan.aldes.net.model.statistic.Consumption consumption$$3 = new com.dalrivan.aldes.net.model.statistic.Consumption();
            identityMap$$1 .put(reservation$$0, consumption$$3);
            consumption$$3.euro = parcel$$3 .readFloat();
            consumption$$3.kwh = parcel$$3 .readFloat();
            identityMap$$1 .put(identity$$1, consumption$$3);
            return consumption$$3;
        }
    }

    public int describeContents() {
        return  0;
    }

}
