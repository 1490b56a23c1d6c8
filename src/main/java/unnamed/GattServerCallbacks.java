/*
 * Handles BLE GATT server events for one GattServerManager: connection changes, characteristic
 * writes, descriptor writes and service-added results. Each handler returns at once while the
 * manager's serverRunning flag is false. Connection changes and characteristic writes hold the
 * manager's wake lock for the duration and release it in a finally block. Accepted connections and
 * notification subscribers are tracked in the manager's ConnectionRegistry. Slower work is
 * launched as coroutines on the manager's scope: connection delay, packet processing, subscription
 * setup and write responses.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.os.PowerManager;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GATT Server callbacks for handling incoming connections and data.
 */
public final class GattServerCallbacks extends BluetoothGattServerCallback {

    /**
     * Source of all shared server state used here: the running flag, lazy wake lock, registry,
     * GATT server, scope, listener and the set of refused device addresses.
     */
    public final GattServerManager manager;

    public GattServerCallbacks(GattServerManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        NullChecks.checkParam(device, "device");
        GattServerManager gattServerManager = manager;
        AtomicBoolean serverRunning = gattServerManager.serverRunning;
        // The wake lock is a Lazy and is read through getValue at each use. It may yield null, and
        // in that case every acquire and release is skipped.
        kotlin.Lazy wakeLockRef = gattServerManager.wakeLock;
        if (!serverRunning.get()) {
            return;
        }

        try {
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLockRef.getValue();
            if (wakeLock != null) {
                // The timeout lets the lock lapse on its own even if the release below never runs.
                // An acquire failure is only reported, and the event is still handled.
                wakeLock.acquire(gattServerManager.wakeLockTimeout);
            }
        } catch (Exception e) {
            Messages.reportError("Failed to acquire wake lock for connection state change: ", e.getMessage(), "msg");
        }
        // The finally block releases the lock even when handling throws.
        try {
            handleConnectionStateChange(device, status, newState);
        } finally {
            PowerManager.WakeLock wakeLockValue = (PowerManager.WakeLock) wakeLockRef.getValue();
            // The isHeld check avoids releasing a lock that is not held, which can throw on
            // Android.
            if (wakeLockValue != null && wakeLockValue.isHeld()) {
                try {
                    PowerManager.WakeLock wakeLock2 = (PowerManager.WakeLock) wakeLockRef.getValue();
                    if (wakeLock2 != null) {
                        wakeLock2.release();
                    }
                } catch (Exception e) {
                    Messages.reportError("Failed to release wake lock after connection state change: ", e.getMessage(), "msg");
                }
            }
        }
    }

