/*
 * Writes a Statistic to an Android Parcel and rebuilds it. Both directions begin with an identity
 * number, then the date as a Serializable, then the type string, and this order must match on both
 * sides. A shared IdentityCollection lets a repeated instance be written once as a bare number and
 * returned as the same object on read.
 */
package com.dalrivan.aldes.net.model.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Statistic$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.statistic.Statistic>
{

    private com.dalrivan.aldes.net.model.statistic.Statistic statistic$$0;
    /**
     * Each createFromParcel call reads with an empty identity map, so identities do not carry over
     * between parcels.
     */
    public final static Parcelable.Creator<Statistic$$Parcelable> CREATOR = new Creator<Statistic$$Parcelable>() {


        public Statistic$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Statistic$$Parcelable(Statistic$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        public Statistic$$Parcelable[] newArray(int size) {
            return new Statistic$$Parcelable[size] ;
        }

    }
    ;

    public Statistic$$Parcelable(com.dalrivan.aldes.net.model.statistic.Statistic statistic$$2) {
        statistic$$0 = statistic$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(statistic$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If the map already holds this instance, only its number is written; otherwise it is
     * registered and its number precedes the date and type.
     */
    public static void write(com.dalrivan.aldes.net.model.statistic.Statistic statistic$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(statistic$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(statistic$$1));
            parcel$$1 .writeSerializable(statistic$$1.mDate);
            parcel$$1 .writeString(statistic$$1.mType);
        }
    }

    public com.dalrivan.aldes.net.model.statistic.Statistic getParcel() {
        return statistic$$0;
    }

    /**
     * A mapped number returns the existing object. A number still reserved signals a reference
     * back to an object under construction, which is rejected with an exception.
     */
    public static com.dalrivan.aldes.net.model.statistic.Statistic read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.net.model.statistic.Statistic) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance occupies a reserved slot while its fields are read, then it is
            // stored under the identity from the parcel.
            int reservation$$0 = identityMap$$1 .reserve();
            com.dalrivan.aldes.net.model.statistic.Statistic statistic$$3 = new com.dalrivan.aldes.net.model.statistic.Statistic();
            identityMap$$1 .put(reservation$$0, statistic$$3);
            statistic$$3.mDate = ((Date) parcel$$3 .readSerializable());
            statistic$$3.mType = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, statistic$$3);
            return statistic$$3;
        }
    }

    public int describeContents() {
        return  0;
    }

}
