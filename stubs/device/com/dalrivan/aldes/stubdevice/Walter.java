// Stand-in playing a Walter (the indoor air sensor) over Bluetooth LE on Robolectric's Bluetooth shadows: it answers what the app writes to it.
package com.dalrivan.aldes.stubdevice;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's Bluetooth module advertises as {@link #NAME} and offers a serial port: the phone writes a JSON request
 * on TX ({"ACCOUNTID", "SSID", "PASS"}, each value Base64), the module indicates its JSON answer on RX in packets of
 * 20 bytes once indications are on: {"Result", "Detail", "Mac"}, Detail 200 when it joined the network and reached the
 * internet, 599 when it could not join the network (unknown name or wrong password), 598 when the network has no
 * internet.
 */
public final class Walter {

    public static final String NAME = "MXCHIP_EMB1061";
    static final UUID SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    static final UUID TX = UUID.fromString("5e9bf2a8-f93f-4481-a67e-3b2f4a07891a");
    static final UUID RX = UUID.fromString("8ac32d3f-5cb9-4d44-bec2-ee689169f626");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Joining the network and reaching the cloud take the device this long before it answers (ms). */
    static final long JOIN_MILLIS = 3_000;
    private static final int PACKET = 20;

    public final String mac;
    private final Map<String, String> networks;
    /** Whether its networks reach the internet (a box may lose its line). */
    public boolean internet;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** What the phone sent, decoded. */
    public String accountId, ssid, password;
    private final StringBuilder received = new StringBuilder();
    private boolean indicating;

    /** networks: the Wi-Fi networks in its reach, name to password; internet: whether they reach the internet. */
    public Walter(String mac, Map<String, String> networks, boolean internet) {
        this.mac = mac;
        this.networks = networks;
        this.internet = internet;
    }

    /** The phone's Bluetooth, switched on. */
    public static BluetoothAdapter bluetoothOn() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** Switched on in the phone's reach: the phone's next scan sees it, and it accepts the phone's connection. */
    public void powerOn() {
        BluetoothAdapter adapter = bluetoothOn();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(gatt -> handler.post(() -> accept(device, gatt)));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
    }

    private void accept(BluetoothDevice device, BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        rx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        service.addCharacteristic(rx);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(rx);
        shadowOf(gatt).setGattCallback(new Port(shadowOf(gatt).getGattCallback(), rx));
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /** The answer to a complete request. */
    private JsonObject answer(JsonObject request) {
        accountId = decode(request, "ACCOUNTID");
        ssid = decode(request, "SSID");
        password = decode(request, "PASS");
        boolean joined = ssid != null && password != null && password.equals(networks.get(ssid));
        JsonObject answer = new JsonObject();
        answer.addProperty("Result", joined && internet ? "OK" : "KO");
        answer.addProperty("Detail", !joined ? "599" : internet ? "200" : "598");
        answer.addProperty("Mac", mac);
        return answer;
    }

    private static String decode(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : new String(Base64.getDecoder().decode(e.getAsString()), StandardCharsets.UTF_8);
    }

    /** The module's side of the connection: it sees what the phone writes, and passes the rest on to the phone's callback. */
    private final class Port extends BluetoothGattCallback {
        private final BluetoothGattCallback phone;
        private final BluetoothGattCharacteristic rx;

        Port(BluetoothGattCallback phone, BluetoothGattCharacteristic rx) {
            this.phone = phone;
            this.rx = rx;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            phone.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            phone.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CCCD)) {
                indicating = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }
            phone.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic.getUuid().equals(TX)) {
                received.append(new String(characteristic.getValue(), StandardCharsets.UTF_8));
            }
            phone.onCharacteristicWrite(gatt, characteristic, status);
            JsonObject request = complete();
            if (request != null) {
                received.setLength(0);
                byte[] answer = answer(request).toString().getBytes(StandardCharsets.UTF_8);
                handler.postDelayed(() -> indicate(gatt, answer), JOIN_MILLIS);
            }
        }

        private JsonObject complete() {
            try {
                JsonElement e = new JsonParser().parse(received.toString());
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (JsonParseException e) {
                return null;
            }
        }

        private void indicate(BluetoothGatt gatt, byte[] answer) {
            for (int i = 0; indicating && i < answer.length; i += PACKET) {
                phone.onCharacteristicChanged(gatt, rx, Arrays.copyOfRange(answer, i, Math.min(answer.length, i + PACKET)));
            }
        }
    }
}
