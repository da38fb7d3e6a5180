/*
 * Carries a TFlowIndicator through an Android Parcel using Parceler's identity scheme: the static
 * write and read share one field order and one IdentityCollection per call. Besides ints, longs, a
 * string and two Serializable dates, it encodes two nullable Double fields as a flag int followed
 * by the value when present. An instance already numbered in the collection is written as its
 * identity alone and read back as the same object.
 */
package com.dalrivan.aldes.data.models.product.indicators;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Adapts a TFlowIndicator to Parcelable; getParcel returns the wrapped instance.
 */
public class TFlowIndicator$$Parcelable implements Parcelable, ParcelWrapper<TFlowIndicator> {

	private TFlowIndicator tFlowIndicator;

	public TFlowIndicator$$Parcelable(TFlowIndicator indicator) {
		tFlowIndicator = indicator;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(tFlowIndicator, parcel, flags, new IdentityCollection());
	}

	public static void write(TFlowIndicator indicator, Parcel parcel, int flags, IdentityCollection collection) {
		// getKey gives -1 for an unseen indicator, and only then are the fields written after the
		// new identity.
		int identity = collection.getKey(indicator);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(collection.put(indicator));
			// The field order here follows no declaration order, so any change must be mirrored
			// line for line in read.
			parcel.writeString(indicator.realmGet$keyMode());
			parcel.writeLong(indicator.realmGet$PACConsumption());
			parcel.writeLong(indicator.realmGet$electricalConsumption());
			parcel.writeSerializable(indicator.realmGet$endDate());
			parcel.writeInt(indicator.realmGet$fillingValue());
			// Nullable doubles are prefixed with -1 (null) or 1 (value present)
			if (indicator.realmGet$temperature() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeDouble(indicator.realmGet$temperature());
			}
			parcel.writeLong(indicator.realmGet$ventilationConsumption());
			// kWhPrice uses the same flag. For example, null writes only -1, while 0.15 writes 1
			// followed by 0.15.
			if (indicator.realmGet$kWhPrice() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeDouble(indicator.realmGet$kWhPrice());
			}
			parcel.writeInt(indicator.realmGet$heatingValue());
			parcel.writeSerializable(indicator.realmGet$startDate());
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public TFlowIndicator getParcel() {
		return tFlowIndicator;
	}


	public static final Parcelable.Creator<TFlowIndicator$$Parcelable> CREATOR = new Parcelable.Creator<TFlowIndicator$$Parcelable>() {
		@Override
		public TFlowIndicator$$Parcelable createFromParcel(Parcel parcel) {
			return new TFlowIndicator$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public TFlowIndicator$$Parcelable[] newArray(int size) {
			return new TFlowIndicator$$Parcelable[size];
		}
	};

	public static TFlowIndicator read(Parcel parcel, IdentityCollection collection) {
		int identity = parcel.readInt();
		// A present identity returns the shared instance, unless it is still reserved and
		// therefore half built.
		if (collection.containsKey(identity)) {
			if (collection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (TFlowIndicator) collection.get(identity);
		} else {
			// The slot is reserved before the fields are read, and the instance is registered
			// under the Parcel identity after them.
			int key = collection.reserve();
			TFlowIndicator indicator = new TFlowIndicator();
			collection.put(key, indicator);
			indicator.realmSet$keyMode(parcel.readString());
			indicator.realmSet$PACConsumption(parcel.readLong());
			indicator.realmSet$electricalConsumption(parcel.readLong());
			indicator.realmSet$endDate((Date) parcel.readSerializable());
			indicator.realmSet$fillingValue(parcel.readInt());
			// Any negative flag means null, and the double is read only when a value follows. The
			// conditional's type is Double, so the null branch stays null and is never unboxed.
			indicator.realmSet$temperature((parcel.readInt() < 0) ? null : parcel.readDouble());
			indicator.realmSet$ventilationConsumption(parcel.readLong());
			indicator.realmSet$kWhPrice((parcel.readInt() < 0) ? null : parcel.readDouble());
			indicator.realmSet$heatingValue(parcel.readInt());
			indicator.realmSet$startDate((Date) parcel.readSerializable());
			collection.put(identity, indicator);
			return indicator;
		}
	}

}
