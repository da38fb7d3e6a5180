/*
 * Handles the address picker's result on top of the product screen. It first reloads the
 * remembered address. It then takes the picked address on success, or falls back to the first
 * stored address when none remains. The chosen address's id is saved in shared preferences and
 * passed to the selected fragment if that fragment accepts addresses. Other request codes go to
 * the parent.
 */
package com.dalrivan.aldes.base;

import android.content.Intent;
import android.util.Log;

import com.dalrivan.aldes.data.daos.AddressDao;
import com.dalrivan.aldes.data.models.Address;
import com.dalrivan.aldes.ui.breezometer.AddressFragmentInterface;
import com.dalrivan.aldes.utils.SharedPrefUtils;

import org.parceler.Parcels;

public abstract class BaseProductAndAddressActivity extends BaseProductActivity {
    public static final int SELECT_ADDRESS_REQUEST = 1;

    private Address mAddress;
    private AddressDao mAddressDao = new AddressDao();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_ADDRESS_REQUEST:
                handleAddressResponse(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * A managed address is re-read by the id stored in preferences, any other by its own id. A
     * reloaded address that is no longer valid becomes null.
     */
    private void handleAddressResponse(int resultCode, Intent data) {
        if (mAddress != null && mAddress.isManaged()) {
            mAddress = mAddressDao.findById(SharedPrefUtils.getAddressId(this));
        }
        else if (mAddress != null) {
            mAddress = mAddressDao.findById(mAddress.getId());
        }

        if (mAddress != null && !mAddress.isValid()) {
            mAddress = null;
        }

        // On success, data must carry the wrapped address extra. On any other result, the fallback
        // to the first stored address runs only when no current address remains.
        if (resultCode == RESULT_OK) {
            handleAddress((Address) Parcels.unwrap(data.getParcelableExtra("com.dalrivan.aldes.secondpart.address.EXTRA_ADDRESS")));
        }
        else if (mAddress == null) {
            handleAddress(mAddressDao.findFirst());
        }
    }

    private void handleAddress(Address address) {
        if (address == null) {
            Log.e("ERROR", "Address is null");
            setAddress(null);
            return;
        }

        // Picking the current address again is ignored, except for the current-location entry,
        // which is applied again every time.
        if (mAddress != null && mAddress.getId().equals(address.getId()) && !address.getId().equals("CURRENT_LOCATION_ID")) {
            // Address is the current address
            return;
        }
        mAddress = address;
        setAddress(address);
    }

    private void setAddress(Address address) {
        // With no address, the stored id becomes an empty string.
        SharedPrefUtils.setAddressId(this, address != null ? address.getId() : "");

        if (selectedFragment instanceof AddressFragmentInterface) {
            ((AddressFragmentInterface)selectedFragment).setAddress(address);
        }
    }
}
