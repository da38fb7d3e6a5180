/*
 * Keeps at most one running BLE scan and a map of GATT connections, and offers scan, connect,
 * write and indicate on them. Framework callbacks pass through runOnMain and then reach either the
 * current Scan, which gathers devices by address until its timeout, a cancel or a failure, or the
 * Connection of a device. A Connection moves from connectGatt to service discovery, and only then
 * sets connected and calls onConnectSuccess; write, indicate and stopIndicate work only on such
 * connections. GATT requests wait in the connection's queue: nextOperation starts one, and its
 * acknowledgement finishes it and starts the next. init must run before scan or connect, or they
 * report failure at once.
 */
package com.dalrivan.aldes.utils.bluetooth.cubic;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dalrivan.aldes.utils.bluetooth.cubic.callback.BleGattCallback;
import com.dalrivan.aldes.utils.bluetooth.cubic.callback.BleIndicateCallback;
import com.dalrivan.aldes.utils.bluetooth.cubic.callback.BleScanCallback;
import com.dalrivan.aldes.utils.bluetooth.cubic.callback.BleWriteCallback;
import com.dalrivan.aldes.utils.bluetooth.cubic.data.BleDevice;
import com.dalrivan.aldes.utils.bluetooth.cubic.exception.BleException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's Bluetooth LE layer on android.bluetooth: one scan at a time, GATT connections kept by
 * device, writes and indications addressed by service and characteristic UUID. Every callback
 * comes on the main thread; the methods are called from the main thread.
 * The GATT operations of a connection run one after the other, each once the previous one is
 * acknowledged, as the framework allows only one at a time.
 */
public class BleManager {

    /**
     * How long a scan runs unless it is cancelled (ms).
     */
    private static final long SCAN_TIMEOUT = 10000L;

    /**
     * The largest payload of one write with the default ATT MTU of 23 bytes.
     */
    private static final int PACKET_SIZE = 20;

    /**
     * Standard 16-bit descriptor UUID 0x2902 written out in full with the Bluetooth base UUID.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Created eagerly; all state is in instance fields, which stay null until init sets them.
     */
    private static final BleManager INSTANCE = new BleManager();

    /**
     * The application, used by connectGatt; null before init, which connect reports as a failure.
     */
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Main-thread handler: it carries the scan timeout and the work of callbacks that arrive on
     * other threads.
     */
    private Handler handler;

    /**
     * Null when no scan runs. It is both the one-scan-at-a-time guard and the check a stale Scan
     * uses to tell it is no longer current.
     */
    private Scan scan;
    /**
     * At most one Connection per BleDevice key, from connect until close; insertion order is the
     * order devices were connected.
     */
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts afresh: a scan or connection left over from an earlier user is ended first.
     */
    public void init(Application application) {
        // destroy relies on the previous init's handler and adapter; on the first call no scan or
        // connection exists, so it touches neither.
        destroy();
        context = application;
        handler = new Handler(Looper.getMainLooper());
        BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        // getSystemService can return null where Bluetooth is missing; the adapter then stays null
        // and scan reports false.
        bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    /**
     * Scans for SCAN_TIMEOUT ms without a filter. onScanStarted(false) when Bluetooth is off or
     * missing, or a scan is already running.
     */
    public void scan(BleScanCallback callback) {
        // getBluetoothLeScanner gives null while Bluetooth is off, hence the isEnabled check
        // first.
        BluetoothLeScanner scanner = bluetoothAdapter != null && bluetoothAdapter.isEnabled()
                ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null || scan != null) {
            callback.onScanStarted(false);
            return;
        }
        // Set before startScan, so results that arrive at once already pass the scan == this check
        // in found.
        scan = new Scan(callback);
        // The Scan itself is the timeout; when it fires it stops the scan only if it is still the
        // current one.
        handler.postDelayed(scan, SCAN_TIMEOUT);
        callback.onScanStarted(true);
        // No filter: every device seen is reported.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, scan);
    }

    /**
     * Ends the running scan now; its callback gets onScanFinished with the devices seen so far.
     */
    public void cancelScan() {
        stopScan(true);
    }

