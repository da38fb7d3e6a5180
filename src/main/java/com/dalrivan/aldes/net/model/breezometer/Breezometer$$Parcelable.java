/*
 * Flattens a Breezometer reading into an Android Parcel and rebuilds it from one. The static write
 * and read do the work and can be called by other wrappers; writeToParcel and CREATOR each start
 * them with a fresh IdentityCollection. Each object is preceded by an int key, and a key already
 * seen stands for an object written earlier in the same pass. The nested Pollutants goes through
 * Pollutants$$Parcelable with the same collection, so keys stay consistent across the whole tree.
 */
package com.dalrivan.aldes.net.model.breezometer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Breezometer$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.breezometer.Breezometer>
{

    private com.dalrivan.aldes.net.model.breezometer.Breezometer breezometer$$0;
    public final static Creator<Breezometer$$Parcelable> CREATOR = new Creator<Breezometer$$Parcelable>() {


        public Breezometer$$Parcelable createFromParcel(Parcel parcel) {
            return new Breezometer$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public Breezometer$$Parcelable[] newArray(int size) {
            return new Breezometer$$Parcelable[size] ;
        }

    }
    ;

    public Breezometer$$Parcelable(com.dalrivan.aldes.net.model.breezometer.Breezometer breezometer) {
        breezometer$$0 = breezometer;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(breezometer$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Field order is the wire format and must match read exactly: date, airQualityIndicator, the
     * Boolean marker, dominantPollutantDescription, then pollutants.
     */
    public static void write(com.dalrivan.aldes.net.model.breezometer.Breezometer breezometer, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A key other than -1 means the object was written earlier in this pass, so only its key
        // goes out.
        int identity = identityMap .getKey(breezometer);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(breezometer));
            parcel .writeString(breezometer .date);
            parcel .writeInt(breezometer .airQualityIndicator);
            // Null writes -1; otherwise 1 is followed by 1 for true or 0 for false, so false
            // becomes the ints 1, 0.
            if (breezometer .isDataValid == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((breezometer .isDataValid)?1 :0));
            }
            parcel .writeString(breezometer .dominantPollutantDescription);
            Pollutants$$Parcelable.write(breezometer .pollutants, parcel, flags, identityMap);
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.dalrivan.aldes.net.model.breezometer.Breezometer getParcel() {
        return breezometer$$0;
    }

    public static com.dalrivan.aldes.net.model.breezometer.Breezometer read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.net.model.breezometer.Breezometer) identityMap .get(identity));
        } else {
            // The object is registered under a reserved key before its fields are read and under
            // the parcel's key once complete; a lookup that hits a still-reserved key throws
            // above.
            int reservation = identityMap .reserve();
            com.dalrivan.aldes.net.model.breezometer.Breezometer breezometer;
            breezometer = new com.dalrivan.aldes.net.model.breezometer.Breezometer();
            identityMap .put(reservation, breezometer);
            breezometer .date = parcel .readString();
            breezometer .airQualityIndicator = parcel .readInt();
            // A negative marker means null, otherwise the value follows
            int nullMarker = parcel .readInt();
            // Trace: the ints 1, 0 give false, while -1 gives null with no second read.
            breezometer .isDataValid = ((nullMarker <0)?null :((parcel .readInt() == 1)?true :false));
            breezometer .dominantPollutantDescription = parcel .readString();
            breezometer .pollutants = Pollutants$$Parcelable.read(parcel, identityMap);
            identityMap .put(identity, breezometer);
            return breezometer;
        }
    }

}
