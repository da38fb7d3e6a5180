/*
 * Carries a ProductCommand through an Android Parcel. writeToParcel and CREATOR delegate to the
 * static write and read methods, which encode an identity id followed by the single command
 * string. An IdentityCollection maps instances to ids, so a repeated instance is written once and
 * any later reference carries only its id.
 */
package com.dalrivan.aldes.net.model.product;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ProductCommand$$Parcelable
    implements Parcelable,
               ParcelWrapper<com.dalrivan.aldes.net.model.product.ProductCommand>
{

  private com.dalrivan.aldes.net.model.product.ProductCommand productCommand$$0;

  public ProductCommand$$Parcelable(com.dalrivan.aldes.net.model.product.ProductCommand productCommand$$2) {
    productCommand$$0 = productCommand$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // Each top-level write gets a fresh map, so ids are shared only within this one call.
    write(productCommand$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  /**
   * getKey gives -1 for an instance this map has not seen. The first write of an object therefore
   * emits a new id from put plus mCommand, and any later write of the same object emits the id
   * alone.
   */
  public static void write(com.dalrivan.aldes.net.model.product.ProductCommand productCommand$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(productCommand$$1);
    if (identity$$0 != (-1)) {
      parcel$$1 .writeInt(identity$$0);
    }
    else {
      parcel$$1 .writeInt(identityMap$$0 .put(productCommand$$1));
      parcel$$1 .writeString(productCommand$$1 .mCommand);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.dalrivan.aldes.net.model.product.ProductCommand getParcel() {
    return productCommand$$0;
  }

  public static final Parcelable.Creator<ProductCommand$$Parcelable> CREATOR = new Parcelable.Creator<ProductCommand$$Parcelable>() {


    @Override
    public ProductCommand$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new ProductCommand$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    @Override
    public ProductCommand$$Parcelable[] newArray(int size) {
      return new ProductCommand$$Parcelable[size];
    }
  };

  /**
   * An id already in the map returns the instance built earlier, and one still marked reserved
   * throws; otherwise the command string is read in the same position write put it.
   */
  public static com.dalrivan.aldes.net.model.product.ProductCommand read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      else {
        return ((com.dalrivan.aldes.net.model.product.ProductCommand)identityMap$$1 .get(identity$$1));
      }
    }
    int reservation$$0 = identityMap$$1 .reserve();
    com.dalrivan.aldes.net.model.product.ProductCommand productCommand$$3;
    productCommand$$3 = new com.dalrivan.aldes.net.model.product.ProductCommand();
    identityMap$$1 .put(reservation$$0, productCommand$$3);
    productCommand$$3 .mCommand = parcel$$4 .readString();
    identityMap$$1 .put(identity$$1, productCommand$$3);
    return productCommand$$3;
  }
}
