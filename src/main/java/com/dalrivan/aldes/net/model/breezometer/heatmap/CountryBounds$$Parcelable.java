/*
 * Writes a CountryBounds into an Android Parcel and rebuilds it for Parceler. This happens either
 * standalone through writeToParcel and CREATOR, or nested through the static write and read, which
 * the Country wrapper calls with its own IdentityCollection. A bounds object already written in
 * the same pass is sent only as its key, and read returns the instance already rebuilt for that
 * key.
 */
package com.dalrivan.aldes.net.model.breezometer.heatmap;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CountryBounds$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds>
{

    private com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds countryBounds$$0;
    /**
     * Android looks up this public static field to rebuild the wrapper; each createFromParcel
     * begins with an empty identity collection.
     */
    public final static Parcelable.Creator<CountryBounds$$Parcelable> CREATOR = new Creator<CountryBounds$$Parcelable>() {


        public CountryBounds$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new CountryBounds$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public CountryBounds$$Parcelable[] newArray(int size) {
            return new CountryBounds$$Parcelable[size] ;
        }

    }
    ;

    public CountryBounds$$Parcelable(com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds countryBounds$$2) {
        countryBounds$$0 = countryBounds$$2;
    }

    /**
     * A new identity collection per top-level write numbers keys for this parcel only.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(countryBounds$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds countryBounds$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // An already written instance is stored only as a reference to its key
        int identity$$1 = identityMap$$1 .getKey(countryBounds$$1);
        if (identity$$1 != (-1)) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(countryBounds$$1));
            // The four doubles go out as NE longitude, SW longitude, SW latitude, NE latitude, not
            // in declaration order; read must take them in this same order or the corners come
            // back swapped.
            parcel$$1 .writeDouble(countryBounds$$1 .NELongitude);
            parcel$$1 .writeDouble(countryBounds$$1 .SWLongitude);
            parcel$$1 .writeDouble(countryBounds$$1 .SWLatitude);
            parcel$$1 .writeDouble(countryBounds$$1 .NELatitude);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds getParcel() {
        return countryBounds$$0;
    }

    public static com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds read(Parcel parcel$$2, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$2 .readInt();
        // A known key means this bounds object was rebuilt earlier in the same read, so that
        // instance is shared rather than duplicated.
        if (identityMap$$3 .containsKey(identity$$3)) {
            // A key still marked reserved means the object is mid-construction, and the read fails
            // with ParcelerRuntimeException.
            if (identityMap$$3 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds) identityMap$$3 .get(identity$$3));
        } else {
            int key$$0 = identityMap$$3 .reserve();
            com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds countryBounds$$4 = new com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds();
            // Registered before its fields are read, matching how the other wrappers handle
            // objects under construction.
            identityMap$$3 .put(key$$0, countryBounds$$4);
            countryBounds$$4 .NELongitude = parcel$$2 .readDouble();
            countryBounds$$4 .SWLongitude = parcel$$2 .readDouble();
            countryBounds$$4 .SWLatitude = parcel$$2 .readDouble();
            countryBounds$$4 .NELatitude = parcel$$2 .readDouble();
            // Also stored under the key read from the parcel, the one later back-references use.
            identityMap$$3 .put(identity$$3, countryBounds$$4);
            return countryBounds$$4;
        }
    }

}
