// Stand-in for the radio between two devices: one BLE link from a central's GATT client (device A)
// to a peripheral's GATT server (device B), both being the app's own Bluetooth transport code
// running in one test process. What A's client writes arrives at B's server callback as a write
// request, what B's server notifies arrives at A's client callback as a changed characteristic, and
// A's subscription (CCCD write) reaches B. Like the air, it delivers in order on a thread of its own
// and refuses a value longer than an attribute can hold (512 bytes). The test's Bluetooth shadows
// hand the framework calls (writeCharacteristic, writeDescriptor, notifyCharacteristicChanged) to
// it; app code never calls it.
package unnamed.stubs;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class RadioLink {
    /** The longest attribute value BLE carries (Core spec, ATT). */
    public static final int MAX_ATTRIBUTE_LENGTH = 512;

    private static final List<RadioLink> LINKS = new CopyOnWriteArrayList<>();

    public final BluetoothGatt clientGatt;
    public final BluetoothGattCallback clientCallback;
    public final BluetoothGattServer server;
    public final BluetoothGattServerCallback serverCallback;
    /** Device A as B's server sees it. */
    public final BluetoothDevice central;
    /** Values refused for their length. */
    public final AtomicInteger refused = new AtomicInteger();
    private final ExecutorService air = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "radio-link");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger requestIds = new AtomicInteger();
    private volatile boolean up = true;

    private RadioLink(BluetoothGatt clientGatt, BluetoothGattCallback clientCallback, BluetoothGattServer server,
            BluetoothGattServerCallback serverCallback, BluetoothDevice central) {
        this.clientGatt = clientGatt;
        this.clientCallback = clientCallback;
        this.server = server;
        this.serverCallback = serverCallback;
        this.central = central;
    }

    /**
     * Joins A's GATT client (just opened by connectGatt) to B's server and reports the connection
     * to both sides, server first, as the controller does.
     */
    public static RadioLink connect(BluetoothGatt clientGatt, BluetoothGattCallback clientCallback,
            BluetoothGattServer server, BluetoothGattServerCallback serverCallback, BluetoothDevice central) {
        RadioLink link = new RadioLink(clientGatt, clientCallback, server, serverCallback, central);
        LINKS.add(link);
        link.air.execute(() -> {
            serverCallback.onConnectionStateChange(central, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            clientCallback.onConnectionStateChange(clientGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        });
        return link;
    }

    /** Drops the link: both sides see a disconnect. */
    public void disconnect() {
        if (!up) return;
        up = false;
        LINKS.remove(this);
        air.execute(() -> {
            serverCallback.onConnectionStateChange(central, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            clientCallback.onConnectionStateChange(clientGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        });
        air.shutdown();
    }

    /** Drops every link (between tests). */
    public static void disconnectAll() {
        for (RadioLink link : LINKS) link.disconnect();
    }

    /** B's services as A's service discovery finds them: copies with the same UUIDs and properties. */
    public static List<BluetoothGattService> servicesFor(BluetoothGatt gatt) {
        List<BluetoothGattService> copies = new ArrayList<>();
        RadioLink link = byClient(gatt);
        if (link == null) return copies;
        for (BluetoothGattService service : link.server.getServices()) {
            BluetoothGattService copy = new BluetoothGattService(service.getUuid(), service.getType());
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                BluetoothGattCharacteristic cc = new BluetoothGattCharacteristic(c.getUuid(), c.getProperties(), c.getPermissions());
                for (BluetoothGattDescriptor d : c.getDescriptors()) {
                    cc.addDescriptor(new BluetoothGattDescriptor(d.getUuid(), d.getPermissions()));
                }
                copy.addCharacteristic(cc);
            }
            copies.add(copy);
        }
        return copies;
    }

    /** A's client writes a characteristic value: B's server gets a write request. */
    public static int write(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        RadioLink link = byClient(gatt);
        if (link == null) return BluetoothStatusCodes.ERROR_DEVICE_NOT_CONNECTED;
        if (value.length > MAX_ATTRIBUTE_LENGTH) {
            link.refused.incrementAndGet();
            return BluetoothStatusCodes.ERROR_UNKNOWN;
        }
        byte[] copy = value.clone();
        boolean response = writeType == BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        link.air.execute(() -> {
            BluetoothGattCharacteristic target = link.serverSide(characteristic);
            if (target != null) {
                link.serverCallback.onCharacteristicWriteRequest(link.central, link.requestIds.incrementAndGet(), target,
                        false, response, 0, copy);
            }
            link.clientCallback.onCharacteristicWrite(gatt, characteristic,
                    target != null ? BluetoothGatt.GATT_SUCCESS : BluetoothGatt.GATT_FAILURE);
        });
        return BluetoothStatusCodes.SUCCESS;
    }

    /** A's client writes a descriptor (the CCCD to subscribe): B's server gets the request. */
    public static int writeDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value) {
        RadioLink link = byClient(gatt);
        if (link == null) return BluetoothStatusCodes.ERROR_DEVICE_NOT_CONNECTED;
        byte[] copy = value.clone();
        link.air.execute(() -> {
            BluetoothGattCharacteristic target = link.serverSide(descriptor.getCharacteristic());
            BluetoothGattDescriptor remote = target != null ? target.getDescriptor(descriptor.getUuid()) : null;
            if (remote != null) {
                link.serverCallback.onDescriptorWriteRequest(link.central, link.requestIds.incrementAndGet(), remote,
                        false, true, 0, copy);
            }
            link.clientCallback.onDescriptorWrite(gatt, descriptor,
                    remote != null ? BluetoothGatt.GATT_SUCCESS : BluetoothGatt.GATT_FAILURE);
        });
        return BluetoothStatusCodes.SUCCESS;
    }

    /** B's server notifies a subscribed device: A's client sees the characteristic change. */
    public static int notify(BluetoothGattServer server, BluetoothDevice device, BluetoothGattCharacteristic characteristic,
            byte[] value) {
        for (RadioLink link : LINKS) {
            if (link.server != server || !link.central.getAddress().equals(device.getAddress())) continue;
            if (value.length > MAX_ATTRIBUTE_LENGTH) {
                link.refused.incrementAndGet();
                return BluetoothStatusCodes.ERROR_UNKNOWN;
            }
            byte[] copy = value.clone();
            link.air.execute(() -> {
                BluetoothGattService service = link.clientGatt.getService(characteristic.getService().getUuid());
                BluetoothGattCharacteristic local = service != null ? service.getCharacteristic(characteristic.getUuid()) : null;
                if (local == null) return;
                // As the framework does: the characteristic holds the value for callbacks of the older form.
                local.setValue(copy);
                link.clientCallback.onCharacteristicChanged(link.clientGatt, local, copy);
            });
            return BluetoothStatusCodes.SUCCESS;
        }
        return BluetoothStatusCodes.ERROR_DEVICE_NOT_CONNECTED;
    }

    private static RadioLink byClient(BluetoothGatt gatt) {
        for (RadioLink link : LINKS) {
            if (link.clientGatt == gatt && link.up) return link;
        }
        return null;
    }

    private BluetoothGattCharacteristic serverSide(BluetoothGattCharacteristic characteristic) {
        BluetoothGattService service = server.getService(characteristic.getService().getUuid());
        return service != null ? service.getCharacteristic(characteristic.getUuid()) : null;
    }
}
