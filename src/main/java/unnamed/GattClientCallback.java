package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * BluetoothGattCallback for client-side GATT connections.
 *
 * Tracks connection state changes, applies backoff after connection errors and
 * forwards the results of GATT operations to the operation queue.
 */
public final class GattClientCallback extends BluetoothGattCallback {
    public final String deviceAddress;
    public final BleClientManager client;
    public final int connectionId;
    public final BluetoothDevice device;

    public GattClientCallback(String deviceAddress, BleClientManager client, int connectionId, BluetoothDevice device) {
        this.deviceAddress = deviceAddress;
        this.client = client;
        this.connectionId = connectionId;
        this.device = device;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Remove from pending connections (it has either connected or disconnected)
        client.inFlightGatts.remove(deviceAddress, gatt);

        // A connected state with a non-success status matches neither branch, so nothing happens
        // beyond the removal above.
        if (newState == BluetoothGatt.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            // Update connection state in cache
            DeviceConnection deviceConnection = new DeviceConnection(
                gatt.getDevice(),
                gatt,
                connectionId,
                true,
                36
            );
            client.deviceCache.addConnection(deviceAddress, deviceConnection);

            // Cancel any pending connection timeout since we successfully connected
            BleClientManager.cancelConnectionTimeout(client, deviceAddress);

            // Connection succeeded - reset the remote-termination backoff
            client.remoteBackoffs.remove(deviceAddress);

            // Clear error 133 count on successful connection
            client.clearError133Count(deviceAddress);

            // Refresh the GATT cache on devices that need it
            if (DeviceQuirks.needsGattRefresh() || TlsPlatformUtil.isSamsungDevice(device)) {
                // The refresh runs before ConnectSetup is launched, so setup starts after the
                // cached GATT data has been dropped.
                clearGattCache(gatt);
            }

            // Continue the connection setup in the background
            CoroutineLauncher.launch(client.scope, null, null, new ConnectSetup(client, gatt, deviceAddress, connectionId, device, null), 3);

        } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            // Cancel any pending connection timeout
            BleClientManager.cancelConnectionTimeout(client, deviceAddress);

            // An evicted device has already been cleaned up; only the GATT still has to be released
            if (client.evictedDevices.contains(deviceAddress)) {
                CoroutineLauncher.launch(client.scope, null, null, new DisconnectCleanup(gatt, client, null), 3);
                // Returning here skips the queue shutdown, backoff, cache removal and disconnect
                // report, since eviction has already handled them.
                return;
            }

            // Get nickname before removing from caches
            String nickname = client.deviceCache.resolveName(deviceAddress);

            // Clean up operation queue to release GATT resources
            DeviceCommandRunner queue = (DeviceCommandRunner) client.operationQueue.queues.remove(deviceAddress);
            if (queue != null) {
                queue.cancelActive();
            }

            // Only failed disconnects set backoff or blocklist state and start the
            // DelayedInitializer. A clean disconnect only clears the caches.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // Set appropriate backoff delays based on the actual error
                BleClientManager client = this.client;
                BluetoothDevice device = this.device;
                String deviceAddress = this.deviceAddress;

                switch (status) {
                    case 19: { // GATT_CONN_TERMINATE_PEER_USER
                        ConcurrentHashMap<String, BackoffEntry> backoffState = client.remoteBackoffs;
                        BackoffEntry current = backoffState.get(deviceAddress);
                        // Attempts continue from the stored entry, so each peer-terminated
                        // disconnect since the last successful connect doubles the next delay. A
                        // successful connect removes the entry and starts the count again.
                        int attempts = (current == null ? new BackoffEntry() : current).attempts + 1;

                        // Base delay depends on the kind of device, doubled per attempt
                        long multiplier;
                        long remoteBackoffMs = 2000;
                        if (BleClientManager.isLongBackoffDevice(device)) {
                            if (DeviceQuirks.usesLongRemoteBackoff()) {
                                remoteBackoffMs = 3000;
                            }
                            // With the 3000 ms base the seventh and later attempts give 64 x 3000
                            // = 192000 ms, above the 120000 ms limit passed to capDelay below.
                            multiplier = (1L << Math.min(attempts - 1, 6)); // 2^6 = 64x max multiplier
                        } else if (BleClientManager.isOtherVendorDevice(device)) {
                            if (DeviceQuirks.usesShortBackoff()) {
                                remoteBackoffMs = 1200;
                            }
                            multiplier = (1L << Math.min(attempts - 1, 6)); // 2^6 = 64x max multiplier
                        } else {
                            // Other Android devices - standard backoff
                            remoteBackoffMs = 1000; // 1 second base
                            // Example: attempt 3 gives 4 x 1000 = 4000 ms. From attempt 7 on the
                            // multiplier stays at 64, so 64000 ms, under the two minute limit.
                            multiplier = (1L << Math.min(attempts - 1, 6));
                        }
                        long backoffDuration = multiplier * remoteBackoffMs;
                        long maxBackoffMs = 120_000; // 2 minutes max
                        long capBackoff = MathUtils.capDelay(backoffDuration, maxBackoffMs);
                        long now = System.currentTimeMillis();
                        backoffState.put(deviceAddress, new BackoffEntry(
                            attempts,
                            now,
                            now + capBackoff
                        ));

                        // Clear error 133 count since that's a different error
                        client.clearError133Count(deviceAddress);
                        // A peer-terminated disconnect is not a 133, so it resets the 133 count
                        // instead of adding to it.
                        break;
                    }

                    case 133: { // GATT_ERROR (133 = 0x85, general GATT protocol error)
                        int newCount = client.error133Counts.getOrDefault(deviceAddress, 0) + 1;
                        client.error133Counts.put(deviceAddress, newCount);

                        // Add to time-windowed tracking for global threshold detection
                        long eventTime = System.currentTimeMillis();
                        client.error133Timestamps.addLast(new Error133Event(eventTime, deviceAddress));

                        // Clean up old timestamps outside the window
                        while (true) {
                            Error133Event head = client.error133Timestamps.peekFirst();
                            if (head == null) {
                                break;
                            }
                            long oldTimestamp = head.timestamp;
                            // Entries are appended in event order, so the oldest is always at the
                            // head and pruning can stop at the first entry still inside the
                            // window. An entry exactly at the window edge is kept.
                            if (oldTimestamp >= eventTime - client.error133WindowMillis) {
                                break;
                            }
                            client.error133Timestamps.pollFirst();
                        }

                        // Check the global threshold: enough errors from enough devices, outside the cooldown
                        int eventsInWindow = client.error133Timestamps.size();
                        ConcurrentLinkedDeque<Error133Event> timestamps = client.error133Timestamps;
                        // Counting distinct addresses means a burst of errors from a single device
                        // cannot by itself trigger the global recovery.
                        HashSet<String> uniqueDevices = new HashSet<String>();
                        for (Error133Event pair : timestamps) {
                            uniqueDevices.add(pair.address);
                        }
                        int devicesInWindow = uniqueDevices.size();

                        if (eventsInWindow >= client.error133GlobalThreshold &&
                            devicesInWindow >= client.error133DeviceThreshold &&
                            eventTime - client.lastGlobalCleanupTime >= client.error133GlobalCooldownMs) {

                            // Stamping the time and emptying the window before recovery starts
                            // means the next global trigger needs a full new set of events and
                            // must also wait out the cooldown.
                            client.lastGlobalCleanupTime = eventTime;
                            client.error133Timestamps.clear();

                            // The event sink's transport: its mesh callbacks and its scope.
                            BluetoothTransport meshDelegate = client.eventSink.transport;
                            RssiMonitor fingerprintDelegate = meshDelegate.fingerprintDelegate;

                            // Reset the announcement backoff so announcing resumes quickly
                            if (fingerprintDelegate != null) {
                                MeshService announcementBackoff = fingerprintDelegate.service;
                                announcementBackoff.announceIntervalMs = 30000L;
                                announcementBackoff.consecutiveNoNewPeers = 0;
                                announcementBackoff.persistAnnouncementState();
                            }

                            CoroutineLauncher.launch(meshDelegate.getScope(), null, null, new GlobalErrorRecovery(meshDelegate, null), 3);
                        }

                        // Blocklist the device with exponential duration once its threshold is met
                        if (newCount >= client.error133Threshold) {
                            Integer offenses = client.error133Offenses.compute(deviceAddress, new IncrementFunction(1));
                            int offenseCount = offenses != null ? offenses : 1;
                            // The exponent stops at 4, so a device is blocklisted for at most 16 x
                            // blocklistBaseDurationMs before the blocklistMaxDurationMs limit
                            // applies. Example: the third offense gives 4 x base.
                            int exponent = Math.min(offenseCount - 1, 4);
                            long multiplier = 1L << exponent;
                            long backoffDuration = client.blocklistBaseDurationMs * multiplier;
                            long maxDuration = client.blocklistMaxDurationMs;
                            long cappedDuration = MathUtils.capDelay(backoffDuration, maxDuration);
                            long blocklistUntil = System.currentTimeMillis() + cappedDuration;
                            client.blocklistUntil.put(deviceAddress, blocklistUntil);
                            // Resetting the count means another full error133Threshold of errors
                            // is needed before the next, longer blocklist.
                            client.error133Counts.remove(deviceAddress);
                        }
                        // Always apply general backoff for error 133
                        client.applyBackoff(deviceAddress);
                        break;
                    }

                    case 147: // Connection establishment failed
                        client.applyBackoff(deviceAddress);
                        break;

                    case 253: // GATT_PREVIOUS_OPERATION_PENDING (253) - resource contention
                        client.applyBackoff(deviceAddress);
                        break;

                    // A lost connection clears the 133 count and applies no backoff.
                    case 257: // Device connection lost
                        client.clearError133Count(deviceAddress);
                        break;

                    default:
                        // Back off only for errors worth retrying
                        if (Launcher.isRetryable(status)) {
                            client.applyBackoff(deviceAddress);
                        }
                        client.clearError133Count(deviceAddress);
                        break;
                }

                client.deviceCache.removeConnection(deviceAddress);
                client.negotiatedMtus.remove(deviceAddress);

                // Resource pressure indicators: congestion (143), resources exhausted (258), generic error (133)
                if (status == 143 || status == 258 || status == 133) {
                    client.deviceCache.getMetrics();
                    client.deviceCache.logMetrics();
                }

                CoroutineLauncher.launch(client.scope, null, null, new DelayedInitializer(client, null), 3);
            } else {
                // Clean disconnect: remove from connection cache
                client.deviceCache.removeConnection(deviceAddress);
                // Clear cached MTU for disconnected device
                client.negotiatedMtus.remove(deviceAddress);
            }

