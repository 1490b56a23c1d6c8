/*
 * Reacts to each value emitted by a flow, choosing one of six actions by the mode fixed at
 * construction, and every action only takes effect while the transport's isActive flag is set.
 * Modes 0 and 4 reapply the scanner mode from the transport's foreground check, and mode 4 resets
 * the relay first. The default branch only resets the relay. Mode 1 restarts advertising after a
 * stealth level change unless the server-enabled setting reads false. Modes 2 and 3 launch start
 * or stop coroutines in the transport's scope. Every path returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AdvertisingStateHandler implements FlowCollector {
    public final int mode;
    public final BluetoothTransport controller;

    public AdvertisingStateHandler(BluetoothTransport transport, int mode) {
        this.mode = mode;
        this.controller = transport;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any mode outside 0 to 4 falls to the default branch, which expects a Number just as
        // modes 0 and 4 do.
        switch (this.mode) {
            case 0:
                ((Number) obj).intValue();
                BluetoothTransport transport = this.controller;
                // While inactive, emissions are dropped. Otherwise any emitted number leads to the
                // scanner mode being recomputed from whether the transport is in the foreground.
                if (transport.isActive.get()) {
                    transport.scanner.applyMode(BluetoothTransport.isForeground(transport));
                }
                return Unit.INSTANCE;
            case 1:
                StealthLevel stealth = (StealthLevel) obj;
                BluetoothTransport transport2 = this.controller;
                if (transport2.isActive.get()) {
                    NullChecks.checkParam("OPSEC: Stealth level changed to " + stealth + " - restarting advertising with new settings", "msg");
                    // The default is true, so if reading the debug setting throws, the exception
                    // is swallowed and advertising is still restarted.
                    boolean advertisingEnabled = true;
                    try {
                        advertisingEnabled = DebugPreferenceManager.getInstance().getServerEnabledSetting().getState().getValue();
                    } catch (Exception ignored) {
                    }
                    if (advertisingEnabled) {
                        transport2.scanner.restartAdvertising();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                boolean start = (Boolean) obj;
                BluetoothTransport transport3 = this.controller;
                if (transport3.isActive.get()) {
                    if (start) {
                        // True launches the start coroutine and false the stop coroutine, both in
                        // the transport's scope. Nothing filters repeated equal values, so each
                        // emission launches a new run.
                        Launcher.launch(transport3.getScope(), null, null, new SuspendStartContinuation(transport3, null), 3);
                    } else {
                        Launcher.launch(transport3.getScope(), null, null, new SuspendStopContinuation(transport3, null), 3);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                boolean relayStart = (Boolean) obj;
                BluetoothTransport transport4 = this.controller;
                if (transport4.isActive.get()) {
                    if (relayStart) {
                        // This is the same pattern as mode 2 but drives the session relay. True
                        // starts it and false stops it.
                        Launcher.launch(transport4.getScope(), null, null, new SessionRelayCoroutine(transport4, null), 3);
                    } else {
                        Launcher.launch(transport4.getScope(), null, null, new SessionRelayStopCoroutine(transport4, null), 3);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                ((Number) obj).intValue();
                BluetoothTransport transport5 = this.controller;
                if (transport5.isActive.get()) {
                    // The relay is reset before the scanner mode is reapplied, so the new mode
                    // starts against an empty relay state.
                    transport5.relay.reset();
                    transport5.scanner.applyMode(BluetoothTransport.isForeground(transport5));
                }
                return Unit.INSTANCE;
            default:
                ((Number) obj).intValue();
                BluetoothTransport transport6 = this.controller;
                if (transport6.isActive.get()) {
                    // Only the relay is reset here. The scanner mode is left as it is.
                    transport6.relay.reset();
                }
                return Unit.INSTANCE;
        }
    }
}
