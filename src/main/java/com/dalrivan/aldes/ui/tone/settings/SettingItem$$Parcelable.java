/*
 * Wraps a SettingItem enum constant so it can travel in an Android Parcel, storing it as an
 * integer identity key plus the constant's name. writeToParcel and CREATOR.createFromParcel each
 * start a fresh IdentityCollection. The static write and read instead take a collection from the
 * caller, so several values written in one pass can share keys. read must consume the parcel in
 * the order write produced it: an int key, then the name string, which is present only the first
 * time a key appears.
 */
package com.dalrivan.aldes.ui.tone.settings;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SettingItem$$Parcelable
implements Parcelable, ParcelWrapper<SettingItem>
{

    /**
     * The wrapped constant, returned by getParcel; it may be null, which write records as a null
     * name.
     */
    private SettingItem settingItem$$0;
    public final static Creator<SettingItem$$Parcelable> CREATOR = new Creator<SettingItem$$Parcelable>() {


        @Override
        public SettingItem$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new SettingItem$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public SettingItem$$Parcelable[] newArray(int size) {
            return new SettingItem$$Parcelable[size] ;
        }

    }
    ;

    public SettingItem$$Parcelable(SettingItem settingItem$$2) {
        settingItem$$0 = settingItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(settingItem$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(SettingItem settingItem$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$1) {
        // Any result other than -1 means this constant was already written in this pass, so only
        // its key is emitted. For example, writing WATER twice with one collection gives a key and
        // "WATER", then just the key again.
        int identity$$0 = identityMap$$1 .getKey(settingItem$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$1 .put(settingItem$$1));
            parcel$$1 .writeString(settingItem$$1 == null?null:settingItem$$1 .name());
        }
    }

    @Override
    public SettingItem getParcel() {
        return settingItem$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static SettingItem read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        SettingItem settingItem$$4;
        int key$$2 = parcel$$2 .readInt();
        if (identityMap$$2 .containsKey(key$$2)) {
            if (identityMap$$2 .isReserved(key$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            settingItem$$4 = ((SettingItem) identityMap$$2 .get(key$$2));
        } else {
            String enum$$1 = parcel$$2 .readString();
            // An unseen key is followed by a name. A null name maps to null, and Enum.valueOf
            // throws IllegalArgumentException for a name with no matching constant, such as a
            // renamed one.
            identityMap$$2 .put(key$$2, settingItem$$4 = (enum$$1 == null?null:Enum.valueOf(SettingItem.class, enum$$1)));
        }
        return settingItem$$4;
    }

}
