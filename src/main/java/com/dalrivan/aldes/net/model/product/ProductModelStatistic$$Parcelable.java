/*
 * Parcels a ProductModelStatistic, which is a ProductModel plus four Limits objects and a
 * Statistic list. write emits an identity id, then the co2 and voc limits, the stats list and the
 * h2o and pm25 limits, then the inherited ProductModel fields in the order
 * ProductModel$$Parcelable uses. read consumes them in that same order. Limits and Statistic
 * values go through Limits$$Parcelable and Statistic$$Parcelable with the same IdentityCollection,
 * so one id space covers the whole object written in one call.
 */
package com.dalrivan.aldes.net.model.product;

import android.os.Parcelable;

import com.dalrivan.aldes.net.model.statistic.Limits$$Parcelable;
import com.dalrivan.aldes.net.model.statistic.Statistic$$Parcelable;

import org.parceler.ParcelWrapper;

public class ProductModelStatistic$$Parcelable
    implements Parcelable,
               ParcelWrapper<com.dalrivan.aldes.net.model.product.ProductModelStatistic>
{

  private com.dalrivan.aldes.net.model.product.ProductModelStatistic productModelStatistic$$0;

  public ProductModelStatistic$$Parcelable(com.dalrivan.aldes.net.model.product.ProductModelStatistic productModelStatistic$$2) {
    productModelStatistic$$0 = productModelStatistic$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(productModelStatistic$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  /**
   * An instance this map has already seen produces only its id. For a new instance, put registers
   * its id before the nested Limits and Statistic writes, which receive the same map.
   */
  public static void write(com.dalrivan.aldes.net.model.product.ProductModelStatistic productModelStatistic$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(productModelStatistic$$1);
    if (identity$$0 != (-1)) {
      parcel$$1 .writeInt(identity$$0);
    }
    else {
      parcel$$1 .writeInt(identityMap$$0 .put(productModelStatistic$$1));
      Limits$$Parcelable.write(productModelStatistic$$1 .co2Limits, parcel$$1, flags$$0, identityMap$$0);
      Limits$$Parcelable.write(productModelStatistic$$1 .vocLimits, parcel$$1, flags$$0, identityMap$$0);
      // A null list is written as length -1 and an empty one as 0, so read can restore them apart:
      // -1 gives null and 0 gives a new empty ArrayList.
      if (productModelStatistic$$1 .stats == null) {
        parcel$$1 .writeInt(-1);
      }
      else {
        parcel$$1 .writeInt(productModelStatistic$$1 .stats.size());
        for (com.dalrivan.aldes.net.model.statistic.Statistic statistic$$8 : productModelStatistic$$1 .stats) {
          Statistic$$Parcelable.write(statistic$$8, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      Limits$$Parcelable.write(productModelStatistic$$1 .h2oLimits, parcel$$1, flags$$0, identityMap$$0);
      Limits$$Parcelable.write(productModelStatistic$$1 .pm25Limits, parcel$$1, flags$$0, identityMap$$0);
      // The inherited ProductModel fields are written inline here, not through
      // ProductModel$$Parcelable. A field added to ProductModel must therefore be added here, in
      // read below and in ProductModel$$Parcelable.
      parcel$$1 .writeString(productModelStatistic$$1 .mPostalCode);
      parcel$$1 .writeInt(productModelStatistic$$1 .filterValue);
      parcel$$1 .writeString(productModelStatistic$$1 .mAddress);
      parcel$$1 .writeString(productModelStatistic$$1 .mCity);
      parcel$$1 .writeString(productModelStatistic$$1 .mSerialNumber);
      parcel$$1 .writeString(productModelStatistic$$1 .mCountry);
      parcel$$1 .writeString(productModelStatistic$$1 .mModem);
      parcel$$1 .writeString(productModelStatistic$$1 .mReference);
      parcel$$1 .writeString(productModelStatistic$$1 .mName);
      parcel$$1 .writeString(productModelStatistic$$1 .mType);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.dalrivan.aldes.net.model.product.ProductModelStatistic getParcel() {
    return productModelStatistic$$0;
  }

  public static final Parcelable.Creator<ProductModelStatistic$$Parcelable> CREATOR = new Parcelable.Creator<ProductModelStatistic$$Parcelable>() {


    @Override
    public ProductModelStatistic$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Each top-level read starts a new IdentityCollection, so ids resolve only within that
      // single parcel read.
      return new ProductModelStatistic$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    @Override
    public ProductModelStatistic$$Parcelable[] newArray(int size) {
      return new ProductModelStatistic$$Parcelable[size];
    }
  };

  public static com.dalrivan.aldes.net.model.product.ProductModelStatistic read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      else {
        return ((com.dalrivan.aldes.net.model.product.ProductModelStatistic)identityMap$$1 .get(identity$$1));
      }
    }
    // The instance sits under a reserved slot while the nested Limits and Statistic objects are
    // read. An id found in the map while still reserved raises the instance-loop exception above.
    int reservation$$0 = identityMap$$1 .reserve();
    com.dalrivan.aldes.net.model.product.ProductModelStatistic productModelStatistic$$3;
    productModelStatistic$$3 = new com.dalrivan.aldes.net.model.product.ProductModelStatistic();
    identityMap$$1 .put(reservation$$0, productModelStatistic$$3);
    productModelStatistic$$3 .co2Limits = Limits$$Parcelable.read(parcel$$4, identityMap$$1);
    productModelStatistic$$3 .vocLimits = Limits$$Parcelable.read(parcel$$4, identityMap$$1);
    int int$$0 = parcel$$4 .readInt();
    java.util.List<com.dalrivan.aldes.net.model.statistic.Statistic> list$$1;
    // A negative length means the list was null. Otherwise exactly int$$0 statistics are read back
    // to back; for example, a length of 3 yields an ArrayList of three Statistic objects.
    if (int$$0 < 0) {
      list$$1 = null;
    }
    else {
      list$$1 = new java.util.ArrayList<com.dalrivan.aldes.net.model.statistic.Statistic>(int$$0);
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        list$$1 .add(Statistic$$Parcelable.read(parcel$$4, identityMap$$1));
      }
    }
    productModelStatistic$$3 .stats = list$$1;
    productModelStatistic$$3 .h2oLimits = Limits$$Parcelable.read(parcel$$4, identityMap$$1);
    productModelStatistic$$3 .pm25Limits = Limits$$Parcelable.read(parcel$$4, identityMap$$1);
    productModelStatistic$$3 .mPostalCode = parcel$$4 .readString();
    productModelStatistic$$3 .filterValue = parcel$$4 .readInt();
    productModelStatistic$$3 .mAddress = parcel$$4 .readString();
    productModelStatistic$$3 .mCity = parcel$$4 .readString();
    productModelStatistic$$3 .mSerialNumber = parcel$$4 .readString();
    productModelStatistic$$3 .mCountry = parcel$$4 .readString();
    productModelStatistic$$3 .mModem = parcel$$4 .readString();
    productModelStatistic$$3 .mReference = parcel$$4 .readString();
    productModelStatistic$$3 .mName = parcel$$4 .readString();
    productModelStatistic$$3 .mType = parcel$$4 .readString();
    // Registering under the parcel's id lets any later occurrence of that id in this read return
    // this same object.
    identityMap$$1 .put(identity$$1, productModelStatistic$$3);
    return productModelStatistic$$3;
  }
}