    /**
     * Only newState 2 (connected) and 0 (disconnected) are handled; every other state returns with
     * no effect.
     */
    public final void handleConnectionStateChange(BluetoothDevice device, int status, int newState) {
        if (newState != 0) {
            if (newState != 2) {
                return;
            }
            String address = device.getAddress();
            NullChecks.checkValue(address, "getAddress(...)");
            // Log messages carry only the address shortened by StringTools.shorten(8, ...), not
            // the full address.
            String shortId = StringTools.shorten(8, address);
            String msg = "Server: Device connected " + shortId;
            NullChecks.checkParam(msg, "msg");
            String address2 = device.getAddress();
            NullChecks.checkValue(address2, "getAddress(...)");
            ConnectionRegistry registry = manager.connectionManager;
            // Unknown devices outside the reconnect grace period count against the connection limit
            if (!registry.hasConnection(address2) && !registry.connecting.containsKey(address2)) {
                Long l = (Long) registry.init.get(address2);
                // A timestamp in registry.init for this address that is at most 40000 ms old
                // exempts the device from the limit check. For example, stored at 100000 and now
                // 130000 gives 30000, so the connection is accepted unchecked; at 150000 it gives
                // 50000, so the limit applies.
                if (l == null || SystemClock.elapsedRealtime() - l.longValue() > 40000) {
                    try {
                        // A failing hook is swallowed so that it cannot stop the connection from
                        // being handled.
                        ConnectionHooks.INSTANCE.onInboundConnection();
                    } catch (Exception e) {
                    }
                    int connectionLimit = manager.advertiseConfig.connectionLimit();
                    // Refusal happens once the number of live connections is equal to or above the
                    // advertised limit. For example, with a limit of 4 and 4 connections, a fifth
                    // device is refused.
                    if (registry.connections.size() >= connectionLimit) {
                        String address3 = device.getAddress();
                        NullChecks.checkValue(address3, "getAddress(...)");
                        NullChecks.checkParam(Messages.build("Server: Refusing inbound connection from ", StringTools.shorten(8, address3),
                                ", connection limit reached (", manager.connectionManager.connections.size(), ")"), "msg");
                        // The refused-address set is emptied whenever it reaches maxConnections,
                        // which bounds its size. The address is added afterwards, so the
                        // disconnect that follows cancelConnection is recognised at the disconnect
                        // branch and ignored.
                        if (manager.subscribedDevices.size() >= manager.maxConnections) {
                            manager.subscribedDevices.clear();
                        }
                        manager.subscribedDevices.add(device.getAddress());
                        try {
                            BluetoothGattServer bluetoothGattServer = manager.gattServer;
                            if (bluetoothGattServer != null) {
                                // cancelConnection can throw SecurityException without Bluetooth
                                // permission. Both kinds of failure are only reported, and the
                                // method returns either way without registering the device.
                                bluetoothGattServer.cancelConnection(device);
                            }
                        } catch (SecurityException e2) {
                            String address4 = device.getAddress();
                            NullChecks.checkValue(address4, "getAddress(...)");
                            Messages.report("Missing permission to refuse connection from ", StringTools.shorten(8, address4), ": ",
                                    e2.getMessage(), "msg");
                        } catch (Exception e3) {
                            String address5 = device.getAddress();
                            NullChecks.checkValue(address5, "getAddress(...)");
                            Messages.report("Failed to refuse connection from ", StringTools.shorten(8, address5), ": ",
                                    e3.getMessage(), "msg");
                        }
                        return;
                    }
                }
            }
            // An accepted device is dropped from the refused set so that its later disconnect
            // takes the full cleanup path.
            manager.subscribedDevices.remove(device.getAddress());
            ConnectionRegistry registry2 = manager.connectionManager;
            String address6 = device.getAddress();
            NullChecks.checkValue(address6, "getAddress(...)");
            Integer storedRssi = registry2.rssiOf(address6);
            // Integer.MIN_VALUE marks that the registry holds no RSSI reading for this address.
            int rssi = storedRssi != null ? storedRssi.intValue() : Integer.MIN_VALUE;

            DeviceConnection deviceConnection = new DeviceConnection(device, null, rssi, false, 38);
            ConnectionRegistry registry3 = manager.connectionManager;
            String address7 = device.getAddress();
            NullChecks.checkValue(address7, "getAddress(...)");
            registry3.putConnection(address7, deviceConnection);
            // Further connection work runs as a BluetoothConnectionDelay coroutine on the
            // manager's scope, after this callback has returned.
            Launcher.buf(manager.scope, null, null, new BluetoothConnectionDelay(manager, device, null), 3);
            return;
        }
        String address8 = device.getAddress();
        NullChecks.checkValue(address8, "getAddress(...)");
        NullChecks.checkParam(Messages.build("Server: Device disconnected ", StringTools.shorten(8, address8), " (status: ", status, ")"), "msg");
        // A true result means this device was refused earlier. It was never registered, so
        // registry cleanup and the listener call are skipped.
        if (manager.subscribedDevices.remove(device.getAddress())) {
            return;
        }
        ConnectionRegistry registry4 = manager.connectionManager;
        String address9 = device.getAddress();
        NullChecks.checkValue(address9, "getAddress(...)");
        // The peer id is read before removeConnection and then passed with the device to
        // serverListener.len.
        String peerId = registry4.peerIdFor(address9);
        ConnectionRegistry registry5 = manager.connectionManager;
        String address10 = device.getAddress();
        NullChecks.checkValue(address10, "getAddress(...)");
        registry5.removeConnection(address10);
        manager.serverListener.len(device, peerId);
        // Only statuses 8 and 133 lead to the error-disconnect message; other statuses end after
        // the listener call.
        if (status == 8 || status == 133) {
            String address11 = device.getAddress();
            NullChecks.checkValue(address11, "getAddress(...)");
            NullChecks.checkParam(Messages.build("Server: Notifying delegate of error disconnect for ", StringTools.shorten(8, address11),
                    " (status: ", status, ") - Noise session should be invalidated"), "msg");
            ServerDelegate delegate = manager.serverListener;
        }
    }

