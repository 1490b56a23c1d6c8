/*
 * Packs many unrelated one-argument callbacks into a single Function1. kind picks the behaviour in
 * invoke and target is the object that behaviour acts on; both are fixed at construction. invoke
 * casts the argument and the target to the types the chosen case expects, so a function built with
 * a mismatched kind and target fails with a ClassCastException when called. The cases cover
 * collection and map formatting, Bluetooth routing and status, message bookkeeping, navigation
 * options, back stack restoration, preference flows and view model lookup; any other kind falls
 * through to the view model provider.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.torrara.noghteha.MainActivity;
import com.torrara.noghteha.R;
import com.torrara.noghteha.di.ViewModelModule;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.model.RoutedPacket;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SwitchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                Collection chatMessageList = (Collection) target;
                // Substitutes a marker for the collection itself, so a collection that contains
                // itself does not recurse forever when its elements are turned into text.
                return p == chatMessageList ? "(this Collection)" : String.valueOf(p);
            case 1:
                Map.Entry entry = (Map.Entry) p;
                Checks.checkParameter(entry, "it");
                ReadOnlyMap readOnlyMap = (ReadOnlyMap) target;
                readOnlyMap.getClass();
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // Key and value each get the self-reference marker separately, so an entry whose
                // value is the map prints as key=(this Map).
                sb.append(key == readOnlyMap ? "(this Map)" : String.valueOf(key));
                sb.append('=');
                Object value = entry.getValue();
                sb.append(value == readOnlyMap ? "(this Map)" : String.valueOf(value));
                return sb.toString();
            case 2:
                OperationQueue queue = (OperationQueue) target;
                String address = (String) p;
                Checks.checkParameter(address, "address");
                Handleable callbacks = queue.callbacks;
                // Each call builds a new runner for the given address, sharing the queue's
                // callbacks.
                return new DeviceCommandRunner(address, callbacks);
            case 3:
                BluetoothTransport transport = (BluetoothTransport) target;
                RoutedPacket routed = (RoutedPacket) p;
                Checks.checkParameter(routed, "routed");
                // Routes only while a link is open and the transport is active. The
                // result tells the caller whether the packet was routed.
                if (transport.getConnectionPool().getConnections().size() > 0 && transport.active.get()) {
                    // The broadcast goes through the router using the server host's GATT server
                    // and characteristic.
                    transport.getRouter().broadcast(routed, transport.serverHost.gattServer, transport.serverHost.characteristic);
                    return true;
                }
                return false;
            case 4:
                GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) p;
                Checks.checkParameter(graphicsLayer, "$this$graphicsLayer");
                // The alpha is read when the layer block runs, so each run applies the animation's
                // current value.
                graphicsLayer.setAlpha(((Number) ((AnimatedAlpha) target).alpha.getValue()).floatValue());
                return Unit.INSTANCE;
            case 5:
                MessageRelay seenMessageStore = (MessageRelay) target;
                String idHex = (String) p;
                Checks.checkParameter(idHex, "idHex");
                // A positive filter answer counts as seen without checking the set. A negative one
                // is confirmed against pendingIds under the store's lock.
                if (!seenMessageStore.envelopes.containsEnvelope(idHex)) {
                    synchronized (seenMessageStore) {
                        // Returns false only when both the envelope check and pendingIds miss the
                        // id.
                        if (!seenMessageStore.pendingIds.contains(idHex)) {
                            return false;
                        }
                    }
                }
                return true;
            case 6:
                IOException exception = (IOException) p;
                ((LoadObserver) target).failed = true;
                return Unit.INSTANCE;
            case 7:
                String peerID = (String) p;
                Checks.checkParameter(peerID, "peerID");
                // Logs that the peer needs a handshake; no handshake is started here.
                EqualityPolicy.logPeerMessage("EncryptionService", "Handshake required", peerID);
                ((EncryptionHandler) target).getClass();
                return Unit.INSTANCE;
            case 8:
                BluetoothStatus status = (BluetoothStatus) p;
                int classInit = MainActivity.initMarker;
                Checks.checkParameter(status, "status");
                MainActivity mainActivity = (MainActivity) target;
                // Does nothing until onboarding is complete. The service restarts when Bluetooth
                // is reported enabled but the mesh services have not started.
                if (mainActivity.viewModel().getOnboardingState().getValue() == OnboardingState.COMPLETE) {
                    mainActivity.viewModel().updateBluetoothStatus(status);
                    // The restart runs only while servicesStarted is false, so a service that is
                    // already running is left alone.
                    if (status == BluetoothStatus.ENABLED && !mainActivity.getBluetooth().servicesStarted.get()) {
                        mainActivity.restartService();
                    }
                }
                return Unit.INSTANCE;
            case 9:
                int routeIndex = (Integer) p;
                RouteController routeController = (RouteController) target;
                // Returns whatever onRouteSelected gives for the index, unchanged.
                return routeController.onRouteSelected(routeIndex);
            case 10:
                String fingerprint = (String) p;
                Checks.checkParameter(fingerprint, "fingerprint");
                RssiMonitor rssiMonitor = (RssiMonitor) target;
                // Returns null, meaning no answer, when there is no monitor, no delegate, or the
                // delegate throws; a throw is reported with its message rather than passed on.
                if (rssiMonitor == null) {
                    return null;
                }
                try {
                    MeshDelegate meshDelegate = rssiMonitor.service.delegate;
                    if (meshDelegate != null) {
                        return meshDelegate.isFingerprintBlocked(fingerprint);
                    }
                } catch (Exception e) {
                    Logger.report("Delegate error in isFingerprintBlocked: ", e.getMessage(), "msg");
                }
                return null;
            case 11:
                String candidate = (String) p;
                Checks.checkParameter(candidate, "it");
                // A plain membership test against the set given at construction, using String
                // equality.
                return ((LinkedHashSet) target).contains(candidate);
            case 12:
                Object event = p;
                Checks.checkParameter(event, "it");
                String messageID = ((OutboxMessage) target).messageID;
                ProviderHolder providerHolder = (ProviderHolder) event;
                Checks.checkParameter(messageID, "messageID");
                MessageHeader messageHeader = providerHolder.provider;
                ChatStateStore chatState = messageHeader.chatState;
                // Find the conversation that holds the message and post a system notice into it
                Object found = null;
                // The labelled break leaves both loops at the first message whose id equals
                // messageID, leaving found as that peer's map entry; later peers are not searched.
                search:
                for (Object element : chatState.getMessagesByPeer().entrySet()) {
                    List list = (List) ((Map.Entry) element).getValue();
                    // Conversations with no messages are skipped.
                    if (list != null && list.isEmpty()) {
                        continue;
                    }
                    Iterator messages = list.iterator();
                    while (messages.hasNext()) {
                        if (Checks.areEqual(((NoghtehaMessage) messages.next()).getId(), messageID)) {
                            found = element;
                            break search;
                        }
                    }
                }
                Map.Entry matched = (Map.Entry) found;
                // If no conversation holds the message, or its peer key is null, nothing is
                // posted.
                if (matched != null) {
                    String peerKey = (String) matched.getKey();
                    if (peerKey != null) {
                        String string = messageHeader.context.getString(R.string.courier_too_long);
                        Checks.checkExpression(string, "getString(...)");
                        Date date = new Date();
                        // The notice's sender is "system", its text is the courier_too_long string
                        // and its time is the moment of posting; the other fields are fixed
                        // constants.
                        chatState.upsertPeerMessage(peerKey, new NoghtehaMessage(null, "system", string, null, date, false, null, true, null, null, null, null, null, false, null, null, false, null, null, true, false, 1572681, null));
                    }
                }
                return Unit.INSTANCE;
            case 13:
                NavHostController controller = ((NavigationHolder) target).controller;
                NavOptionsBuilder options = (NavOptionsBuilder) p;
                Checks.checkParameter(options, "$this$navigate");
                // Pop up to the graph's start destination inclusively, falling back to the current route
                try {
                    options.popUpTo(NavGraph.Companion.findStartDestination(controller.getGraph()).getId(), popUpTo -> {
                        popUpTo.setInclusive(true);
                        return Unit.INSTANCE;
                    });
                } catch (IllegalStateException e) {
                    NavDestination current = controller.getCurrentDestination();
                    if (current != null) {
                        String route = current.getRoute();
                        if (route != null) {
                            if (StringsKt.isBlank(route)) {
                                // A blank route is rejected rather than used as a pop target.
                                throw new IllegalArgumentException("Cannot pop up to an empty route");
                            }
                            options.popUpTo(route, popUpTo -> {
                                popUpTo.setInclusive(true);
                                return Unit.INSTANCE;
                            });
                        }
                    }
                }
                // Single-top keeps navigation from stacking a second copy of a destination that is
                // already at the top of the back stack.
                options.setLaunchSingleTop(true);
                return Unit.INSTANCE;
            case 14:
                String savedKey = (String) p;
                Checks.checkParameter(savedKey, "key");
                Object savedValue = ((ResultHolder) target).value;
                // True when nothing is saved or the saved bundle lacks the key; for example, a
                // null value gives true for any key.
                return savedValue == null || !((Bundle) savedValue).containsKey(savedKey);
            case 15:
                BackStackEntry2 backStackEntry = (BackStackEntry2) p;
                Checks.checkParameter(backStackEntry, "backStackEntry");
                BackStackEntryState entryState = backStackEntry.entryState;
                if (entryState == null) {
                    entryState = null;
                }
                Object restored = null;
                // Returns null when there is no entry state or the store finds no match, and
                // returns the same entry when the found state equals the current one. Otherwise it
                // returns a new entry that the restorer builds from the found state, copied with a
                // freshly refreshed lifecycle.
                if (entryState != null) {
                    EntryLifecycle lifecycle = backStackEntry.lifecycle;
                    // The lifecycle is refreshed before the store is searched, whatever the lookup
                    // then finds.
                    lifecycle.refresh();
                    BackStackStore backStackStore = (BackStackStore) target;
                    BackStackEntryState restoredEntry = backStackStore.findEntry(entryState);
                    if (restoredEntry != null) {
                        if (restoredEntry.equals(entryState)) {
                            restored = backStackEntry;
                        } else {
                            restored = backStackStore.getRestorer().restore(restoredEntry, restoredEntry.copyWith(lifecycle.refresh()));
                        }
                    }
                }
                return restored;
            case 16:
                boolean reliable = (Boolean) p;
                Checks.checkParameter("Reliable mode changed to: " + reliable, "msg");
                ReliableModeController modeController = (ReliableModeController) target;
                // Turning reliable mode on cancels and clears any pending job and re-enables the
                // transport; turning it off restarts the controller only when isPositive accepts
                // retryCount.
                if (reliable) {
                    Job job2 = modeController.job;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                    modeController.job = null;
                    BluetoothTransport bluetoothTransport = modeController.transport;
                    if (bluetoothTransport != null) {
                        bluetoothTransport.setEnabled(true);
                    }
                } else if (CommonUtils.isPositive(modeController.retryCount)) {
                    modeController.restart();
                }
                return Unit.INSTANCE;
            case 17:
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) p;
                Checks.checkParameter(db, "db");
                ((DatabaseHolder2) target).database = db;
                return Unit.INSTANCE;
            case 18:
                Configuration config = (Configuration) p;
                Checks.checkParameter(config, "config");
                // Returns the handler's result for the new configuration.
                return ((ConfigHandler) target).apply(config);
            case 19:
                Boolean reliableMode = (Boolean) p;
                boolean reliableEnabled = reliableMode;
                PreferenceStore preferenceStore = (PreferenceStore) target;
                MutableStateFlow reliableFlow = preferenceStore.flow;
                // Only a real change has effects: the flow is updated first, then the value is
                // written to preferences under reliable_mode_enabled with apply, which does not
                // wait for the disk write, and last the listener is told.
                if (((Boolean) reliableFlow.getValue()).booleanValue() != reliableEnabled) {
                    reliableFlow.setValue(reliableMode);
                    preferenceStore.prefs.edit().putBoolean("reliable_mode_enabled", reliableEnabled).apply();
                    Checks.checkParameter("Reliable mode ".concat(reliableEnabled ? "ENABLED" : "DISABLED"), "msg");
                    Function1 listener = preferenceStore.listener;
                    if (listener != null) {
                        // Because the flow already holds the new value, a listener that reads it
                        // sees the change.
                        listener.invoke(reliableMode);
                    }
                }
                return Unit.INSTANCE;
            case 20:
                ServiceHolder serviceHolder = (ServiceHolder) target;
                Boolean carrying = (Boolean) p;
                boolean carryingEnabled = carrying;
                // A repeated value does nothing; a change marks the holder started, updates the
                // flow and hands the new setting to a CarrierModeTask that runs on the executor.
                if (((Boolean) serviceHolder.enabledFlow.getValue()).booleanValue() != carryingEnabled) {
                    serviceHolder.started = true;
                    MutableStateFlow enabledFlow = serviceHolder.enabledFlow;
                    enabledFlow.getClass();
                    enabledFlow.setValue(carrying);
                    Checks.checkParameter("Carrying messages for others ".concat(carryingEnabled ? "ENABLED" : "DISABLED"), "msg");
                    serviceHolder.executor.execute(new CarrierModeTask(serviceHolder, carryingEnabled));
                }
                return Unit.INSTANCE;
            default:
                // Passes the module scope and the string key to ViewModelModule.provide and
                // returns its result.
                return ViewModelModule.provide((ModuleScope) target, (String) p);
        }
    }

    /**
     * Builds the back stack restoring function of kind 15; only the store is kept.
     */
    public SwitchFunction(BackStackStore store, LifecycleOwner owner) {
        this.kind = 15;
        this.target = store;
    }
}
