package com.dalrivan.aldes.utils.bluetooth.cubic.callback;

import com.dalrivan.aldes.utils.bluetooth.cubic.exception.BleException;

/**
 * Indication events, on the main thread. onIndicateSuccess comes once the device has accepted the
 * indication setting; onCharacteristicChanged comes for every value the device indicates.
 */
public interface BleIndicateCallback {

    void onIndicateSuccess();

    void onIndicateFailure(BleException exception);

    void onCharacteristicChanged(byte[] data);
}
