package com.dalrivan.aldes.utils.bluetooth.cubic.callback;

import android.bluetooth.BluetoothGatt;

import com.dalrivan.aldes.utils.bluetooth.cubic.data.BleDevice;
import com.dalrivan.aldes.utils.bluetooth.cubic.exception.BleException;

/**
 * Connection events, on the main thread. A connection succeeds once its services are discovered.
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /**
     * @param isActiveDisConnected true when the app asked for the disconnection
     *                             (BleManager.disconnectAllDevice), false when the link was lost
     */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
