package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The mesh power manager: picks a [PowerMode] from the battery level, charging state and whether
 * the app is in the background, tells the BLE transport about mode changes, and runs the scan
 * duty cycle (scan on, then off) of the current mode on [job].
 */
class ReliableModeController(context: Context) : AdvertiseConfig {
    @JvmField val context: Context = context.applicationContext ?: context

    @JvmField @Volatile var currentMode: PowerMode = PowerMode.BALANCED
    @JvmField @Volatile var isBackground: Boolean = false
    @JvmField @Volatile var batteryLevel: Int = 100
    @JvmField @Volatile var isCharging: Boolean = false

    /** The transport whose scanning the duty cycle switches and that hears mode changes. */
    @JvmField @Volatile var transport: BluetoothTransport? = null
    var listener: BluetoothTransport?
        get() = transport
        set(value) { transport = value }

    @JvmField var scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /** The running duty-cycle job, or null while none runs (reliable mode cancels it). */
    @JvmField @Volatile var job: Job? = null
    /** How many times the duty cycle has been started; positive once it has run. */
    @JvmField @Volatile var retryCount: Long = 0L
    @Volatile private var running = false

    /** The reliable-mode setting: while on, scanning stays on and no duty cycle runs. */
    @JvmField val reliableMode: PreferenceStore = PreferenceStore.getInstance(this.context)

    @JvmField val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    if (level >= 0 && scale > 0) batteryLevel = level * 100 / scale
                    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL
                }
                Intent.ACTION_POWER_CONNECTED -> isCharging = true
                Intent.ACTION_POWER_DISCONNECTED -> isCharging = false
            }
            refresh()
        }
    }

    fun isRunning(): Boolean = running

    /** The mode the current battery and app state call for. */
    fun computeMode(): PowerMode = when {
        isCharging && !isBackground -> PowerMode.PERFORMANCE
        batteryLevel <= 10 -> PowerMode.ULTRA_LOW_POWER
        batteryLevel <= 20 || isBackground -> PowerMode.POWER_SAVER
        else -> PowerMode.BALANCED
    }

    /** The most links the current mode keeps. */
    fun currentValue(): Int = currentMode.maxConnections

    override fun connectionLimit(): Int = currentValue()

    override fun powerMode(): PowerMode = currentMode

    /** Applies [mode] when it differs from the current one, or always when [force] is set. */
    fun setMode(mode: PowerMode, force: Boolean) {
        if (mode == currentMode && !force) return
        currentMode = mode
        Logger.d("Power mode set to $mode")
        transport?.onPowerModeChanged(mode)
        if (running) restart()
    }

    /** Re-reads battery and app state. */
    fun refresh() {
        setMode(computeMode(), false)
    }

    fun start() {
        running = true
        // The reliable-mode switch tells the running controller (SwitchFunction kind 16).
        @Suppress("UNCHECKED_CAST")
        reliableMode.listener = SwitchFunction(16, this) as Function1<Boolean, Unit>
        restart()
    }

    fun stop() {
        running = false
        job?.cancel(null)
        job = null
        try {
            context.unregisterReceiver(batteryReceiver)
        } catch (e: Exception) {
            // not registered
        }
    }

    /** Starts the duty cycle of the current mode again, cancelling the one running. */
    fun restart() {
        job?.cancel(null)
        retryCount++
        val mode = currentMode
        val reliable = reliableMode.flow.value
        job = scope.launch {
            if (reliable || mode.scanOffMs <= 0L) {
                transport?.setEnabled(true)
                return@launch
            }
            while (isActive) {
                transport?.setEnabled(true)
                delay(mode.scanOnMs)
                transport?.setEnabled(false)
                delay(mode.scanOffMs)
            }
        }
    }
}
