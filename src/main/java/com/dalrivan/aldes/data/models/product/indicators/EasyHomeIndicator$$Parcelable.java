/*
 * Wraps an EasyHomeIndicator so it can travel through an Android Parcel. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and hand off to the static write and read, which must stay
 * in step field for field. The collection gives each indicator an int identity, so an instance
 * that has already been written is sent again as its identity alone and is read back as the same
 * object.
 */
package com.dalrivan.aldes.data.models.product.indicators;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The identity int crosses the Parcel, then currentQaiIndice, previousQaiIndice and keyMode.
 */
public class EasyHomeIndicator$$Parcelable implements Parcelable, ParcelWrapper<EasyHomeIndicator> {

	/**
	 * The wrapped indicator; getParcel hands it back as is and writeToParcel serializes it.
	 */
	private EasyHomeIndicator easyHomeIndicator;

	public EasyHomeIndicator$$Parcelable(EasyHomeIndicator indicator) {
		easyHomeIndicator = indicator;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(easyHomeIndicator, parcel, flags, new IdentityCollection());
	}

	public static void write(EasyHomeIndicator indicator, Parcel parcel, int flags, IdentityCollection collection) {
		// getKey gives -1 for an indicator this collection has not seen yet. For example, writing
		// one instance twice with a shared collection emits the identity, two ints and a string
		// the first time, then only the identity.
		int identity = collection.getKey(indicator);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(collection.put(indicator));
			// read() takes the fields in this same order.
			parcel.writeInt(indicator.realmGet$currentQaiIndice());
			parcel.writeInt(indicator.realmGet$previousQaiIndice());
			parcel.writeString(indicator.realmGet$keyMode());
		}
	}

	@Override
	public int describeContents() {
		// Nothing written here is a file descriptor, so no content flags are reported.
		return 0;
	}

	@Override
	public EasyHomeIndicator getParcel() {
		return easyHomeIndicator;
	}


	public static final Parcelable.Creator<EasyHomeIndicator$$Parcelable> CREATOR = new Parcelable.Creator<EasyHomeIndicator$$Parcelable>() {
		@Override
		public EasyHomeIndicator$$Parcelable createFromParcel(Parcel parcel) {
			return new EasyHomeIndicator$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public EasyHomeIndicator$$Parcelable[] newArray(int size) {
			return new EasyHomeIndicator$$Parcelable[size];
		}
	};

	public static EasyHomeIndicator read(Parcel parcel, IdentityCollection collection) {
		int identity = parcel.readInt();
		// A known identity resolves to the instance already built. A reserved identity means that
		// instance is still being filled, so returning it would hand out a half-read object.
		if (collection.containsKey(identity)) {
			if (collection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (EasyHomeIndicator) collection.get(identity);
		} else {
			// The slot is reserved and filled before any field is read. The instance is then also
			// filed under the identity read from the Parcel, so later references to that identity
			// return this same object.
			int key = collection.reserve();
			EasyHomeIndicator indicator = new EasyHomeIndicator();
			collection.put(key, indicator);
			indicator.realmSet$currentQaiIndice(parcel.readInt());
			indicator.realmSet$previousQaiIndice(parcel.readInt());
			indicator.realmSet$keyMode(parcel.readString());
			collection.put(identity, indicator);
			return indicator;
		}
	}

}
