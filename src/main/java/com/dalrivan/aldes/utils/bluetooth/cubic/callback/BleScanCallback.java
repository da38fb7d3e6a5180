package com.dalrivan.aldes.utils.bluetooth.cubic.callback;

import com.dalrivan.aldes.utils.bluetooth.cubic.data.BleDevice;

import java.util.List;

/**
 * Scan events, on the main thread. A scan that started (success true) ends with exactly one
 * onScanFinished, after its timeout, a cancelScan() or a scan failure.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /**
     * Called once for each device first seen in this scan (again if its name arrives later).
     */
    public abstract void onScanning(BleDevice bleDevice);

    /**
     * Every device seen during the scan, in the order they were first seen.
     */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
