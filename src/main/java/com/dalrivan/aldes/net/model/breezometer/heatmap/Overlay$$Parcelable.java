/*
 * Writes an Overlay into an Android Parcel and rebuilds it for Parceler. The Country wrapper calls
 * the static write and read for each list entry, sharing its IdentityCollection, while
 * writeToParcel and CREATOR handle a standalone overlay. The resolved full path is carried along
 * with the JSON fields, so a path set before writing is still present after reading.
 */
package com.dalrivan.aldes.net.model.breezometer.heatmap;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Overlay$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay>
{

    private com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay overlay$$0;
    /**
     * Android looks up this public static field to rebuild the wrapper; each createFromParcel uses
     * a fresh identity collection.
     */
    public final static Parcelable.Creator<Overlay$$Parcelable> CREATOR = new Creator<Overlay$$Parcelable>() {


        public Overlay$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Overlay$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public Overlay$$Parcelable[] newArray(int size) {
            return new Overlay$$Parcelable[size] ;
        }

    }
    ;

    public Overlay$$Parcelable(com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay overlay$$2) {
        overlay$$0 = overlay$$2;
    }

    /**
     * A new identity collection per top-level write keeps keys local to this parcel.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(overlay$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay overlay$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // An already written instance is stored only as a reference to its key
        int identity$$1 = identityMap$$1 .getKey(overlay$$1);
        if (identity$$1 != (-1)) {
            parcel$$1 .writeInt(identity$$1);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(overlay$$1));
            // The order is full path, NE longitude, SW longitude, image path, SW latitude, NE
            // latitude; read mirrors it exactly, and any change here must be made there too.
            parcel$$1 .writeString(overlay$$1 .fullPath);
            parcel$$1 .writeDouble(overlay$$1 .NELongitude);
            parcel$$1 .writeDouble(overlay$$1 .SWLongitude);
            parcel$$1 .writeString(overlay$$1 .imagePath);
            parcel$$1 .writeDouble(overlay$$1 .SWLatitude);
            parcel$$1 .writeDouble(overlay$$1 .NELatitude);
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay getParcel() {
        return overlay$$0;
    }

    public static com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$4 .readInt();
        // A known key returns the overlay already rebuilt in this read, so an overlay listed twice
        // comes back as one shared object.
        if (identityMap$$3 .containsKey(identity$$3)) {
            // A key still marked reserved means that overlay is still being built, and the read
            // fails with ParcelerRuntimeException.
            if (identityMap$$3 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay) identityMap$$3 .get(identity$$3));
        } else {
            int key$$0 = identityMap$$3 .reserve();
            com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay overlay$$7 = new com.dalrivan.aldes.net.model.breezometer.heatmap.Overlay();
            // Registered under the reserved key before its fields are read, so nested lookups of
            // its key can resolve.
            identityMap$$3 .put(key$$0, overlay$$7);
            overlay$$7 .fullPath = parcel$$4 .readString();
            overlay$$7 .NELongitude = parcel$$4 .readDouble();
            overlay$$7 .SWLongitude = parcel$$4 .readDouble();
            overlay$$7 .imagePath = parcel$$4 .readString();
            overlay$$7 .SWLatitude = parcel$$4 .readDouble();
            overlay$$7 .NELatitude = parcel$$4 .readDouble();
            // Also stored under the key from the parcel, the one later back-references carry.
            identityMap$$3 .put(identity$$3, overlay$$7);
            return overlay$$7;
        }
    }

}
