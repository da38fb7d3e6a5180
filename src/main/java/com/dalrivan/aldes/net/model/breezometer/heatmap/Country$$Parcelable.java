/*
 * Flattens a Country and everything it holds into an Android Parcel and rebuilds it, as the
 * Parcelable wrapper used with the Parceler library. writeToParcel and CREATOR each start a new
 * IdentityCollection. They pass it through the static write and read, which hand the same
 * collection to the Overlay and CountryBounds wrappers. As a result, an instance met twice in one
 * graph is written once and read back as one object. Read must take values in exactly the order
 * write emits them: identity key, base URL, overlay count, each overlay, then the bounds.
 */
package com.dalrivan.aldes.net.model.breezometer.heatmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Country$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.breezometer.heatmap.Country>
{

    private com.dalrivan.aldes.net.model.breezometer.heatmap.Country country$$0;
    /**
     * Android looks up this public static field to rebuild wrappers, and each createFromParcel
     * reads a whole graph with its own empty identity collection, so keys from one parcel never
     * mix with another.
     */
    public final static Parcelable.Creator<Country$$Parcelable> CREATOR = new Creator<Country$$Parcelable>() {


        public Country$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Country$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public Country$$Parcelable[] newArray(int size) {
            return new Country$$Parcelable[size] ;
        }

    }
    ;

    public Country$$Parcelable(com.dalrivan.aldes.net.model.breezometer.heatmap.Country country$$2) {
        country$$0 = country$$2;
    }

    /**
     * Starts a new identity collection for this top-level write; nested calls reuse it, so key
     * numbering is per parcel.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(country$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.dalrivan.aldes.net.model.breezometer.heatmap.Country country$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // An already written instance is stored only as a reference to its key
        int identity$$1 = identityMap$$1 .getKey(country$$1);
        if (identity$$1 != (-1)) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(country$$1));
            parcel$$1 .writeString(country$$1 .baseUrl);
            // A null list is written as -1 and an empty one as 0, so read can restore the
            // difference; a list of two overlays writes 2 followed by two Overlay records.
            if (country$$1 .overlays == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(country$$1 .overlays.size());
                {
                    java.util.Iterator<com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay> iterator$$1 = country$$1 .overlays.iterator();
                    while (iterator$$1 .hasNext()) {
                        com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay overlay$$2 = iterator$$1 .next();
                        com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay$$Parcelable.write(overlay$$2, parcel$$1, flags, identityMap$$1);
                    }
                }
            }
            // Bounds come after all overlays, and read takes them at the same point; a
            // CountryBounds already written in this pass is sent only as its key.
            com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds$$Parcelable.write(country$$1 .countryBounds, parcel$$1, flags, identityMap$$1);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.dalrivan.aldes.net.model.breezometer.heatmap.Country getParcel() {
        return country$$0;
    }

    public static com.dalrivan.aldes.net.model.breezometer.heatmap.Country read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$4 .readInt();
        // A key already in the collection points to an instance built earlier in this same read,
        // which is returned instead of a new copy.
        if (identityMap$$3 .containsKey(identity$$3)) {
            // A key still marked reserved belongs to an object whose read has not finished, so the
            // read stops with ParcelerRuntimeException rather than return it half built.
            if (identityMap$$3 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.net.model.breezometer.heatmap.Country) identityMap$$3 .get(identity$$3));
        } else {
            int key$$0 = identityMap$$3 .reserve();
            com.dalrivan.aldes.net.model.breezometer.heatmap.Country country$$7 = new com.dalrivan.aldes.net.model.breezometer.heatmap.Country();
            // The new instance is stored under the reserved key before any field is read, so
            // nested reads that meet its key can find it.
            identityMap$$3 .put(key$$0, country$$7);
            country$$7 .baseUrl = parcel$$4 .readString();
            // A negative size marks a null list
            int int$$1 = parcel$$4 .readInt();
            java.util.ArrayList<com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay> list$$1;
            if (int$$1 < 0) {
                list$$1 = null;
            } else {
                // Capacity is the written count, so a count of 0 gives an empty list, not null.
                list$$1 = new java.util.ArrayList<com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay>(int$$1);
                {
                    int i$$1 = 0;
                    while (i$$1 < int$$1) {
                        list$$1 .add(com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay$$Parcelable.read(parcel$$4, identityMap$$3));
                        i$$1 ++;
                    }
                }
            }
            country$$7 .overlays = list$$1;
            country$$7 .countryBounds = com.dalrivan.aldes.net.model.breezometer.heatmap.CountryBounds$$Parcelable.read(parcel$$4, identityMap$$3);
            // Also stores the instance under the key taken from the parcel, which later
            // back-references in this stream carry.
            identityMap$$3 .put(identity$$3, country$$7);
            return country$$7;
        }
    }

}
