/*
 * Contract for handing an Address to an implementer through setAddress.
 */
package com.dalrivan.aldes.ui.breezometer;

import com.dalrivan.aldes.data.models.Address;

public interface AddressFragmentInterface {
    void setAddress(Address address);
}
