package unnamed

import com.torrara.noghteha.model.RoutedPacket
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of BluetoothTransport.sendPacketToPeer: sends the packet on the peer's link; a
 * packet no link took goes to the transport's peer-event callback (the store-and-forward cache).
 */
class PeerStore(
    private val transport: BluetoothTransport,
    private val packet: ProtocolPacket,
    private val peerID: String,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val routed = RoutedPacket(packet)
        val server = transport.serverHost
        if (!transport.router.sendToPeer(routed, peerID, server.gattServer, server.characteristic)) {
            Logger.d("No link to ${transport.linkManager.nameOf(peerID)} for packet type ${ContactStore.typeName(packet.type)}")
            transport.peerEventCallback?.invoke(routed)
        }
        return Unit
    }
}

/**
 * Coroutine body of BluetoothTransport.onPowerModeChanged: the advertisement and a running scan
 * take the rates of the new mode, and the pool drops to its new link limit.
 */
class TogglePrefix(
    private val transport: BluetoothTransport,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (transport.isActive.get()) {
            if (transport.serverHost.serverRunning.get()) transport.serverHost.refreshAdvertising()
            transport.clientManager.restartScan()
        }
        transport.connectionPool.enforceLimit()
        return Unit
    }
}

/** Debug setting: the GATT client on or off; the scanner follows while the transport is active (sendRequest). */
class DebugSettingsObserver(
    private val settings: DebugPreferenceManager,
    private val transport: BluetoothTransport,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private suspend fun run() {
        sendRequest(ClientHolder.getInstance(), transport)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}

/** Debug setting: the GATT server on or off while the transport is active (AdvertisingStateHandler 3). */
class DebugSettingsWatcher(
    private val settings: DebugPreferenceManager,
    private val transport: BluetoothTransport,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private suspend fun run() {
        settings.serverEnabledSetting.state.collect(AdvertisingStateHandler(transport, 3))
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}

/** Debug setting: the most links at once; the pool takes it and the scan mode is reapplied (AdvertisingStateHandler 4). */
class DebugSettingsListener(
    private val settings: DebugPreferenceManager,
    private val transport: BluetoothTransport,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private suspend fun run() {
        settings.maxConnectionsSetting.state.collect(AdvertisingStateHandler(transport, 4))
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}

/** Debug setting: the most devices subscribed to the server's notifications; the pool takes it (AdvertisingStateHandler 5). */
class DebugSettingsTracker(
    private val settings: DebugPreferenceManager,
    private val transport: BluetoothTransport,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private suspend fun run() {
        settings.maxSubscribersSetting.state.collect(AdvertisingStateHandler(transport, 5))
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}

/** Debug mode: when it is switched on, the state of the links is logged. */
class DebugSettingsMonitor(
    private val settings: DebugPreferenceManager,
    private val transport: BluetoothTransport,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private suspend fun run() {
        settings.state.collect { debug ->
            if (debug) {
                val pool = transport.connectionPool
                Logger.d(
                    "Debug: active=${transport.isActive.get()}, links=${pool.connections.size}/${pool.connectionLimit()}, " +
                        "subscribers=${pool.subscribers.size}, scanning=${transport.clientManager.isScanning()}, " +
                        "advertising=${transport.serverHost.isAdvertising()}, mode=${transport.appState.currentMode}"
                )
            }
        }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * Stealth setting: a new level restarts the advertisement while the transport is active
 * (AdvertisingStateHandler 1); at MAXIMUM the server host advertises nothing.
 */
class StealthModeObserver(
    private val settings: StealthSettings,
    private val transport: BluetoothTransport,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private suspend fun run() {
        settings.stealthLevel.collect(AdvertisingStateHandler(transport, 1))
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}
