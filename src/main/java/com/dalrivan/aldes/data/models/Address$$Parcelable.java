/*
 * Wraps an Address so it can cross Android Parcel boundaries, writing and reading its six fields
 * in a fixed order. The static write and read methods share an IdentityCollection, so an Address
 * already handled in the same pass is sent as just its integer key instead of its fields again.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection, so identity is tracked only
 * within one parcel operation. read must consume values in exactly the order write produced them.
 */
package com.dalrivan.aldes.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Parcel-generated code for class : com.dalrivan.aldes.data.models.Address

public class Address$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.data.models.Address>
{

    private com.dalrivan.aldes.data.models.Address address$$0;

    /**
     * Android calls this to rebuild the wrapper from a Parcel; it delegates to read with a new
     * identity map, so keys never carry over from another parcel.
     */
    public static final Address$$Parcelable.Creator<com.dalrivan.aldes.data.models.Address$$Parcelable> CREATOR = new Address$$Parcelable.Creator<com.dalrivan.aldes.data.models.Address$$Parcelable>() {


        @Override
        public Address$$Parcelable createFromParcel(Parcel parcel) {
            return new Address$$Parcelable(read(parcel, new IdentityCollection()));
        }


        @Override
        public Address$$Parcelable[] newArray(int size) {
            return new Address$$Parcelable[size];
        }

    };

    public Address$$Parcelable(com.dalrivan.aldes.data.models.Address address$$0) {
        this.address$$0 = address$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(address$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.dalrivan.aldes.data.models.Address address$$3, Parcel parcel$$1, int parcelableFlags$$0, IdentityCollection identity$$0) {
        // getKey gives -1 when this Address has not yet been written in this pass; any other value
        // means only that key goes out, and read resolves it to the instance it already rebuilt.
        int identityKey$$0 = identity$$0.getKey(address$$3);
        if (identityKey$$0 != -1) {
            parcel$$1 .writeInt(identityKey$$0);
        } else {
            // put assigns a new key, which is written first so read can register the instance
            // under the same key; the field order that follows must match read line for line.
            parcel$$1 .writeInt(identity$$0.put(address$$3));
            parcel$$1 .writeDouble(address$$3.realmGet$latitude());
            parcel$$1 .writeString(address$$3.realmGet$name());
            parcel$$1 .writeString(address$$3.realmGet$addressName());
            parcel$$1 .writeString(address$$3.realmGet$id());
            // The boolean travels as an int: 1 for true, 0 for false.
            parcel$$1 .writeInt(address$$3.realmGet$isFavourite() ? 1 : 0);
            parcel$$1 .writeDouble(address$$3.realmGet$longitude());
        }
    }

    @Override
    public com.dalrivan.aldes.data.models.Address getParcel() {
        return address$$0;
    }

    public static com.dalrivan.aldes.data.models.Address read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityKey$$1 = parcel$$2 .readInt();
        // A key already present means this instance was read earlier in the same parcel.
        if (identity$$1 .containsKey(identityKey$$1)) {
            // A reserved key marks an instance whose construction has not finished; handing it out
            // would give a half-built object, so reading stops with an exception instead.
            if (identity$$1 .isReserved(identityKey$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

            }
            return ((com.dalrivan.aldes.data.models.Address) identity$$1 .get(identityKey$$1));
        } else {
            // The slot is reserved and filled with the new instance before any field is read, so a
            // nested reference back to it would resolve instead of hitting the reserved check.
            int key$$3 = identity$$1 .reserve();
            com.dalrivan.aldes.data.models.Address address$$1 = new com.dalrivan.aldes.data.models.Address();
            identity$$1 .put(key$$3, address$$1);
            address$$1 .realmSet$latitude(parcel$$2 .readDouble());
            address$$1 .realmSet$name(parcel$$2 .readString());
            address$$1 .realmSet$addressName(parcel$$2 .readString());
            address$$1 .realmSet$id(parcel$$2 .readString());
            // Any stored value other than 1 reads back as false.
            address$$1 .realmSet$isFavourite(parcel$$2 .readInt() == 1);
            address$$1 .realmSet$longitude(parcel$$2 .readDouble());
            // Registers the instance under the key that write emitted, so later occurrences of
            // that key in this parcel return this same object.
            identity$$1 .put(identityKey$$1, address$$1);
            return address$$1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
