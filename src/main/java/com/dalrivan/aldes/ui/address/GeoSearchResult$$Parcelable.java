/*
 * Lets a GeoSearchResult travel in a Parcel, such as an Intent extra, by wrapping it. write and
 * read each use an IdentityCollection, so an instance met twice in one parcel is written once and
 * afterwards referred to only by its id. A new instance is written as its id, then its address as
 * a Parcelable, then customName, and read consumes them in that same order. CREATOR rebuilds a
 * wrapper by calling read with a fresh identity map.
 */
package com.dalrivan.aldes.ui.address;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GeoSearchResult$$Parcelable
    implements Parcelable, ParcelWrapper<GeoSearchResult>
{

  private GeoSearchResult geoSearchResult$$0;

  public static final Parcelable.Creator<GeoSearchResult$$Parcelable> CREATOR = new Parcelable.Creator<GeoSearchResult$$Parcelable>() {


    public GeoSearchResult$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new GeoSearchResult$$Parcelable(read(parcel$$4, new IdentityCollection()));
    }

    public GeoSearchResult$$Parcelable[] newArray(int size) {
      return new GeoSearchResult$$Parcelable[size];
    }

  }
  ;

  public GeoSearchResult$$Parcelable(GeoSearchResult geoSearchResult$$2) {
    geoSearchResult$$0 = geoSearchResult$$2;
  }

  public void writeToParcel(Parcel parcel$$5, int flags) {
    write(geoSearchResult$$0, parcel$$5, flags, new IdentityCollection());
  }

  public static void write(GeoSearchResult geoSearchResult$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
    // -1 means this instance has not yet been written in this pass.
    int identity$$0 = identityMap$$0 .getKey(geoSearchResult$$1);
    if (identity$$0 != (-1)) {
      // Already written: only its id goes out, and the reader resolves it from its own map.
      parcel$$2 .writeInt(identity$$0);
    } else {
      identity$$0 = identityMap$$0 .put(geoSearchResult$$1);
      parcel$$2 .writeInt(identity$$0);
      // The field order here must match the reads in read().
      parcel$$2 .writeParcelable(geoSearchResult$$1.address, flags);
      parcel$$2 .writeString(geoSearchResult$$1.customName);
    }
  }

  public GeoSearchResult getParcel() {
    return geoSearchResult$$0;
  }

  public int describeContents() {
    return 0;
  }

  public static GeoSearchResult read(Parcel parcel$$0, IdentityCollection identityMap$$1) {
    int identity$$0 = parcel$$0 .readInt();
    // A known id returns the instance built earlier instead of reading fields again.
    if (identityMap$$1 .containsKey(identity$$0)) {
      // A reserved but unfilled id means the instance is still being built further up the same
      // read, so it refers back to itself.
      if (identityMap$$1 .isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((GeoSearchResult) identityMap$$1 .get(identity$$0));
    } else {
      // A slot is reserved before the fields are read, so a nested reference back to this instance
      // is caught by the reserved check above.
      int realIdentity$$0 = identityMap$$1 .reserve();
      GeoSearchResult geoSearchResult$$0 = new GeoSearchResult();
      identityMap$$1 .put(realIdentity$$0, geoSearchResult$$0);
      geoSearchResult$$0.address = ((Address) parcel$$0 .readParcelable(GeoSearchResult$$Parcelable.class.getClassLoader()));
      geoSearchResult$$0.customName = ((String) parcel$$0 .readString());
      // Also stored under the id from the parcel, so later occurrences of that id resolve to this
      // same instance.
      identityMap$$1 .put(identity$$0, geoSearchResult$$0);
      return geoSearchResult$$0;
    }
  }

}
