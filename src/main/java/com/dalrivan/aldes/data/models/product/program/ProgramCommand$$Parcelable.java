/*
 * Carries a ProgramCommand through an Android Parcel. write emits an identity integer from the
 * IdentityCollection, then mode as a string, hour and day as ints; read consumes them in that
 * exact order and rebuilds the object through the Realm proxy setters. CREATOR starts each
 * top-level read with a fresh collection, and getParcel returns the wrapped command.
 */
package com.dalrivan.aldes.data.models.product.program;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated code from Parcel. Do not modify!
 */
@SuppressWarnings("unchecked")
public class ProgramCommand$$Parcelable
    implements Parcelable, ParcelWrapper<ProgramCommand>
{

  private ProgramCommand programCommand$$0;

  public ProgramCommand$$Parcelable(ProgramCommand programCommand$$2) {
    programCommand$$0 = programCommand$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write gets its own collection, so identities are not shared with other
    // parcels.
    ProgramCommand$$Parcelable.write(programCommand$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ProgramCommand programCommand$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(programCommand$$1);
    // getKey returns -1 for an unseen command; a repeat writes only its key.
    if (identity$$0 != (-1)) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(programCommand$$1));
      // Hour and day are both ints, so swapping their order here without matching read would
      // exchange them with no error.
      parcel$$1 .writeString(((io.realm.ProgramCommandRealmProxyInterface) programCommand$$1).realmGet$mode());
      parcel$$1 .writeInt(((io.realm.ProgramCommandRealmProxyInterface) programCommand$$1).realmGet$hour());
      parcel$$1 .writeInt(((io.realm.ProgramCommandRealmProxyInterface) programCommand$$1).realmGet$day());
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public ProgramCommand getParcel() {
    return programCommand$$0;
  }

  public static ProgramCommand read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved key is an object still under construction, reached again only through a loop,
      // which stops deserialization.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ProgramCommand) identityMap$$1 .get(identity$$1));
    } else {
      // Reserving and mapping the blank instance first is what lets the check above catch such a
      // loop.
      int key$$0 = identityMap$$1 .reserve();
      ProgramCommand programCommand$$3 = new ProgramCommand();
      identityMap$$1 .put(key$$0, programCommand$$3);
      ((io.realm.ProgramCommandRealmProxyInterface) programCommand$$3).realmSet$mode(parcel$$2 .readString());
      ((io.realm.ProgramCommandRealmProxyInterface) programCommand$$3).realmSet$hour(parcel$$2 .readInt());
      ((io.realm.ProgramCommandRealmProxyInterface) programCommand$$3).realmSet$day(parcel$$2 .readInt());
      // Also stored under the writer's identity so later references to that integer return this
      // instance.
      identityMap$$1 .put(identity$$1, programCommand$$3);
      return programCommand$$3;
    }
  }

  public static final Parcelable.Creator<ProgramCommand$$Parcelable> CREATOR = new Parcelable.Creator<ProgramCommand$$Parcelable>() {


    public ProgramCommand$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ProgramCommand$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public ProgramCommand$$Parcelable[] newArray(int size) {
      return new ProgramCommand$$Parcelable[size] ;
    }

  }
  ;

}
