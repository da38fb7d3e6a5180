/*
 * Wraps a Product so Android can pass it in a Parcel, flattening its eight strings, one int, four
 * indicators and four programs in a fixed order and rebuilding them in that same order. write and
 * read share an IdentityCollection with the nested indicator and program wrappers, so an instance
 * already seen in one top-level call is sent as just its integer key. writeToParcel and CREATOR
 * each start a fresh collection, so numbering never carries over between separate parcels. read
 * creates the Product first and then fills it field by field through the realmSet$ methods.
 */
package com.dalrivan.aldes.data.models.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Product$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.data.models.product.Product>
{

    /**
     * Instance handed to the parcel on write and returned by getParcel after a read.
     */
    private com.dalrivan.aldes.data.models.product.Product product;

    public Product$$Parcelable(com.dalrivan.aldes.data.models.product.Product product) {
        this.product = product;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(product, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a back reference or a full record; for example, writing the same product twice
     * with one identityMap emits the new key plus 17 field values the first time and only that key
     * int the second time.
     */
    public static void write(com.dalrivan.aldes.data.models.product.Product product, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this product has not yet been recorded in this identityMap.
        int identity = identityMap.getKey(product);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is written before the fields, so read sees it first and can decide between a
            // lookup and a full rebuild.
            parcel.writeInt(identityMap.put(product));
            // Field order here must match read exactly; the parcel carries no names, so moving one
            // line on either side shifts every later value.
            parcel.writeString(((io.realm.ProductRealmProxyInterface)product).realmGet$country());
            parcel.writeString(((io.realm.ProductRealmProxyInterface)product).realmGet$serialNumber());
            parcel.writeString(((io.realm.ProductRealmProxyInterface)product).realmGet$address());
            // Nested wrappers receive the same identityMap and flags, so they share this call's
            // numbering.
            com.dalrivan.aldes.data.models.product.indicators.EasyHomeIndicator$$Parcelable.write(((io.realm.ProductRealmProxyInterface)product).realmGet$easyHomeIndicator(), parcel, flags, identityMap);
            com.dalrivan.aldes.data.models.product.program.Program$$Parcelable.write(((io.realm.ProductRealmProxyInterface)product).realmGet$program4(), parcel, flags, identityMap);
            parcel.writeString(((io.realm.ProductRealmProxyInterface)product).realmGet$city());
            parcel.writeString(((io.realm.ProductRealmProxyInterface)product).realmGet$postalCode());
            com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable.write(((io.realm.ProductRealmProxyInterface)product).realmGet$tOneIndicator(), parcel, flags, identityMap);
            parcel.writeString(((io.realm.ProductRealmProxyInterface)product).realmGet$macAddress());
            // filterValue is the only primitive field and is written as a raw int.
            parcel.writeInt(((io.realm.ProductRealmProxyInterface)product).realmGet$filterValue());
            com.dalrivan.aldes.data.models.product.indicators.InspirAirIndicator$$Parcelable.write(((io.realm.ProductRealmProxyInterface)product).realmGet$inspirAirIndicator(), parcel, flags, identityMap);
            parcel.writeString(((io.realm.ProductRealmProxyInterface)product).realmGet$productRef());
            parcel.writeString(((io.realm.ProductRealmProxyInterface)product).realmGet$name());
            com.dalrivan.aldes.data.models.product.program.Program$$Parcelable.write(((io.realm.ProductRealmProxyInterface)product).realmGet$program1(), parcel, flags, identityMap);
            com.dalrivan.aldes.data.models.product.program.Program$$Parcelable.write(((io.realm.ProductRealmProxyInterface)product).realmGet$program2(), parcel, flags, identityMap);
            com.dalrivan.aldes.data.models.product.program.Program$$Parcelable.write(((io.realm.ProductRealmProxyInterface)product).realmGet$program3(), parcel, flags, identityMap);
            com.dalrivan.aldes.data.models.product.indicators.TFlowIndicator$$Parcelable.write(((io.realm.ProductRealmProxyInterface)product).realmGet$tFlowIndicator(), parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return  0;
    }

    @Override
    public com.dalrivan.aldes.data.models.product.Product getParcel() {
        return product;
    }

    /**
     * Reads an identity first; a known identity returns the instance already built, otherwise a
     * new Product is filled from the values that follow.
     */
    public static com.dalrivan.aldes.data.models.product.Product read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity is rejected with ParcelerRuntimeException instead of being
            // returned.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.data.models.product.Product)identityMap.get(identity));
        }
        // The instance is registered under a fresh reservation before any field is read, so nested
        // reads that share identityMap can find it.
        int reservation = identityMap.reserve();
        // Built with the no-argument constructor, so every field starts null or 0 until set below.
        com.dalrivan.aldes.data.models.product.Product product = new com.dalrivan.aldes.data.models.product.Product();
        identityMap.put(reservation, product);
        ((io.realm.ProductRealmProxyInterface)product).realmSet$country(parcel.readString());
        ((io.realm.ProductRealmProxyInterface)product).realmSet$serialNumber(parcel.readString());
        ((io.realm.ProductRealmProxyInterface)product).realmSet$address(parcel.readString());
        ((io.realm.ProductRealmProxyInterface)product).realmSet$easyHomeIndicator(com.dalrivan.aldes.data.models.product.indicators.EasyHomeIndicator$$Parcelable.read(parcel, identityMap));
        ((io.realm.ProductRealmProxyInterface)product).realmSet$program4(com.dalrivan.aldes.data.models.product.program.Program$$Parcelable.read(parcel, identityMap));
        ((io.realm.ProductRealmProxyInterface)product).realmSet$city(parcel.readString());
        ((io.realm.ProductRealmProxyInterface)product).realmSet$postalCode(parcel.readString());
        ((io.realm.ProductRealmProxyInterface)product).realmSet$tOneIndicator(com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable.read(parcel, identityMap));
        ((io.realm.ProductRealmProxyInterface)product).realmSet$macAddress(parcel.readString());
        ((io.realm.ProductRealmProxyInterface)product).realmSet$filterValue(parcel.readInt());
        ((io.realm.ProductRealmProxyInterface)product).realmSet$inspirAirIndicator(com.dalrivan.aldes.data.models.product.indicators.InspirAirIndicator$$Parcelable.read(parcel, identityMap));
        ((io.realm.ProductRealmProxyInterface)product).realmSet$productRef(parcel.readString());
        ((io.realm.ProductRealmProxyInterface)product).realmSet$name(parcel.readString());
        ((io.realm.ProductRealmProxyInterface)product).realmSet$program1(com.dalrivan.aldes.data.models.product.program.Program$$Parcelable.read(parcel, identityMap));
        ((io.realm.ProductRealmProxyInterface)product).realmSet$program2(com.dalrivan.aldes.data.models.product.program.Program$$Parcelable.read(parcel, identityMap));
        ((io.realm.ProductRealmProxyInterface)product).realmSet$program3(com.dalrivan.aldes.data.models.product.program.Program$$Parcelable.read(parcel, identityMap));
        ((io.realm.ProductRealmProxyInterface)product).realmSet$tFlowIndicator(com.dalrivan.aldes.data.models.product.indicators.TFlowIndicator$$Parcelable.read(parcel, identityMap));
        // Records the finished product under the identity read from the parcel, so later
        // references with that key return this same object.
        identityMap.put(identity, product);
        return product;
    }

    public static final Parcelable.Creator<Product$$Parcelable> CREATOR = new Parcelable.Creator<Product$$Parcelable>() {


        @Override
        public Product$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a fresh IdentityCollection, matching the fresh one
            // writeToParcel uses.
            return new Product$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Product$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new Product$$Parcelable[size] ;
        }

    };

}
