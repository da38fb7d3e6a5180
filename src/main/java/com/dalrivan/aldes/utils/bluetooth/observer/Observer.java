package com.dalrivan.aldes.utils.bluetooth.observer;

import com.dalrivan.aldes.utils.bluetooth.cubic.data.BleDevice;

/**
 * Told when a Bluetooth device has been disconnected.
 */
public interface Observer {

    void disConnected(BleDevice device);
}
