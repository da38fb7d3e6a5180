/*
 * Writes a TOneStatistic to an Android Parcel and rebuilds it. After the identity number come the
 * cooling, heating and water Consumption objects, written through Consumption$$Parcelable with the
 * same identity map, and then the date and the type. read takes these values in exactly this
 * order, so changing one side alone would misalign every later value. Because the map is shared, a
 * Consumption used for two fields is stored once and comes back as one shared instance.
 */
package com.dalrivan.aldes.net.model.statistic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TOneStatistic$$Parcelable
    implements Parcelable, ParcelWrapper<com.dalrivan.aldes.net.model.statistic.TOneStatistic>
{

    private com.dalrivan.aldes.net.model.statistic.TOneStatistic tOneStatistic$$0;
    /**
     * Each parcel read starts with an empty identity map.
     */
    public final static Parcelable.Creator<TOneStatistic$$Parcelable> CREATOR = new Creator<TOneStatistic$$Parcelable>() {


        public TOneStatistic$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new TOneStatistic$$Parcelable(TOneStatistic$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public TOneStatistic$$Parcelable[] newArray(int size) {
            return new TOneStatistic$$Parcelable[size] ;
        }

    }
    ;

    public TOneStatistic$$Parcelable(com.dalrivan.aldes.net.model.statistic.TOneStatistic tOneStatistic$$2) {
        tOneStatistic$$0 = tOneStatistic$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(tOneStatistic$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is stored only as its identity number. Otherwise
     * its new number is written before the nested objects and the inherited fields.
     */
    public static void write(com.dalrivan.aldes.net.model.statistic.TOneStatistic tOneStatistic$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(tOneStatistic$$1);
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(tOneStatistic$$1));
            Consumption$$Parcelable.write(tOneStatistic$$1.cooling, parcel$$1, flags, identityMap$$0);
            Consumption$$Parcelable.write(tOneStatistic$$1.heating, parcel$$1, flags, identityMap$$0);
            Consumption$$Parcelable.write(tOneStatistic$$1.water, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeSerializable(tOneStatistic$$1.mDate);
            parcel$$1 .writeString(tOneStatistic$$1.mType);
        }
    }

    public com.dalrivan.aldes.net.model.statistic.TOneStatistic getParcel() {
        return tOneStatistic$$0;
    }

    /**
     * Returns the instance already built for a known number. Finding that number still reserved
     * means a loop back to an unfinished object, so an exception is thrown.
     */
    public static com.dalrivan.aldes.net.model.statistic.TOneStatistic read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.dalrivan.aldes.net.model.statistic.TOneStatistic) identityMap$$1 .get(identity$$1));
        } else {
            // The object sits in a reserved slot while its nested Consumption objects are read. It
            // is then stored under the identity from the parcel once all its fields are set.
            int reservation$$0 = identityMap$$1 .reserve();
            com.dalrivan.aldes.net.model.statistic.TOneStatistic tOneStatistic$$3 = new com.dalrivan.aldes.net.model.statistic.TOneStatistic();
            identityMap$$1 .put(reservation$$0, tOneStatistic$$3);
            tOneStatistic$$3.cooling = Consumption$$Parcelable.read(parcel$$2, identityMap$$1);
            tOneStatistic$$3.heating = Consumption$$Parcelable.read(parcel$$2, identityMap$$1);
            tOneStatistic$$3.water = Consumption$$Parcelable.read(parcel$$2, identityMap$$1);
            tOneStatistic$$3.mDate = ((Date) parcel$$2 .readSerializable());
            tOneStatistic$$3.mType = parcel$$2 .readString();
            identityMap$$1 .put(identity$$1, tOneStatistic$$3);
            return tOneStatistic$$3;
        }
    }

    public int describeContents() {
        return  0;
    }

}
