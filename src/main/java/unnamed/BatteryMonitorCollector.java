/*
 * Coroutine body that starts the Bluetooth transport's background work: it resets the state
 * tracker and reads optional debug toggles. When a server or client side that must be checked
 * cannot start, it clears the running flag and stops. Otherwise it registers the battery receiver
 * for battery and power broadcasts, replaces the monitor's scope if that scope is inactive, starts
 * the monitor and relaunches the retry queue's loop. invokeSuspend never suspends, so one invoke
 * runs the whole sequence.
 */
package unnamed;

import android.content.IntentFilter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class BatteryMonitorCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BluetoothTransport monitor;

    public BatteryMonitorCollector(BluetoothTransport bluetoothTransport, Continuation continuation) {
        super(2, continuation);
        this.monitor = bluetoothTransport;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BatteryMonitorCollector(this.monitor, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BatteryMonitorCollector) create((Handleable) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BluetoothTransport bluetoothTransport = this.monitor;
        // The tracker is reset before any check, so it is cleared even when the start is abandoned
        // below.
        bluetoothTransport.stateTracker.reset();
        ClientHolder settings = null;
        try {
            // If reading the settings fails, the failure is only logged and settings stays null,
            // so both readiness checks below run.
            settings = ClientHolder.provider.current();
        } catch (Exception e) {
            Logger.logFailure("Failed to get debug settings: ", e.getMessage(), "msg");
        }
        // a setting that is present and switched off skips the matching readiness check
        DebugPreferenceManager.BooleanSetting serverToggle;
        boolean skipServerCheck = !(settings == null || (serverToggle = settings.serverSetting) == null) && !((Boolean) ((MutableStateFlow) serverToggle.getState()).getValue()).booleanValue();
        DebugPreferenceManager.BooleanSetting clientToggle;
        boolean skipClientCheck = !(settings == null || (clientToggle = settings.clientSetting) == null) && !((Boolean) ((MutableStateFlow) clientToggle.getState()).getValue()).booleanValue();
        // Example: with only the server toggle present and off, client.canStart() alone decides;
        // if it returns false, running is cleared and the battery receiver and retry loop are left
        // untouched.
        if (!skipServerCheck && !bluetoothTransport.server.canStart() || !skipClientCheck && !bluetoothTransport.client.canStart()) {
            bluetoothTransport.running.set(false);
            return unit;
        }
        ReliableModeController batteryMonitor = bluetoothTransport.batteryMonitor;
        batteryMonitor.getClass();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
            intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            // A registration failure is only logged; the monitor is still started below.
            batteryMonitor.context.registerReceiver(batteryMonitor.batteryReceiver, intentFilter);
        } catch (Exception ex) {
            Logger.logFailure("Failed to register battery receiver: ", ex.getMessage(), "msg");
        }
        // An inactive scope cannot launch new work, so it is replaced with one on the default IO
        // scheduler before start() runs.
        if (!CommonUtils.isActive(batteryMonitor.scope)) {
            CoroutineDispatcher coroutineDispatcher = wA.b;
            DefaultIoScheduler defaultIoDispatcher = DefaultIoScheduler.INSTANCE;
            batteryMonitor.scope = Logger.newScope(defaultIoDispatcher, defaultIoDispatcher);
        }
        batteryMonitor.start();
        PacketRetryQueue retryQueue = bluetoothTransport.getRetryQueue();
        // Any previous retry job is cancelled before a new RetryLoop is launched, so a restart
        // does not leave the old loop running beside the new one.
        Job job = retryQueue.job;
        if (job != null) {
            job.cancel(null);
        }
        retryQueue.job = Launcher.launch(retryQueue.scope, null, null, new RetryLoop(retryQueue, null), 3);
        return unit;
    }
}