            // Report the disconnect along with the device's name
            String disconnectReason = nickname;
            ConnectionTracker eventSink = client.eventSink;
            BluetoothDevice deviceForDisconnect = gatt.getDevice();
            eventSink.len(deviceForDisconnect, disconnectReason);

            // Close GATT connection
            CoroutineLauncher.launch(client.scope, null, null, new ReleaseCleanup(gatt, client, null), 3);

        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        String deviceAddress = gatt.getDevice().getAddress();

        // Notify operation queue completion
        client.operationQueue.onCallback(deviceAddress, "DiscoverServices", status, status == BluetoothGatt.GATT_SUCCESS);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        String deviceAddress = gatt.getDevice().getAddress();

        // Notify operation queue completion
        client.operationQueue.onCallback(deviceAddress, "WriteCharacteristic", status, status == BluetoothGatt.GATT_SUCCESS);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Acquire wake lock to ensure CPU stays awake while processing incoming packet
        try {
            // The timeout lets the wake lock release itself after connectTimeoutMs even if no
            // later code releases it.
            BleClientManager.getWakeLock(client).acquire(client.connectTimeoutMs);
        } catch (Exception e) {
            // Processing continues without the wake lock
        }

        // Notifications from server came through this client connection
        byte[] value = characteristic.getValue();
        if (value != null) {
            // The coroutine works on its own copy of the bytes, so later changes to the
            // characteristic's value do not affect packet processing.
            byte[] packetData = Arrays.copyOf(value, value.length);
            String deviceAddress = gatt.getDevice().getAddress();
            BluetoothDevice device = gatt.getDevice();

            try {
                ThreadSafeLaunch:
                {
                    CoroutineLauncher.launch(client.scope, null, null, new NotificationTask(packetData, client, device, deviceAddress, null), 3);
                }
                // Wake lock will be released by NotificationTask when complete
            } catch (Exception e) {
                // Release wake lock if we failed to launch the coroutine
                if (BleClientManager.getWakeLock(client).isHeld()) {
                    try {
                        BleClientManager.getWakeLock(client).release();
                    } catch (Exception releaseError) {
                        // Ignore release errors
                    }
                }
            }
        } else {
            // No value - release wake lock immediately
            if (BleClientManager.getWakeLock(client).isHeld()) {
                try {
                    BleClientManager.getWakeLock(client).release();
                } catch (Exception e) {
                    // Ignore release errors
                }
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        String deviceAddress = gatt.getDevice().getAddress();

        // Notify operation queue completion
        client.operationQueue.onCallback(deviceAddress, "WriteDescriptor", status, status == BluetoothGatt.GATT_SUCCESS);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        String deviceAddress = gatt.getDevice().getAddress();

        // Notify operation queue completion with the negotiated MTU
        client.operationQueue.onCallback(deviceAddress, "RequestMtu", status, mtu);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        String deviceAddress = gatt.getDevice().getAddress();

        // Notify operation queue completion
        client.operationQueue.onCallback(deviceAddress, "ReadRemoteRssi", status, rssi);

        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Throttle RSSI updates per device
            long now = System.currentTimeMillis();
            Long lastRssiTimestamp = client.lastRssiTimes.get(deviceAddress);
            // With no earlier reading the time counts as 0, so the first successful reading for a
            // device is always accepted.
            long lastRssiTime = lastRssiTimestamp != null ? lastRssiTimestamp : 0L;
            long delay = now - lastRssiTime;
            // A reading that arrives within settleDelayMs of the last accepted one does not reach
            // the cache or the fingerprint delegate.
            if (delay < client.settleDelayMs) {
                return;
            }
            client.lastRssiTimes.put(deviceAddress, now);

            // Update cache with new RSSI
            ConnectionRegistry deviceCache = client.deviceCache;
            DeviceConnection existing = deviceCache.connections.get(deviceAddress);
            if (existing != null) {
                DeviceConnection updated = DeviceConnection.copy(existing, null, rssi, 55);
                deviceCache.connections.put(deviceAddress, updated);
                deviceCache.persistConnections();
            }

            // Forward the new RSSI to the fingerprint delegate
            RssiMonitor callbackHandler = client.eventSink.transport.fingerprintDelegate;
            if (callbackHandler != null) {
                callbackHandler.recordRssi(rssi, deviceAddress);
            }
        }
    }

    /**
     * Clears the GATT cache by calling the hidden BluetoothGatt.refresh() method through reflection.
     */
    private void clearGattCache(BluetoothGatt gatt) {
        try {
            // getMethod finds only public methods. Any lookup or invocation failure is ignored, so
            // the connection goes on without a refresh.
            java.lang.reflect.Method refreshMethod = gatt.getClass().getMethod("refresh");
            refreshMethod.invoke(gatt);
        } catch (NoSuchMethodException e) {
            // Method doesn't exist - not critical, just means this device doesn't support it
        } catch (Exception e) {
            // Refresh is best-effort
        }
    }

}