    /**
     * Only writes to BleUuids.characteristicUuid are handled. Writes to any other characteristic
     * get only the wake lock cycle and no response.
     */
    @Override
    public final void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        NullChecks.checkParam(device, "device");
        NullChecks.checkParam(characteristic, "characteristic");
        NullChecks.checkParam(value, "value");

        if (!manager.serverRunning.get()) {
            return;
        }

        try {
            PowerManager.WakeLock wakeLock = GattServerManager.wakeLockOf(manager);
            if (wakeLock != null) {
                wakeLock.acquire(manager.wakeLockTimeout);
            }
        } catch (Exception e) {
            Messages.reportError("Failed to acquire wake lock for characteristic write: ", e.getMessage(), "msg");
        }
        try {
            if (NullChecks.areEqual(characteristic.getUuid(), BleUuids.characteristicUuid)) {
                // The success response (status 0, offset 0, no value) is sent before the packet is
                // processed. A failed send is only logged, and processing still goes ahead.
                if (responseNeeded) {
                    try {
                        BluetoothGattServer bluetoothGattServer = manager.gattServer;
                        if (bluetoothGattServer != null) {
                            bluetoothGattServer.sendResponse(device, requestId, 0, 0, null);
                        }
                    } catch (SecurityException e) {
                        String address = device.getAddress();
                        NullChecks.checkValue(address, "getAddress(...)");
                        String msg = "Server: Missing permission for immediate sendResponse to " + StringTools.shorten(8, address) + ": " + e.getMessage();
                        NullChecks.checkParam(msg, "msg");
                    } catch (Exception e2) {
                        String address2 = device.getAddress();
                        NullChecks.checkValue(address2, "getAddress(...)");
                        String msg2 = "Server: Immediate sendResponse failed for " + StringTools.shorten(8, address2) + ": " + e2.getMessage();
                        NullChecks.checkParam(msg2, "msg");
                    }
                }
                // The copy gives the coroutine its own array, independent of the buffer passed to
                // this callback.
                byte[] valueCopy = Arrays.copyOf(value, value.length);
                NullChecks.checkValue(valueCopy, "copyOf(...)");
                String address3 = device.getAddress();
                NullChecks.checkValue(address3, "getAddress(...)");
                String str = "Server: Received packet from " + StringTools.shorten(8, address3) + ", size: " + value.length + " bytes";
                NullChecks.checkParam(str, "msg");
                try {
                    // If launching fails, the wake lock is released right here. The finally block
                    // then releases it again only if it is still held.
                    Launcher.buf(manager.scope, null, null, new ReceiveCoroutine(valueCopy, manager, device, null), 3);
                } catch (Exception e4) {
                    String msg3 = "Failed to launch packet processing coroutine: " + e4.getMessage();
                    NullChecks.checkParam(msg3, "msg");
                    PowerManager.WakeLock wakeLockValue2 = GattServerManager.wakeLockOf(manager);
                    if (wakeLockValue2 != null && wakeLockValue2.isHeld()) {
                        try {
                            PowerManager.WakeLock wakeLock3 = GattServerManager.wakeLockOf(manager);
                            if (wakeLock3 != null) {
                                wakeLock3.release();
                            }
                        } catch (Exception e5) {
                            // The release below is attempted again
                        }
                    }
                }
            }
        } finally {
            PowerManager.WakeLock wakeLockValue = GattServerManager.wakeLockOf(manager);
            // The finally block runs after both the success and failure paths. The isHeld check
            // keeps a lock that the catch above already released from being released twice.
            if (wakeLockValue != null && wakeLockValue.isHeld()) {
                try {
                    PowerManager.WakeLock wakeLock2 = GattServerManager.wakeLockOf(manager);
                    if (wakeLock2 != null) {
                        wakeLock2.release();
                    }
                } catch (Exception e3) {
                    Messages.reportError("Failed to release wake lock after characteristic write: ", e3.getMessage(), "msg");
                }
            }
        }
    }

    /**
     * Compares the written value with the standard enable and disable notification values. Any
     * other value changes no state but still gets a response when one is needed. This handler
     * takes no wake lock.
     */
    @Override
    public final void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        NullChecks.checkParam(device, "device");
        NullChecks.checkParam(descriptor, "descriptor");
        NullChecks.checkParam(value, "value");

        if (!manager.serverRunning.get()) {
            return;
        }

        if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value)) {
            ConnectionRegistry registry = manager.connectionManager;
            CopyOnWriteArrayList subscribers = registry.subscribers;
            // The lock makes the duplicate check and the cap check one step against concurrent
            // callbacks. The copy-on-write list only makes single operations atomic.
            synchronized (subscribers) {
                // Dedupe by address, then cap the subscriber set.
                boolean alreadySubscribed = false;
                CopyOnWriteArrayList copyOnWriteArrayList = registry.subscribers;
                if (copyOnWriteArrayList != null && !copyOnWriteArrayList.isEmpty()) {
                    Iterator it = copyOnWriteArrayList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (NullChecks.areEqual(((BluetoothDevice) it.next()).getAddress(), device.getAddress())) {
                            alreadySubscribed = true;
                            break;
                        }
                    }
                }
                if (!alreadySubscribed) {
                    int size = registry.subscribers.size();
                    // At or above maxSubscribers a new device is not added. The setup task below
                    // is still launched for it, as it is for an already subscribed device.
                    int cap = registry.maxSubscribers;
                    if (size >= cap) {
                        String address2 = device.getAddress();
                        NullChecks.checkValue(address2, "getAddress(...)");
                        String str = "Subscribed-device cap (" + cap + ") reached; ignoring CCCD subscription from " + StringTools.shorten(8, address2);
                        NullChecks.checkParam(str, "msg");
                    } else {
                        registry.subscribers.add(device);
                    }
                }
            }

            String address3 = device.getAddress();
            NullChecks.checkValue(address3, "getAddress(...)");
            String shortAddr = StringTools.shorten(8, address3);
            String str2 = "Server: Connection setup complete for " + shortAddr;
            NullChecks.checkParam(str2, "msg");
            // Subscription setup continues asynchronously as a SubscriptionSetupTask on the
            // manager's scope.
            Launcher.buf(manager.scope, null, null, new SubscriptionSetupTask(manager, device, null), 3);
        } else if (Arrays.equals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, value)) {
            ConnectionRegistry registry2 = manager.connectionManager;
            // Disabling notifications removes the device object from the subscribers and its
            // address from notifiedAddresses.
            registry2.subscribers.remove(device);
            registry2.notifiedAddresses.remove(device.getAddress());
        }

        // The response is sent from a ResponseSender coroutine rather than inline. Any failure to
        // send therefore surfaces there, not in this callback.
        if (responseNeeded) {
            GattServerManager gattServerManager = manager;
            Launcher.buf(gattServerManager.scope, null, null, new ResponseSender(gattServerManager, device, requestId, null), 3);
        }
    }

    @Override
    public final void onServiceAdded(int status, BluetoothGattService service) {
        NullChecks.checkParam(service, "service");

        if (!manager.serverRunning.get()) {
            return;
        }

        // Status 0 is success; any other status is treated as a failure to add the service.
        // Neither case changes any state.
        if (status == 0) {
            String str = "Server: Service added successfully: " + service.getUuid();
            NullChecks.checkParam(str, "msg");
        } else {
            String str2 = "Server: Failed to add service: " + service.getUuid() + ", status: " + status;
            NullChecks.checkParam(str2, "msg");
        }
    }
}