    /**
     * Connects and discovers the services; the callback gets onConnectSuccess once they are known.
     */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        // Given even when the attempt fails at once below.
        callback.onStartConnect();
        if (context == null || bleDevice == null) {
            callback.onConnectFail(bleDevice, new BleException("No device to connect, or BleManager not initialised"));
            return null;
        }
        Connection connection = new Connection(bleDevice, callback);
        // A new connect to the same key replaces the old connection. The old one is closed after
        // the put, so its close sees another entry in the map and leaves the new one in place.
        Connection previous = connections.put(bleDevice.getKey(), connection);
        if (previous != null) {
            previous.close();
        }
        BluetoothDevice device = bleDevice.getDevice();
        // From API 23 the LE transport is asked for explicitly; autoConnect false makes a direct
        // connection attempt.
        BluetoothGatt gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? device.connectGatt(context, false, connection, BluetoothDevice.TRANSPORT_LE)
                : device.connectGatt(context, false, connection);
        // Closing removes the connection from the map again, so a later connect starts clean.
        if (gatt == null) {
            connection.close();
            callback.onConnectFail(bleDevice, new BleException("The connection could not start"));
            return null;
        }
        // A state callback run before connectGatt returned may already have stored the gatt; that
        // value is kept.
        if (connection.gatt == null) {
            connection.gatt = gatt;
        }
        return gatt;
    }

    /**
     * The GATT of a connected device (services discovered), or null.
     */
    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        // Null as well while the connection is still being set up.
        Connection connection = connectedTo(bleDevice);
        return connection == null ? null : connection.gatt;
    }

    /**
     * Writes data in packets of at most PACKET_SIZE bytes, each after the previous one was acknowledged.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        Connection connection = connectedTo(bleDevice);
        // Null when the device is not connected, the service or characteristic is absent, or
        // either string is not a UUID.
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(uuidService, uuidWrite);
        if (characteristic == null) {
            callback.onWriteFailure(new BleException("No characteristic " + uuidWrite + " in service " + uuidService + " of a connected device"));
            return;
        }
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new BleException("No data to write"));
            return;
        }
        WriteJob job = new WriteJob(callback);
        // Ceiling division: 45 bytes give (45 + 19) / 20 = 3 packets, of bytes 0 to 19, 20 to 39
        // and 40 to 44.
        int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        for (int i = 0; i < total; i++) {
            byte[] packet = Arrays.copyOfRange(data, i * PACKET_SIZE, Math.min(data.length, (i + 1) * PACKET_SIZE));
            // All packets share one WriteJob, so one failure or one clearCallback affects the
            // whole write; indexes are 1-based.
            connection.operations.add(new PacketWrite(characteristic, packet, i + 1, total, job));
        }
        // Does nothing while another operation waits for its acknowledgement; the packets then
        // wait behind it in the queue.
        connection.nextOperation();
    }

    /**
     * Enables indications: locally, then on the device through its Client Characteristic
     * Configuration descriptor. The callback then gets every value the device indicates.
     */
    public void indicate(BleDevice bleDevice, String uuidService, String uuidIndicate, BleIndicateCallback callback) {
        Connection connection = connectedTo(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(uuidService, uuidIndicate);
        // A null descriptor covers every case: no connection, no such characteristic, or a
        // characteristic without a configuration descriptor.
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            callback.onIndicateFailure(new BleException("No indicable characteristic " + uuidIndicate + " in service " + uuidService + " of a connected device"));
            return;
        }
        // This only routes the characteristic's values to this connection locally; the device
        // starts indicating after the descriptor write queued below.
        if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onIndicateFailure(new BleException("Indications of " + uuidIndicate + " could not be enabled"));
            return;
        }
        // Registered before the descriptor write is acknowledged, replacing any earlier callback
        // for this characteristic; DescriptorWrite.finish removes it again if the device refuses.
        connection.indications.put(characteristic.getUuid(), callback);
        // DescriptorWrite is an inner class of Connection, since its finish updates that
        // connection's indications.
        connection.operations.add(connection.new DescriptorWrite(descriptor, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, callback));
        connection.nextOperation();
    }

    /**
     * Disables the indications of a characteristic; false when that could not be done.
     */
    public boolean stopIndicate(BleDevice bleDevice, String uuidService, String uuidIndicate) {
        Connection connection = connectedTo(bleDevice);
        BluetoothGattCharacteristic characteristic = connection == null ? null : connection.characteristic(uuidService, uuidIndicate);
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return false;
        }
        // Removed first, so no more values reach the callback even if disabling fails below.
        connection.indications.remove(characteristic.getUuid());
        if (!connection.gatt.setCharacteristicNotification(characteristic, false)) {
            return false;
        }
        // The disabling value turns off both notifications and indications; no callback is given,
        // so its result is not reported. True means queued, not acknowledged.
        connection.operations.add(connection.new DescriptorWrite(descriptor, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, null));
        connection.nextOperation();
        return true;
    }

    /**
     * Forgets the write and indicate callbacks given for a device; operations already asked for
     * still run.
     */
    public void clearCharacterCallback(BleDevice bleDevice) {
        // Looks up the map directly rather than through connectedTo, so connections still being
        // set up are covered too.
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getKey());
        if (connection == null) {
            return;
        }
        connection.indications.clear();
        if (connection.current != null) {
            // For a PacketWrite this clears the callback of its whole write job, so the queued
            // packets of that write go silent as well.
            connection.current.clearCallback();
        }
        for (Operation operation : connection.operations) {
            operation.clearCallback();
        }
    }

    /**
     * Disconnects every device. The connected ones get onDisConnected with isActiveDisConnected
     * true; connections still being set up are dropped without a word.
     */
    public void disconnectAllDevice() {
        // Iterates over a copy because close removes each connection from the map.
        for (Connection connection : new ArrayList<>(connections.values())) {
            boolean wasConnected = connection.connected;
            connection.close();
            // Reported after close, so the callback already finds the device out of the map.
            if (wasConnected) {
                connection.callback.onDisConnected(true, connection.device, connection.gatt, BluetoothGatt.GATT_SUCCESS);
            }
        }
    }

    /**
     * Stops the scan and closes every connection, telling no callback.
     */
    public void destroy() {
        // False: the scan callback gets no onScanFinished.
        stopScan(false);
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.close();
        }
    }

    /**
     * The scan field is cleared before anything else, so a timeout or a late onScanFailed that
     * runs afterwards finds scan != itself and does nothing.
     */
    private void stopScan(boolean report) {
        Scan ended = scan;
        if (ended == null) {
            return;
        }
        scan = null;
        // Drops the pending timeout when the scan ends early.
        handler.removeCallbacks(ended);
        // The framework refuses to stop a scan once Bluetooth is off; the scan has ended then anyway.
        BluetoothLeScanner scanner = bluetoothAdapter.isEnabled() ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(ended);
        }
        if (report) {
            // A new list of the devices in the order they were first seen, so the callback may
            // keep it.
            ended.callback.onScanFinished(new ArrayList<>(ended.devices.values()));
        }
    }

    private Connection connectedTo(BleDevice bleDevice) {
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getKey());
        // A connection counts only once its services are discovered.
        return connection != null && connection.connected ? connection : null;
    }

    /**
     * Framework callbacks may come on a binder thread: their work is done on the main thread.
     */
    private void runOnMain(Runnable runnable) {
        // Already on the main thread: run at once, so the work is not delayed behind the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * A running scan; as a Runnable, its timeout.
     */
    private final class Scan extends ScanCallback implements Runnable {

        final BleScanCallback callback;
        /**
         * Keyed by device address; insertion order is the order of discovery.
         */
        final Map<String, BleDevice> devices = new LinkedHashMap<>();

        Scan(BleScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    found(result);
                }
            });
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                // Each batched result takes the same path as a single one.
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Ends the current scan and reports the devices seen so far; a failure of a
                    // scan already stopped or replaced is ignored.
                    if (scan == Scan.this) {
                        stopScan(true);
                    }
                }
            });
        }

        @Override
        public void run() {
            // Timeout after SCAN_TIMEOUT ms; ignored if this scan was cancelled or replaced
            // meanwhile.
            if (scan == this) {
                stopScan(true);
            }
        }

        private void found(ScanResult result) {
            // Results can still arrive after stopScan; they are dropped.
            if (scan != this) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            ScanRecord record = result.getScanRecord();
            // The name in the advertisement wins; otherwise the name the system has cached for the
            // device, which may be null.
            String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : device.getName();
            BleDevice known = devices.get(device.getAddress());
            // A device is reported once, or once more when its name comes in a later advertisement.
            if (known != null && (known.getName() != null || name == null)) {
                // For example a device first seen without a name is reported with null, reported
                // again when an advertisement carries its name, and never after that.
                return;
            }
            BleDevice bleDevice = new BleDevice(device, name);
            // Replaces the unnamed entry, so onScanFinished lists the named one.
            devices.put(device.getAddress(), bleDevice);
            callback.onScanning(bleDevice);
        }
    }

    private final class Connection extends BluetoothGattCallback {

        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        /**
         * Services discovered and onConnectSuccess given.
         */
        boolean connected;
        /**
         * Set once by close and never reset; every callback checks it, so a closed connection
         * reports nothing more.
         */
        boolean closed;
        /**
         * Indicate callbacks by characteristic UUID, filled by indicate and read by changed.
         */
        final Map<UUID, BleIndicateCallback> indications = new HashMap<>();
        final ArrayDeque<Operation> operations = new ArrayDeque<>();
        /**
         * The operation started and waiting for its acknowledgement; null when none is.
         */
        Operation current;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Callbacks for a closed connection, including ones posted before close ran,
                    // are dropped.
                    if (closed) {
                        return;
                    }
                    // The gatt from the callback may come before connect has stored the one
                    // connectGatt returned.
                    Connection.this.gatt = gatt;
                    // Connected at link level only; connected and onConnectSuccess wait for the
                    // services.
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        if (!gatt.discoverServices()) {
                            fail("Service discovery could not start", status);
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        // A link lost after setup is a disconnection; one lost or refused during
                        // setup is a connect failure.
                        if (connected) {
                            close();
                            // isActiveDisConnected false: the link dropped without
                            // disconnectAllDevice.
                            callback.onDisConnected(false, device, gatt, status);
                        } else {
                            fail("The connection failed", status);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // A second discovery result after setup is ignored.
                    if (closed || connected) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        connected = true;
                        callback.onConnectSuccess(device, gatt, status);
                    } else {
                        fail("Service discovery failed", status);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Both write acknowledgements finish whatever operation is in flight and start
                    // the next.
                    completeOperation(status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    completeOperation(status);
                }
            });
        }

        /**
         * API 33 and later.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Read on the calling thread, before the work is posted.
            UUID uuid = characteristic.getUuid();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    changed(uuid, value);
                }
            });
        }

        /**
         * Before API 33; the value is copied at once, as the characteristic is reused.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            UUID uuid = characteristic.getUuid();
            // A missing value is passed on as an empty array.
            byte[] copy = value == null ? new byte[0] : value.clone();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    changed(uuid, copy);
                }
            });
        }

        private void changed(UUID uuid, byte[] value) {
            // A value for a characteristic no callback is registered for is dropped.
            BleIndicateCallback indicateCallback = closed ? null : indications.get(uuid);
            if (indicateCallback != null) {
                indicateCallback.onCharacteristicChanged(value);
            }
        }

        BluetoothGattCharacteristic characteristic(String uuidService, String uuidCharacteristic) {
            try {
                // gatt is set here, because only connected connections, whose gatt the state
                // callback stored, are looked up.
                BluetoothGattService service = gatt.getService(UUID.fromString(uuidService));
                return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
            } catch (IllegalArgumentException e) {
                // Not a UUID
                return null;
            }
        }

        /**
         * Starts the next operation unless one is waiting for its acknowledgement.
         */
        void nextOperation() {
            // An operation the framework refuses is finished at once with GATT_FAILURE and the
            // next is tried. After a failed packet its job is marked failed, so the rest of that
            // write are skipped here: with 3 packets and the second refused, onWriteFailure comes
            // once and the third never starts.
            while (!closed && current == null && !operations.isEmpty()) {
                Operation operation = operations.poll();
                if (operation.cancelled()) {
                    continue;
                }
                // Set before start, so a write asked for during start is queued instead of started
                // alongside.
                current = operation;
                if (!operation.start(gatt)) {
                    current = null;
                    operation.finish(BluetoothGatt.GATT_FAILURE);
                }
            }
        }

        private void completeOperation(int status) {
            Operation operation = current;
            // An acknowledgement with nothing in flight, or after close, is ignored.
            if (closed || operation == null) {
                return;
            }
            // Cleared before finish: a write or indicate made from the finish callback then starts
            // at once, and the nextOperation below finds it in flight.
            current = null;
            operation.finish(status);
            nextOperation();
        }

        private void fail(String what, int status) {
            // Closed first, so the connection is out of the map when onConnectFail runs.
            close();
            callback.onConnectFail(device, new BleException(what + " (GATT status " + status + ")"));
        }

        /**
         * Ends the connection without telling its callback; later framework callbacks are ignored.
         */
        void close() {
            closed = true;
            // Removes only its own entry; a newer connection under the same key stays.
            if (connections.get(device.getKey()) == this) {
                connections.remove(device.getKey());
            }
            operations.clear();
            current = null;
            indications.clear();
            // Gatt is still null when connectGatt failed or has not returned yet.
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        /**
         * Writes the Client Characteristic Configuration descriptor: indications on or off.
         */
        final class DescriptorWrite extends Operation {

            final BluetoothGattDescriptor descriptor;
            final byte[] value;
            BleIndicateCallback indicateCallback;

            DescriptorWrite(BluetoothGattDescriptor descriptor, byte[] value, BleIndicateCallback indicateCallback) {
                this.descriptor = descriptor;
                this.value = value;
                this.indicateCallback = indicateCallback;
            }

            @Override
            boolean start(BluetoothGatt gatt) {
                // The forms that run on every API level (the value-taking ones came with API 33).
                descriptor.setValue(value);
                return gatt.writeDescriptor(descriptor);
            }

            @Override
            void finish(int status) {
                // Null for stopIndicate and after clearCallback: the result goes unreported.
                if (indicateCallback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    indicateCallback.onIndicateSuccess();
                } else {
                    UUID uuid = descriptor.getCharacteristic().getUuid();
                    // Removes the registration only when it is still this callback, so a newer
                    // indicate for the same characteristic is not undone.
                    if (indications.get(uuid) == indicateCallback) {
                        indications.remove(uuid);
                    }
                    indicateCallback.onIndicateFailure(new BleException("The device refused the indications (GATT status " + status + ")"));
                }
            }

            @Override
            void clearCallback() {
                indicateCallback = null;
            }
        }
    }

    /**
     * One GATT request in a connection's queue: start sends it, finish reports its acknowledged
     * status.
     */
    private abstract static class Operation {

        /**
         * False when the framework did not accept the operation.
         */
        abstract boolean start(BluetoothGatt gatt);

        /**
         * Status from the acknowledgement, or GATT_FAILURE when start was refused.
         */
        abstract void finish(int status);

        /**
         * Silences the result without removing the operation from the queue.
         */
        abstract void clearCallback();

        /**
         * A cancelled operation is taken from the queue without being started or finished.
         */
        boolean cancelled() {
            return false;
        }
    }

    /**
     * Shared by all packets of one write call.
     */
    private static final class WriteJob {

        BleWriteCallback callback;
        /**
         * Set by the first failed packet; the later packets of the job are then cancelled.
         */
        boolean failed;

        WriteJob(BleWriteCallback callback) {
            this.callback = callback;
        }
    }

    private static final class PacketWrite extends Operation {

        final BluetoothGattCharacteristic characteristic;
        final byte[] packet;
        final int index;
        final int total;
        final WriteJob job;

        PacketWrite(BluetoothGattCharacteristic characteristic, byte[] packet, int index, int total, WriteJob job) {
            this.characteristic = characteristic;
            this.packet = packet;
            this.index = index;
            this.total = total;
            this.job = job;
        }

        @Override
        boolean start(BluetoothGatt gatt) {
            // The forms that run on every API level (the value-taking one came with API 33).
            characteristic.setValue(packet);
            return gatt.writeCharacteristic(characteristic);
        }

        @Override
        void finish(int status) {
            // Success is reported per packet, e.g. 1/3, 2/3 and 3/3 for three packets.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (job.callback != null) {
                    job.callback.onWriteSuccess(index, total, packet);
                }
            } else {
                // The packets after a failed one are not written.
                job.failed = true;
                if (job.callback != null) {
                    job.callback.onWriteFailure(new BleException("Packet " + index + "/" + total + " was not written (GATT status " + status + ")"));
                }
            }
        }

        @Override
        void clearCallback() {
            job.callback = null;
        }

        @Override
        boolean cancelled() {
            // True once any earlier packet of the same write has failed.
            return job.failed;
        }
    }
}
