/*
 * Holds one geocoder Address plus an optional user-chosen name, and formats them for display.
 * getName prefers the custom name and falls back to the first address line. getAddress joins the
 * remaining lines, and leads with the first line when a custom name has taken its place as the
 * name.
 */
package com.dalrivan.aldes.ui.address;

import android.location.Address;

import com.dalrivan.aldes.utils.StringHelper;

import org.parceler.Parcel;

@Parcel
public class GeoSearchResult {

    /**
     * Public fields, because the parcel wrapper reads and writes them directly.
     */
    public Address address;
    public String  customName;

    /**
     * No-argument constructor that the parcel wrapper uses before filling the fields.
     */
    GeoSearchResult() {
    }

    GeoSearchResult(Address address) {
        this.address = address;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getName() {
        if (StringHelper.isEmptyOrNull(customName)) {
            return getAddressName();
        } else {
            return customName;
        }
    }

    private String getAddressName() {
        return address.getAddressLine(0) + "";
    }

    public String getAddress() {
        String ret = "";

        // With a custom name, the first line is not shown as the name, so it leads the address
        // text instead.
        if (!StringHelper.isEmptyOrNull(customName))
            ret = address.getAddressLine(0) + ", ";

        for (int i = 1; i <= address.getMaxAddressLineIndex(); i++) {
            ret += address.getAddressLine(i) + ", ";
        }
        // Example: lines "A", "B", "C" with a custom name build "A, B, C, ", trimmed to "A, B, C".
        // With only line "A" and no custom name, the loop is skipped and the name line is
        // returned.
        if (ret.isEmpty())
            ret = getAddressName();
        else if (ret.length() > 2) {
            ret = ret.substring(0, ret.length() - 2);
        }

        return ret;
    }

    public double getLatitude() {
        return address.getLatitude();
    }

    public double getLongitude() {
        return address.getLongitude();
    }
}
