/*
 * Parcels a Pollutants group by writing its key and then handing each of its six Pollutant fields
 * to Pollutant$$Parcelable, and rebuilds it in the same order. One IdentityCollection is threaded
 * through all nested calls, so a Pollutant shared by two fields, or already written earlier in an
 * enclosing Breezometer pass, is sent as a key and read back as the same instance. writeToParcel
 * and CREATOR begin standalone passes with new collections, while Breezometer$$Parcelable calls
 * the static methods directly inside its own pass.
 */
package com.dalrivan.aldes.net.model.breezometer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Pollutants$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.breezometer.Pollutants>
{

    private com.dalrivan.aldes.net.model.breezometer.Pollutants pollutants$$0;
    public final static Creator<Pollutants$$Parcelable> CREATOR = new Creator<Pollutants$$Parcelable>() {


        public Pollutants$$Parcelable createFromParcel(Parcel parcel) {
            return new Pollutants$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public Pollutants$$Parcelable[] newArray(int size) {
            return new Pollutants$$Parcelable[size] ;
        }

    }
    ;

    public Pollutants$$Parcelable(com.dalrivan.aldes.net.model.breezometer.Pollutants pollutants) {
        pollutants$$0 = pollutants;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(pollutants$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Nested order is pm10, pm25, so2, co, no2, o3; read assigns fields in this same sequence, and
     * changing either side alone would load each value into the wrong field.
     */
    public static void write(com.dalrivan.aldes.net.model.breezometer.Pollutants pollutants, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap .getKey(pollutants);
        // -1 marks an object not yet written in this pass; otherwise only the key is written.
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            // The group's key goes out before any of its children.
            parcel .writeInt(identityMap .put(pollutants));
            Pollutant$$Parcelable.write(pollutants .inahalableParticulateMatter, parcel, flags, identityMap);
            Pollutant$$Parcelable.write(pollutants .fineParticulateMatter, parcel, flags, identityMap);
            Pollutant$$Parcelable.write(pollutants .sulfurDioxide, parcel, flags, identityMap);
            Pollutant$$Parcelable.write(pollutants .carbonMonoxide, parcel, flags, identityMap);
            Pollutant$$Parcelable.write(pollutants .nitrogenDioxide, parcel, flags, identityMap);
            Pollutant$$Parcelable.write(pollutants .ozone, parcel, flags, identityMap);
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.dalrivan.aldes.net.model.breezometer.Pollutants getParcel() {
        return pollutants$$0;
    }

    public static com.dalrivan.aldes.net.model.breezometer.Pollutants read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A key still reserved means a read looped back into an object under construction, which
        // cannot be resolved, so reading stops with an exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.net.model.breezometer.Pollutants) identityMap .get(identity));
        } else {
            int reservation = identityMap .reserve();
            com.dalrivan.aldes.net.model.breezometer.Pollutants pollutants;
            pollutants = new com.dalrivan.aldes.net.model.breezometer.Pollutants();
            // The empty object is registered before the six children are read; the parcel's key is
            // stored only once all of them are assigned.
            identityMap .put(reservation, pollutants);
            pollutants .inahalableParticulateMatter = Pollutant$$Parcelable.read(parcel, identityMap);
            pollutants .fineParticulateMatter = Pollutant$$Parcelable.read(parcel, identityMap);
            pollutants .sulfurDioxide = Pollutant$$Parcelable.read(parcel, identityMap);
            pollutants .carbonMonoxide = Pollutant$$Parcelable.read(parcel, identityMap);
            pollutants .nitrogenDioxide = Pollutant$$Parcelable.read(parcel, identityMap);
            pollutants .ozone = Pollutant$$Parcelable.read(parcel, identityMap);
            identityMap .put(identity, pollutants);
            return pollutants;
        }
    }

}
