/*
 * Wraps a PlanningMethod enum value so it can be written to and read back from an Android Parcel
 * by constant name. Each value is written as an int key taken from an IdentityCollection, followed
 * by the constant name only the first time that value appears. The read side mirrors this: a key
 * it has already seen is resolved from the map, and a new key reads the name and records the
 * result. CREATOR and writeToParcel each start a fresh IdentityCollection. The static write and
 * read methods accept a shared collection, so repeated references inside one parcel collapse to a
 * single key.
 */
package com.dalrivan.aldes.ui.tone.program;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PlanningMethod$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.ui.tone.program.PlanningMethod>
{

    /**
     * Wrapped value. It may be null, and write then stores a null name.
     */
    private com.dalrivan.aldes.ui.tone.program.PlanningMethod planningMethod$$0;
    public final static Parcelable.Creator<PlanningMethod$$Parcelable> CREATOR = new Parcelable.Creator<PlanningMethod$$Parcelable>() {


        public PlanningMethod$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new PlanningMethod$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PlanningMethod$$Parcelable[] newArray(int size) {
            return new PlanningMethod$$Parcelable[size] ;
        }

    }
    ;

    public PlanningMethod$$Parcelable(com.dalrivan.aldes.ui.tone.program.PlanningMethod planningMethod$$2) {
        planningMethod$$0 = planningMethod$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(planningMethod$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.dalrivan.aldes.ui.tone.program.PlanningMethod instance, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey returns -1 when this instance has not yet been recorded in the current parcel.
        int identity$$0 = identityMap$$0 .getKey(instance);
        // When the value was already written, only its key is written, and read returns the cached
        // value for that key.
        if (identity$$0 != -1) {
            // Write the index to the identity map.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // Write the index to the identity map.
            parcel$$1 .writeInt(identityMap$$0 .put(instance));
            // Write the name of the enum to the stream, or null if it isn't there
            parcel$$1 .writeString(instance == null?null:instance.name());
        }

    }

    public com.dalrivan.aldes.ui.tone.program.PlanningMethod getParcel() {
        return planningMethod$$0;
    }

    public static com.dalrivan.aldes.ui.tone.program.PlanningMethod read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A key seen earlier in this parcel carries no name after it, so the value comes from the
        // map.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key marks an instance still being built, so reaching it again means the
            // data refers back to itself.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.dalrivan.aldes.ui.tone.program.PlanningMethod) identityMap$$1 .get(identity$$1);
        }
        // Read the name from the parcel and get the enum associated with that name
        String name$$0 = parcel$$2 .readString();
        // A null name gives null. Otherwise valueOf maps the name back, for example "PROGRAM_B" to
        // PROGRAM_B, and it throws IllegalArgumentException for a name that matches no constant.
        com.dalrivan.aldes.ui.tone.program.PlanningMethod planningMethod$$1 = name$$0 == null?null:com.dalrivan.aldes.ui.tone.program.PlanningMethod.valueOf(name$$0);
        // Stores the value under the same key, so later references to that key in this parcel
        // resolve without reading a name.
        identityMap$$1 .put(identity$$1, planningMethod$$1);
        return planningMethod$$1;
    }

    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return  0;
    }

}
