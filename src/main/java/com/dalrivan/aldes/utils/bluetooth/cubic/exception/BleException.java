package com.dalrivan.aldes.utils.bluetooth.cubic.exception;

/**
 * A failed Bluetooth LE operation; the message tells what failed (and the GATT status, if any).
 */
public class BleException extends Exception {

    public BleException(String message) {
        super(message);
    }
}
