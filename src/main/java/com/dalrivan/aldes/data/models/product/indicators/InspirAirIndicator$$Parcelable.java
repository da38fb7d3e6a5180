/*
 * Lets an InspirAirIndicator cross an Android Parcel. The static write and read are the only
 * serialization path, and writeToParcel and CREATOR each give them a new IdentityCollection. Each
 * instance is written in full once under a fresh identity. Any later reference through the same
 * collection is written as that identity alone, and read maps each identity back to one shared
 * instance.
 */
package com.dalrivan.aldes.data.models.product.indicators;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The identity int is written, then the PPM values, keyMode and both dates.
 */
public class InspirAirIndicator$$Parcelable implements Parcelable, ParcelWrapper<InspirAirIndicator> {

	/**
	 * The indicator that getParcel exposes and writeToParcel sends.
	 */
	private InspirAirIndicator inspirAirIndicator;

	public InspirAirIndicator$$Parcelable(InspirAirIndicator indicator) {
		inspirAirIndicator = indicator;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(inspirAirIndicator, parcel, flags, new IdentityCollection());
	}

	public static void write(InspirAirIndicator indicator, Parcel parcel, int flags, IdentityCollection collection) {
		// -1 means this collection has not yet numbered the indicator. In that case collection.put
		// assigns a new identity, which goes first so read can file the instance under it.
		int identity = collection.getKey(indicator);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(collection.put(indicator));
			// read() takes the fields in this same order; dates go through writeSerializable,
			// which also accepts null.
			parcel.writeInt(indicator.realmGet$currentPPM());
			parcel.writeInt(indicator.realmGet$previousPPM());
			parcel.writeString(indicator.realmGet$keyMode());
			parcel.writeSerializable(indicator.realmGet$startDate());
			parcel.writeSerializable(indicator.realmGet$endDate());
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public InspirAirIndicator getParcel() {
		return inspirAirIndicator;
	}


	public static final Parcelable.Creator<InspirAirIndicator$$Parcelable> CREATOR = new Parcelable.Creator<InspirAirIndicator$$Parcelable>() {
		@Override
		public InspirAirIndicator$$Parcelable createFromParcel(Parcel parcel) {
			return new InspirAirIndicator$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public InspirAirIndicator$$Parcelable[] newArray(int size) {
			return new InspirAirIndicator$$Parcelable[size];
		}
	};

	public static InspirAirIndicator read(Parcel parcel, IdentityCollection collection) {
		int identity = parcel.readInt();
		// An identity that is already present returns the existing instance; a reserved one would
		// be an instance still under construction, so reading stops with an exception.
		if (collection.containsKey(identity)) {
			if (collection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (InspirAirIndicator) collection.get(identity);
		} else {
			// The instance is registered under a reserved key before its fields are read, and is
			// registered again under the Parcel identity once filled.
			int key = collection.reserve();
			InspirAirIndicator indicator = new InspirAirIndicator();
			collection.put(key, indicator);
			indicator.realmSet$currentPPM(parcel.readInt());
			indicator.realmSet$previousPPM(parcel.readInt());
			indicator.realmSet$keyMode(parcel.readString());
			// readSerializable returns Object, so the result is cast to Date; a null that was
			// written comes back as null.
			indicator.realmSet$startDate((Date) parcel.readSerializable());
			indicator.realmSet$endDate((Date) parcel.readSerializable());
			collection.put(identity, indicator);
			return indicator;
		}
	}

}
