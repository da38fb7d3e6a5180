/*
 * Carries a TOneSettings through an Android Parcel by writing and reading its five fields via the
 * Realm proxy accessors. write and read must agree on one fixed order: an identity integer, then
 * date, currency, legionella cycle, kWh price and home composition. The IdentityCollection lets an
 * instance met twice in one pass be written once and afterwards referenced by its key alone.
 * CREATOR rebuilds a wrapper from a parcel by calling read with a fresh collection, and getParcel
 * returns the wrapped object.
 */
package com.dalrivan.aldes.data.models.product.indicators.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated code from Parcel. Do not modify!
 */
@SuppressWarnings("unchecked")
public class TOneSettings$$Parcelable
    implements Parcelable, ParcelWrapper<TOneSettings>
{

  private TOneSettings tOneSettings$$0;

  public TOneSettings$$Parcelable(TOneSettings tOneSettings$$4) {
    tOneSettings$$0 = tOneSettings$$4;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new collection per call means identities are only shared within this one write.
    TOneSettings$$Parcelable.write(tOneSettings$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(TOneSettings tOneSettings$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(tOneSettings$$1);
    // getKey gives -1 for an object not yet written; a seen object is written as its key alone and
    // nothing else.
    if (identity$$0 != (-1)) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      // put registers the object and returns its new key, which read uses to recognise later
      // references.
      parcel$$1 .writeInt(identityMap$$0 .put(tOneSettings$$1));
      // Reordering these writes without the same change in read would put values into the wrong
      // fields, since the ints read back unchecked.
      parcel$$1 .writeSerializable(((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$1).realmGet$dateAndTime());
      parcel$$1 .writeInt(((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$1).realmGet$currency());
      parcel$$1 .writeInt(((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$1).realmGet$legionellaCycle());
      parcel$$1 .writeDouble(((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$1).realmGet$kWhPrice());
      parcel$$1 .writeInt(((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$1).realmGet$homeComposition());
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public TOneSettings getParcel() {
    return tOneSettings$$0;
  }

  public static TOneSettings read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      // A reserved key belongs to an object still being filled in, so reaching it again means a
      // reference cycle that cannot be resolved.
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((TOneSettings) identityMap$$1 .get(identity$$1));
    } else {
      // The key is reserved and mapped to the new empty instance before any field is read, so
      // nested reads can detect that it is under construction.
      int key$$0 = identityMap$$1 .reserve();
      TOneSettings tOneSettings$$2 = new TOneSettings();
      identityMap$$1 .put(key$$0, tOneSettings$$2);
      ((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$2).realmSet$dateAndTime(((Date) parcel$$2 .readSerializable()));
      ((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$2).realmSet$currency(parcel$$2 .readInt());
      ((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$2).realmSet$legionellaCycle(parcel$$2 .readInt());
      ((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$2).realmSet$kWhPrice(parcel$$2 .readDouble());
      ((io.realm.TOneSettingsRealmProxyInterface) tOneSettings$$2).realmSet$homeComposition(parcel$$2 .readInt());
      // Registered also under the writer's identity so a later reference carrying that integer
      // returns this same instance.
      identityMap$$1 .put(identity$$1, tOneSettings$$2);
      return tOneSettings$$2;
    }
  }

  public static final Parcelable.Creator<TOneSettings$$Parcelable> CREATOR = new Parcelable.Creator<TOneSettings$$Parcelable>() {


    public TOneSettings$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TOneSettings$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    public TOneSettings$$Parcelable[] newArray(int size) {
      return new TOneSettings$$Parcelable[size] ;
    }

  }
  ;

}
