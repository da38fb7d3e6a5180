/*
 * Writes a Pollutant's three fields into an Android Parcel and reads them back, keyed through an
 * IdentityCollection so an instance met twice in one pass is written once. Pollutants$$Parcelable
 * calls the static write and read for each of its six entries with its own collection, while
 * writeToParcel and CREATOR start a fresh collection for a standalone Pollutant.
 */
package com.dalrivan.aldes.net.model.breezometer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Pollutant$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.breezometer.Pollutant>
{

    private com.dalrivan.aldes.net.model.breezometer.Pollutant pollutant$$0;
    public final static Creator<Pollutant$$Parcelable> CREATOR = new Creator<Pollutant$$Parcelable>() {


        public Pollutant$$Parcelable createFromParcel(Parcel parcel) {
            return new Pollutant$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public Pollutant$$Parcelable[] newArray(int size) {
            return new Pollutant$$Parcelable[size] ;
        }

    }
    ;

    public Pollutant$$Parcelable(com.dalrivan.aldes.net.model.breezometer.Pollutant pollutant) {
        pollutant$$0 = pollutant;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(pollutant$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Wire order is unit, description, concentration, unlike the declaration order in Pollutant;
     * read must follow this order.
     */
    public static void write(com.dalrivan.aldes.net.model.breezometer.Pollutant pollutant, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap .getKey(pollutant);
        // A previously written instance is sent as its key alone, so the same Pollutant in two
        // slots costs only one int the second time.
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(pollutant));
            parcel .writeString(pollutant .unit);
            parcel .writeString(pollutant .description);
            parcel .writeDouble(pollutant .concentration);
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.dalrivan.aldes.net.model.breezometer.Pollutant getParcel() {
        return pollutant$$0;
    }

    public static com.dalrivan.aldes.net.model.breezometer.Pollutant read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known key returns the stored instance, so shared references come back as one object.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.net.model.breezometer.Pollutant) identityMap .get(identity));
        } else {
            // Registered under a reserved key before its fields are read and under the key from
            // the parcel once filled.
            int reservation = identityMap .reserve();
            com.dalrivan.aldes.net.model.breezometer.Pollutant pollutant;
            pollutant = new com.dalrivan.aldes.net.model.breezometer.Pollutant();
            identityMap .put(reservation, pollutant);
            pollutant .unit = parcel .readString();
            pollutant .description = parcel .readString();
            pollutant .concentration = parcel .readDouble();
            identityMap .put(identity, pollutant);
            return pollutant;
        }
    }

}
