/*
 * Wraps a NeedUpdate so it can pass through an Android Parcel, writing and reading storeURL and
 * then message in that fixed order. An IdentityCollection tracks instances during one write or
 * read. An object seen for the first time gets a new identity int written before its fields, and a
 * repeat writes only that int. Reading maps a repeated int back to the instance already built, and
 * CREATOR starts each read with a fresh map.
 */
package com.dalrivan.aldes.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NeedUpdate$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.NeedUpdate>
{

  private com.dalrivan.aldes.net.model.NeedUpdate needUpdate$$0;

  public NeedUpdate$$Parcelable(com.dalrivan.aldes.net.model.NeedUpdate needUpdate) {
    needUpdate$$0 = needUpdate;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(needUpdate$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.dalrivan.aldes.net.model.NeedUpdate needUpdate, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet recorded, which selects the full-write branch.
    int identity = identityMap .getKey(needUpdate);
    if (identity  != -1) {
      parcel.writeInt(identity );
    } else {
      parcel.writeInt(identityMap .put(needUpdate));
      // This order must match read, which reads storeURL and then message.
      parcel .writeString(needUpdate.storeURL);
      parcel .writeString(needUpdate.message);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public com.dalrivan.aldes.net.model.NeedUpdate getParcel() {
    return needUpdate$$0;
  }

  public static com.dalrivan.aldes.net.model.NeedUpdate read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    // A key that is reserved but not yet filled means that instance is still being built, so
    // returning it would loop.
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.dalrivan.aldes.net.model.NeedUpdate) identityMap .get(identity);
      }
    } else {
      // Reserving a key before the fields are read marks construction as in progress for the loop
      // check above.
      int reservedKey = identityMap .reserve();
      com.dalrivan.aldes.net.model.NeedUpdate needUpdate = new com.dalrivan.aldes.net.model.NeedUpdate();
      identityMap .put(reservedKey, needUpdate);
      needUpdate.storeURL = parcel .readString();
      needUpdate.message = parcel .readString();
      // Registering under the identity read from the parcel lets later repeats of that int return
      // this same object.
      identityMap .put(identity, needUpdate);
      return needUpdate;
    }
  }

  public static final android.os.Parcelable.Creator<com.dalrivan.aldes.net.model.NeedUpdate$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.dalrivan.aldes.net.model.NeedUpdate$$Parcelable>() {


    @Override
    public com.dalrivan.aldes.net.model.NeedUpdate$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.dalrivan.aldes.net.model.NeedUpdate$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public com.dalrivan.aldes.net.model.NeedUpdate$$Parcelable[] newArray(int size) {
      return new com.dalrivan.aldes.net.model.NeedUpdate$$Parcelable[size];
    }

  }
  ;
}
