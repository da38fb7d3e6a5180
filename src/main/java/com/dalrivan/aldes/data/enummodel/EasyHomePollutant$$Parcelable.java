/*
 * Wraps an EasyHomePollutant so it can go into an Android Parcel, writing the enum as its constant
 * name. write and read share an IdentityCollection of integer keys, so an instance already handled
 * is written again only as its key. CREATOR rebuilds the wrapper through read, using a fresh
 * collection.
 */
package com.dalrivan.aldes.data.enummodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EasyHomePollutant$$Parcelable
    implements Parcelable, ParcelWrapper<EasyHomePollutant>
{

    private EasyHomePollutant easyHomePollutant$$0;

    public EasyHomePollutant$$Parcelable(EasyHomePollutant pollutant)
    {
        easyHomePollutant$$0 = pollutant;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(easyHomePollutant$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(EasyHomePollutant pollutant, Parcel parcel, int flags, IdentityCollection collection)
    {
        // A key other than -1 means this instance was already written, so only that key is
        // emitted.
        int key = collection.getKey(pollutant);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // A new instance gets a key first and then its name. A null pollutant is written as a null
        // string, which read turns back into null.
        parcel.writeInt(collection.put(pollutant));
        String name;
        if(pollutant == null)
            name = null;
        else
            name = pollutant.name();
        parcel.writeString(name);
    }

    @Override
    public EasyHomePollutant getParcel()
    {
        return easyHomePollutant$$0;
    }

    public static EasyHomePollutant read(Parcel parcel, IdentityCollection collection)
    {
        int key = parcel.readInt();
        // A reserved key marks an instance whose reading has not finished. Reaching it again is
        // treated as a loop and throws.
        if(collection.containsKey(key))
        {
            if(collection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (EasyHomePollutant)collection.get(key);
        }
        String name = parcel.readString();
        EasyHomePollutant pollutant;
        if(name == null)
            pollutant = null;
        else
            pollutant = Enum.valueOf(EasyHomePollutant.class, name);
        // Stores the result under the key read earlier, so later occurrences of that key resolve
        // to the same value.
        collection.put(key, pollutant);
        return pollutant;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<EasyHomePollutant$$Parcelable> CREATOR = new Creator();


    private static class Creator
    implements Parcelable.Creator<EasyHomePollutant$$Parcelable>
    {

        @Override
        public EasyHomePollutant$$Parcelable createFromParcel(Parcel parcel)
        {
            return new EasyHomePollutant$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EasyHomePollutant$$Parcelable[] newArray(int size)
        {
            return new EasyHomePollutant$$Parcelable[size];
        }

        Creator()
        {
        }
    }

}
