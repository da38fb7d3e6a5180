package com.dalrivan.aldes.utils.bluetooth.cubic.data;

import android.bluetooth.BluetoothDevice;

/**
 * A remote device seen by a scan: the framework device and the name it advertised.
 */
public class BleDevice {

    private final BluetoothDevice device;
    private final String name;

    public BleDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * The advertised name, or null when the device advertises none.
     */
    public String getName() {
        return name;
    }

    /**
     * Identifies the device across scans and connections: its MAC address.
     */
    public String getKey() {
        return device.getAddress();
    }
}
