/*
 * Converts a TOneIndicator to and from an Android Parcel and wraps one instance so it can travel
 * as a Parcelable. Write puts an identity int first, then every field in a fixed order, and read
 * consumes the same values in the same order, so the two sequences must stay matched one for one.
 * One IdentityCollection is shared by the indicator, its nested TOneSettings and each thermostat,
 * so an object met twice in one pass is written once and later only referenced by key. The order
 * of the fields in write and read is the only contract between them.
 */
package com.dalrivan.aldes.data.models.product.indicators;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TOneIndicator$$Parcelable implements Parcelable, ParcelWrapper<com.dalrivan.aldes.data.models.product.indicators.TOneIndicator> {
    /**
     * The wrapped indicator, returned by getParcel and serialized by writeToParcel.
     */
    private com.dalrivan.aldes.data.models.product.indicators.TOneIndicator tOneIndicator$$0;
    public static final Creator<com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable> CREATOR = new Creator<com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable>() {
        @Override
        public com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with a fresh IdentityCollection, so identity keys only
            // refer to objects within this one parcel.
            return new com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable(com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable[] newArray(int size) {
            return new com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable[size];
        }
    };

    public TOneIndicator$$Parcelable(com.dalrivan.aldes.data.models.product.indicators.TOneIndicator tOneIndicator) {
        tOneIndicator$$0 = tOneIndicator;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        com.dalrivan.aldes.data.models.product.indicators.TOneIndicator$$Parcelable.write(tOneIndicator$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.dalrivan.aldes.data.models.product.indicators.TOneIndicator t_one_indicator, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 when this instance has not yet been written in the current pass.
        int identity = identityCollection.getKey(t_one_indicator);

        if (identity != -1)
            parcel.writeInt(identity);
        else {
            // First occurrence: the newly assigned key is written and then the fields follow. If
            // the same instance comes up again later in the pass, only its key is written and the
            // fields are skipped.
            parcel.writeInt(identityCollection.put(t_one_indicator));

            // The nested settings writer gets the same identityCollection, so objects shared
            // between the indicator and its settings are written once.
            com.dalrivan.aldes.data.models.product.indicators.settings.TOneSettings$$Parcelable.write(t_one_indicator.realmGet$settings(), parcel, flags, identityCollection);
            parcel.writeString(t_one_indicator.realmGet$waterMode());
            // Thermostats go through the list converter, which writes each item as a wrapped
            // Parcelable.
            new com.dalrivan.aldes.data.models.product.indicators.TOneIndicator.RealmTOneIndicatorParcelConverter().toParcel(t_one_indicator.realmGet$thermostats(), parcel);
            parcel.writeSerializable(t_one_indicator.realmGet$endDate());
            parcel.writeInt(t_one_indicator.realmGet$heatingTemperatureMax());
            parcel.writeInt(t_one_indicator.realmGet$coolingTemperatureMin());
            parcel.writeInt(t_one_indicator.realmGet$waterQuantity());

            // The boolean is encoded as 1 or 0, and the reader treats only 1 as true.
            if (t_one_indicator.realmGet$antifreeze())
                parcel.writeInt(1);
            else
                parcel.writeInt(0);

            parcel.writeInt(t_one_indicator.realmGet$coolingTemperatureMax());
            parcel.writeInt(t_one_indicator.realmGet$heatingTemperatureMin());
            parcel.writeString(t_one_indicator.realmGet$airMode());
            parcel.writeInt(t_one_indicator.realmGet$loungeTemperature());
            parcel.writeSerializable(t_one_indicator.realmGet$startDate());
        }
    }

    @Override
    public com.dalrivan.aldes.data.models.product.indicators.TOneIndicator getParcel() {
        return tOneIndicator$$0;
    }

    public static com.dalrivan.aldes.data.models.product.indicators.TOneIndicator read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key already known is either still reserved, meaning its object is still being built,
        // or maps to a finished instance that is returned as is.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

            return (com.dalrivan.aldes.data.models.product.indicators.TOneIndicator) identityCollection.get(identity);
        } else {
            // The new instance is registered under a reserved key before its fields are read, and
            // it is stored under the written identity only once every field has been set.
            int reservation = identityCollection.reserve();

            com.dalrivan.aldes.data.models.product.indicators.TOneIndicator t_one_indicator = new com.dalrivan.aldes.data.models.product.indicators.TOneIndicator();
            identityCollection.put(reservation, t_one_indicator);

            // The read order must mirror write: settings, waterMode, thermostats, endDate,
            // heatingMax, coolingMin, waterQuantity, antifreeze, coolingMax, heatingMin, airMode,
            // loungeTemperature, startDate.
            t_one_indicator.realmSet$settings(com.dalrivan.aldes.data.models.product.indicators.settings.TOneSettings$$Parcelable.read(parcel, identityCollection));
            t_one_indicator.realmSet$waterMode(parcel.readString());
            t_one_indicator.realmSet$thermostats((io.realm.RealmList) new com.dalrivan.aldes.data.models.product.indicators.TOneIndicator.RealmTOneIndicatorParcelConverter().fromParcel(parcel));
            // readSerializable returns Object, so the cast restores the Date, and a null that was
            // written comes back as null.
            t_one_indicator.realmSet$endDate((java.util.Date) parcel.readSerializable());
            t_one_indicator.realmSet$heatingTemperatureMax(parcel.readInt());
            t_one_indicator.realmSet$coolingTemperatureMin(parcel.readInt());
            t_one_indicator.realmSet$waterQuantity(parcel.readInt());
            t_one_indicator.realmSet$antifreeze(parcel.readInt() == 1);
            t_one_indicator.realmSet$coolingTemperatureMax(parcel.readInt());
            t_one_indicator.realmSet$heatingTemperatureMin(parcel.readInt());
            t_one_indicator.realmSet$airMode(parcel.readString());
            t_one_indicator.realmSet$loungeTemperature(parcel.readInt());
            t_one_indicator.realmSet$startDate((java.util.Date) parcel.readSerializable());

            // Mapping the writer's identity to this instance lets later references to the same key
            // in this parcel resolve to it.
            identityCollection.put(identity, t_one_indicator);
            return t_one_indicator;
        }
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the parceled contents.
        return 0;
    }
}
