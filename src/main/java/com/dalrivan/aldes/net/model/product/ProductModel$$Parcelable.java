/*
 * Parcels a ProductModel by writing an identity id followed by nine strings and one int, and read
 * rebuilds the instance in exactly that sequence. Under the same IdentityCollection, an instance
 * that was already written goes out as its id alone, and read returns the instance built earlier
 * for that id. The order here is postal code, filter value, address, city, serial number, country,
 * modem, reference, name and type. It differs from the declaration order and must match between
 * write and read.
 */
package com.dalrivan.aldes.net.model.product;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ProductModel$$Parcelable
    implements Parcelable,
               ParcelWrapper<com.dalrivan.aldes.net.model.product.ProductModel>
{

  private com.dalrivan.aldes.net.model.product.ProductModel productModel$$0;

  public ProductModel$$Parcelable(com.dalrivan.aldes.net.model.product.ProductModel productModel$$2) {
    productModel$$0 = productModel$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(productModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.dalrivan.aldes.net.model.product.ProductModel productModel$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(productModel$$1);
    // A key other than -1 means this map has already written this object, so only its id is sent.
    if (identity$$0 != (-1)) {
      parcel$$1 .writeInt(identity$$0);
    }
    else {
      // Each writeString or writeInt below pairs one to one with a read call; adding a field on
      // only one side shifts every later value, for example putting the city into the serial
      // number.
      parcel$$1 .writeInt(identityMap$$0 .put(productModel$$1));
      parcel$$1 .writeString(productModel$$1 .mPostalCode);
      parcel$$1 .writeInt(productModel$$1 .filterValue);
      parcel$$1 .writeString(productModel$$1 .mAddress);
      parcel$$1 .writeString(productModel$$1 .mCity);
      parcel$$1 .writeString(productModel$$1 .mSerialNumber);
      parcel$$1 .writeString(productModel$$1 .mCountry);
      parcel$$1 .writeString(productModel$$1 .mModem);
      parcel$$1 .writeString(productModel$$1 .mReference);
      parcel$$1 .writeString(productModel$$1 .mName);
      parcel$$1 .writeString(productModel$$1 .mType);
    }
  }

  @Override
  public int describeContents() {
    // 0 declares no special contents such as file descriptors.
    return 0;
  }

  @Override
  public com.dalrivan.aldes.net.model.product.ProductModel getParcel() {
    return productModel$$0;
  }

  /**
   * Android looks up this static CREATOR to rebuild the wrapper, and each createFromParcel starts
   * with an empty IdentityCollection.
   */
  public static final Parcelable.Creator<ProductModel$$Parcelable> CREATOR = new Parcelable.Creator<ProductModel$$Parcelable>() {


    @Override
    public ProductModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new ProductModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    @Override
    public ProductModel$$Parcelable[] newArray(int size) {
      return new ProductModel$$Parcelable[size];
    }
  };

  public static com.dalrivan.aldes.net.model.product.ProductModel read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      else {
        return ((com.dalrivan.aldes.net.model.product.ProductModel)identityMap$$1 .get(identity$$1));
      }
    }
    // The empty instance is stored under a reserved slot before any field is read. The finished
    // object is then registered under the id read from the parcel, so later occurrences of that id
    // reuse it.
    int reservation$$0 = identityMap$$1 .reserve();
    com.dalrivan.aldes.net.model.product.ProductModel productModel$$3;
    productModel$$3 = new com.dalrivan.aldes.net.model.product.ProductModel();
    identityMap$$1 .put(reservation$$0, productModel$$3);
    productModel$$3 .mPostalCode = parcel$$4 .readString();
    productModel$$3 .filterValue = parcel$$4 .readInt();
    productModel$$3 .mAddress = parcel$$4 .readString();
    productModel$$3 .mCity = parcel$$4 .readString();
    productModel$$3 .mSerialNumber = parcel$$4 .readString();
    productModel$$3 .mCountry = parcel$$4 .readString();
    productModel$$3 .mModem = parcel$$4 .readString();
    productModel$$3 .mReference = parcel$$4 .readString();
    productModel$$3 .mName = parcel$$4 .readString();
    productModel$$3 .mType = parcel$$4 .readString();
    identityMap$$1 .put(identity$$1, productModel$$3);
    return productModel$$3;
  }
}
