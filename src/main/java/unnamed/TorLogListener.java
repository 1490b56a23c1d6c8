/*
 * Receives Arti log lines. kind 0 forwards them to Arti.d and kind 1 to ArtiProxy.c; any other
 * kind parses each non-null line into the shared Tor status in AppInitializer2. Parsing records
 * the log time and the latest line, then checks the line against known phrases in order, and the
 * first match moves the state to STARTING, BOOTSTRAPPING at 75%, RUNNING at 100%, STOPPING, OFF or
 * ERROR. Reaching RUNNING in ON mode also rebuilds the HTTP clients and the SOCKS proxy address,
 * and on a first start it launches ReadyWorker.
 */
package unnamed;

import info.guardianproject.arti.Arti;
import info.guardianproject.arti.ArtiLogListener;
import info.guardianproject.arti.ArtiProxy;

import java.net.InetSocketAddress;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TorLogListener implements ArtiLogListener {
    public final int kind;

    public TorLogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void log(String str) {
        switch (this.kind) {
            case 0:
                Arti.d(str);
                return;
            case 1:
                ArtiProxy.c(str);
                return;
            default:
                // Null lines are dropped here, although kinds 0 and 1 pass them on.
                if (str != null) {
                    String line = str.toString();
                    LogText.prefixed("arti: ", line, "msg");
                    // Updated for every line, whether it matches a phrase or not.
                    AppInitializer2.lastLogMillis.set(System.currentTimeMillis());
                    MutableStateFlow mutableStateFlow = AppInitializer2.torStatus;
                    // In each copy call, the last argument has a zero bit at each position whose
                    // argument carries a new value: 119 is 0b1110111, clear only at bit 3, the
                    // line argument.
                    mutableStateFlow.setValue(TorStatus.copy((TorStatus) mutableStateFlow.getValue(), null, false, 0, line, null, false, false, 119));
                    AppInitializer2 appInitializer2 = AppInitializer2.instance;

                    // Only the first matching phrase acts, since the checks form an else-if chain.
                    if (wE0.cb(line, "AMEx: state changed to Initialized", true)) {
                        TorStatus torStatus2 = (TorStatus) mutableStateFlow.getValue();
                        TorState torState = TorState.STARTING;
                        // 111 clears bit 4 alone, so only the state argument changes.
                        mutableStateFlow.setValue(TorStatus.copy(torStatus2, null, false, 0, null, torState, false, false, 111));
                        AppInitializer2.setTorState(torState);
                    } else if (wE0.cb(line, "AMEx: state changed to Starting", true)) {
                        TorStatus torStatus3 = (TorStatus) mutableStateFlow.getValue();
                        TorState torState2 = TorState.STARTING;
                        mutableStateFlow.setValue(TorStatus.copy(torStatus3, null, false, 0, null, torState2, false, false, 111));
                        AppInitializer2.setTorState(torState2);
                    } else if (wE0.cb(line, "Sufficiently bootstrapped; system SOCKS now functional", true)) {
                        // 107 clears bits 2 and 4: bootstrap percent 75 and BOOTSTRAPPING.
                        mutableStateFlow.setValue(TorStatus.copy((TorStatus) mutableStateFlow.getValue(), null, false, 75, null, TorState.BOOTSTRAPPING, false, false, 107));
                        // This phrase resets both retry counters. Any earlier bootstrap job is
                        // cancelled, so only the new BootstrapWorker remains in bootstrapJob.
                        AppInitializer2.retryCount.set(0);
                        AppInitializer2.retryDelay.set(0);
                        Job job2 = AppInitializer2.bootstrapJob;
                        if (job2 != null) {
                            job2.cancel(null);
                        }
                        AppInitializer2.bootstrapJob = IU.buf(AppInitializer2.scope, null, null, new BootstrapWorker(2, null), 3);
                    } else if (wE0.cb(line, "We have found that guard [scrubbed] is usable.", true)) {
                        // Read before the status becomes RUNNING, so the later steps can tell a
                        // first start from a repeated guard line.
                        final boolean wasRunning = AppInitializer2.wasRunning();
                        final int i2 = ((TorStatus) mutableStateFlow.getValue()).bootstrapPercent;
                        // 105 clears bits 1, 2 and 4: flag true, 100 percent and RUNNING.
                        mutableStateFlow.setValue(TorStatus.copy((TorStatus) mutableStateFlow.getValue(), null, true, 100, null, TorState.RUNNING, false, false, 105));
                        if (AppInitializer2.connectionMode == ConnectionMode.ON && !AppInitializer2.restarting) {
                            // The client reset and the new proxy address happen together under
                            // proxyLock. A reset failure is only logged, and the address on
                            // socksPort is still replaced.
                            synchronized (AppInitializer2.proxyLock) {
                                try {
                                    RelayHttpClients.resetClients();
                                } catch (Throwable th) {
                                    hT.s("Failed to reset OkHttpProvider in handleArtiLogLine: " + th.getMessage(), "msg");
                                }
                                AppInitializer2.torProxyAddress = new InetSocketAddress("", AppInitializer2.socksPort);
                                hT.s("Tor bootstrap complete - SOCKS proxy set to " + AppInitializer2.torProxyAddress, "msg");
                            }
                            // Only on a transition into running: the watchdog job is cancelled and
                            // dropped, socksReady is cleared, completionCallback is emptied and
                            // ReadyWorker is launched.
                            if (!wasRunning) {
                                Job job22 = AppInitializer2.watchdog;
                                if (job22 != null) {
                                    job22.cancel(null);
                                }
                                AppInitializer2.watchdog = null;
                                AppInitializer2.socksReady = false;
                                if (AppInitializer2.restarting) {
                                    AppInitializer2.restarting = false;
                                    AppInitializer2.runFlag.setValue(Boolean.FALSE);
                                    MutableStateFlow mutableStateFlow2 = AppInitializer2.torStatus;
                                    // 63 clears bit 6, setting the last boolean argument to false.
                                    mutableStateFlow2.setValue(TorStatus.copy((TorStatus) mutableStateFlow2.getValue(), null, false, 0, null, null, false, false, 63));
                                }
                                AppInitializer2.completionCallback.setValue(null);
                                IU.buf(AppInitializer2.scope, null, null, new ReadyWorker(2, null), 3);
                            }
                        }
                        AppInitializer2.setTorState(TorState.RUNNING);
                        final long currentTimeMillis = System.currentTimeMillis();
                        if (AppInitializer2.messageQueue.poll() != null) {
                            throw new ClassCastException();
                        }
                        if (AppInitializer2.eventQueue.poll() != null) {
                            throw new ClassCastException();
                        }
                    } else if (wE0.cb(line, "AMEx: state changed to Stopping", true)) {
                        // 109 clears bits 1 and 4: flag false and STOPPING, while the percent is
                        // left as it is.
                        mutableStateFlow.setValue(TorStatus.copy((TorStatus) mutableStateFlow.getValue(), null, false, 0, null, TorState.STOPPING, false, false, 109));
                    } else if (wE0.cb(line, "AMEx: state changed to Stopped", true)) {
                        TorStatus torStatus4 = (TorStatus) mutableStateFlow.getValue();
                        TorState torState3 = TorState.OFF;
                        mutableStateFlow.setValue(TorStatus.copy(torStatus4, null, false, 0, null, torState3, false, false, 105));
                        AppInitializer2.setTorState(torState3);
                    } else if (wE0.cb(line, "Another process has the lock on our state files", true)) {
                        mutableStateFlow.setValue(TorStatus.copy((TorStatus) mutableStateFlow.getValue(), null, false, 0, null, TorState.ERROR, false, false, 111));
                        // A state-file lock held by another process marks ERROR and hands off to
                        // onLockConflict.
                        AppInitializer2.onLockConflict();
                    }
                }
                return;
        }
    }
}
