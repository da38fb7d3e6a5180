package com.dalrivan.aldes.utils.bluetooth.cubic.callback;

import com.dalrivan.aldes.utils.bluetooth.cubic.exception.BleException;

/**
 * Write events, on the main thread. Data is written in packets of at most 20 bytes, each after the
 * previous one was acknowledged; onWriteSuccess comes once per packet (current counts from 1).
 * After a failure the remaining packets are not written.
 */
public interface BleWriteCallback {

    void onWriteSuccess(int current, int total, byte[] justWrite);

    void onWriteFailure(BleException exception);
}
