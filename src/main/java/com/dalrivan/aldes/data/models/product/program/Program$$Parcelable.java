/*
 * Carries a Program through an Android Parcel: write emits an identity integer, then the week
 * planning through Program's RealmWeekPlanningParcelConverter, then the name, and read consumes
 * them in that same order. The IdentityCollection lets a Program met twice in one pass be written
 * once and then referenced by key, and CREATOR starts each top-level read with a fresh collection.
 */
package com.dalrivan.aldes.data.models.product.program;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated code from Parcel. Do not modify!
 */
@SuppressWarnings("unchecked")
public class Program$$Parcelable
    implements Parcelable, ParcelWrapper<Program>
{

  private Program program$$0;

  public Program$$Parcelable(Program program$$2) {
    program$$0 = program$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    Program$$Parcelable.write(program$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Program program$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(program$$1);
    // Already written in this pass, so only its key goes out.
    if (identity$$0 != (-1)) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(program$$1));
      // The list goes before the name; read must use the same converter in the same position or
      // the name would be read from list data.
      new com.dalrivan.aldes.data.models.product.program.Program.RealmWeekPlanningParcelConverter() .toParcel((((io.realm.ProgramRealmProxyInterface) program$$1).realmGet$weekPlanning()), parcel$$1 );
      parcel$$1 .writeString(((io.realm.ProgramRealmProxyInterface) program$$1).realmGet$name());
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public Program getParcel() {
    return program$$0;
  }

  public static Program read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved key means this Program is still being built higher up the call chain, an
      // instance loop that cannot be resolved.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((Program) identityMap$$1 .get(identity$$1));
    } else {
      // The empty Program is mapped before its fields are read so a reentrant read of the same key
      // is caught by the check above.
      int key$$0 = identityMap$$1 .reserve();
      Program program$$3 = new Program();
      identityMap$$1 .put(key$$0, program$$3);
      ((io.realm.ProgramRealmProxyInterface) program$$3).realmSet$weekPlanning(((RealmList) new com.dalrivan.aldes.data.models.product.program.Program.RealmWeekPlanningParcelConverter() .fromParcel(parcel$$2 )));
      ((io.realm.ProgramRealmProxyInterface) program$$3).realmSet$name(parcel$$2 .readString());
      // Also keyed by the writer's identity so later references in this parcel resolve to this
      // instance.
      identityMap$$1 .put(identity$$1, program$$3);
      return program$$3;
    }
  }

  public static final Parcelable.Creator<Program$$Parcelable> CREATOR = new Parcelable.Creator<Program$$Parcelable>() {


    public Program$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Program$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public Program$$Parcelable[] newArray(int size) {
      return new Program$$Parcelable[size] ;
    }

  }
  ;

}
