/*
 * Keeps per-peer chat state in line with the mesh layer. updatePeerStates takes a list of peer IDs
 * and derives session status, routes, nicknames, a peer index and direct-link flags. It publishes
 * each to this coordinator's own StateFlows and to the matching flows in the shared
 * ChatStateStore. The previous status map is kept, so a peer that newly reaches "established"
 * triggers an outbox flush. refresh reruns the update for the store's current snapshot, and start
 * launches a background block on the IO dispatcher.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ChatSessionCoordinator {

    /**
     * The chat view model is read through this, and the mesh monitor is taken from it.
     */
    public final ChatViewModelAction bridge;
    public final MutableStateFlow peerStatuses;
    public final MutableStateFlow routes;
    public final MutableStateFlow outboxes;
    public final MutableStateFlow peerIds;
    public final MutableStateFlow directStates;
    /**
     * Status map from the previous update, used to detect transitions to "established". It starts
     * empty, so a peer already established on the first update triggers a flush.
     */
    public Object lastStatuses;
    public final ChatStateStore state;
    public final CoroutineScope repository;
    public final RoutingTable chatSource;
    public final CoroutineDispatcher workDispatcher;
    public final Mutex scope;
    public Job sessionJob;

    public ChatSessionCoordinator(CoroutineScope scope, ChatStateStore state, ChatViewModelAction bridge, RoutingTable chatSource) {
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        DefaultIoScheduler defaultIoScheduler = DefaultIoScheduler.INSTANCE;
        Intrinsics.checkNotNullParameter(state, "state");
        // The coordinator always uses the shared IO scheduler; the constructor takes no dispatcher
        // parameter.
        Intrinsics.checkNotNullParameter(defaultIoScheduler, "workDispatcher");
        this.repository = scope;
        this.state = state;
        this.bridge = bridge;
        this.chatSource = chatSource;
        this.workDispatcher = defaultIoScheduler;
        // All five flows start from one shared empty map. Each later update replaces a flow's map
        // with a new one instead of mutating it.
        Map emptyMap = MapsKt.emptyMap();
        this.peerStatuses = AppUtils.wrapValue(emptyMap);
        this.routes = AppUtils.wrapValue(emptyMap);
        this.outboxes = AppUtils.wrapValue(emptyMap);
        this.peerIds = AppUtils.wrapValue(emptyMap);
        this.directStates = AppUtils.wrapValue(emptyMap);
        this.lastStatuses = emptyMap;
        this.scope = MutexKt.Mutex(false);
    }

    /**
     * Order matters here: statuses are compared with lastStatuses before lastStatuses is
     * overwritten. Only the last step, the direct flags, is wrapped in try/catch, so a failure
     * there leaves the flows already published in place.
     */
    public static final void updatePeerStates(ChatSessionCoordinator chatSessionCoordinator, List list) {
        RssiMonitor mesh = ChatViewModel.getMesh(chatSessionCoordinator.bridge.viewModel);
        // The map capacity comes from the list size through capacityFor, with a floor of 16.
        // Duplicate IDs in list collapse to one entry.
        int capacity = MapOps.capacityFor(CollectionSizer.boundedSize(list, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String peerID = (String) next;
            RssiMonitor monitor = (RssiMonitor) mesh;
            monitor.getClass();
            Intrinsics.checkNotNullParameter(peerID, "peerID");
            MeshService meshService = monitor.service;
            meshService.getClass();
            EncryptionHandler noiseService = meshService.getNoiseService();
            noiseService.getClass();
            HandshakeManager session = noiseService.handshakes;
            session.getClass();
            // The ID is resolved to its canonical form before the handshake store is queried. A
            // missing record, or a record with no state, counts as UNKNOWN, so every listed peer
            // gets a status.
            String canonical = session.resolvePeerId(peerID);
            NoiseSession handshakeRecord = session.getStore().get(canonical);
            NoiseSessionState sessionState;
            if (handshakeRecord == null || (sessionState = handshakeRecord.getState()) == null) {
                sessionState = NoiseSessionState.UNKNOWN;
            }
            // The status is stored as its string form, because the transition check below compares
            // strings with "established".
            linkedHashMap.put(next, sessionState.toString());
        }
        MutableStateFlow msf = chatSessionCoordinator.peerStatuses;
        msf.getClass();
        msf.setValue(linkedHashMap);
        ChatStateStore storage = chatSessionCoordinator.state;
        storage.getClass();
        MutableStateFlow msf2 = storage.statuses;
        msf2.getClass();
        msf2.setValue(linkedHashMap);
        for (Map.Entry next2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String peerID2 = (String) next2.getKey();
            String string = (String) next2.getValue();
            String string2 = (String) ((Map) chatSessionCoordinator.lastStatuses).get(peerID2);
            // A flush happens only on a transition: the old status is missing or not "established"
            // and the new one is "established". Example: old {a: other}, new {a: established}
            // flushes a once; a later update with a still established does not flush again.
            if (!Intrinsics.areEqual(string2, "established") && Intrinsics.areEqual(string, "established")) {
                Logger.verbose("Session established with ", peerID2, ", flushing router outbox", "msg");
                chatSessionCoordinator.chatSource.getClass();
                // The routing table is only null-checked; the flush itself goes through the static
                // ChatViewModel.flushOutbox.
                ChatViewModel.flushOutbox(peerID2);
            }
        }
        chatSessionCoordinator.lastStatuses = linkedHashMap;
        // Routes are taken from PeerIdentityCache and do not depend on the list argument.
        HashMap routes = PeerIdentityCache.staticLock.getPeers().copyPeerMap();
        MutableStateFlow msf3 = chatSessionCoordinator.routes;
        msf3.getClass();
        msf3.setValue(routes);
        ChatStateStore storage2 = chatSessionCoordinator.state;
        storage2.getClass();
        MutableStateFlow msf4 = storage2.routes;
        msf4.getClass();
        msf4.setValue(routes);
        RssiMonitor monitor = (RssiMonitor) mesh;
        LinkedHashMap peers = monitor.service.getPeerNicknames();
        // The same nickname map goes to this coordinator's outboxes flow and to the store's
        // positions flow. In the store it is combined with the current value instead of replacing
        // it.
        MutableStateFlow msf5 = chatSessionCoordinator.outboxes;
        msf5.getClass();
        msf5.setValue(peers);
        ChatStateStore storage3 = chatSessionCoordinator.state;
        storage3.getClass();
        MutableStateFlow msf6 = storage3.positions;
        Object value;
        // retry until the merged map is stored without a concurrent change
        while (!msf6.compareAndSet(value = msf6.getValue(), MapOps.plus((Map) value, peers))) {
        }
        // The peer index is built from the peer manager's full peer collection, not from list.
        Map index = MapOps.toIndex(monitor.service.getPeerManager().peers);
        MutableStateFlow msf7 = chatSessionCoordinator.peerIds;
        msf7.getClass();
        msf7.setValue(index);
        ChatStateStore storage4 = chatSessionCoordinator.state;
        storage4.getClass();
        MutableStateFlow msf8 = storage4.maxPeers;
        msf8.getClass();
        msf8.setValue(index);
        // If building the direct flags throws, the error is logged and neither directStates nor
        // the store's directPeers changes.
        try {
            int directCapacity = MapOps.capacityFor(CollectionSizer.boundedSize(list, 10));
            Map map = new LinkedHashMap(directCapacity < 16 ? 16 : directCapacity);
            Iterator it3 = list.iterator();
            while (it3.hasNext()) {
                Object next3 = it3.next();
                String peerID3 = (String) next3;
                RssiMonitor peerMonitor = (RssiMonitor) mesh;
                Intrinsics.checkNotNullParameter(peerID3, "peerID");
                PeerInfo peer = peerMonitor.service.getPeer(peerID3);
                boolean direct = false;
                // A peer the mesh service does not know counts as not direct.
                if (peer != null && peer.direct) {
                    direct = true;
                }
                map.put(next3, Boolean.valueOf(direct));
            }
            MutableStateFlow msf9 = chatSessionCoordinator.directStates;
            msf9.getClass();
            msf9.setValue(map);
            ChatStateStore storage5 = chatSessionCoordinator.state;
            storage5.getClass();
            MutableStateFlow msf10 = storage5.directPeers;
            msf10.getClass();
            msf10.setValue(map);
        } catch (Exception e) {
            Logger.error("Failed to update peer direct states: ", e.getMessage(), "msg");
        }
    }

    /** Republishes the per-peer data for the current peer list. */
    public final void refresh() {
        updatePeerStates(this, this.state.snapshot());
    }

    public final void start() {
        // The block captures this coordinator and runs on the repository scope with
        // workDispatcher. The Job returned by the launch is not assigned to sessionJob here.
        Function2 block = CacheFlushSuspendKt.cacheFlushBlock(this);
        // Launches cacheFlushSuspend on the given scope with the IO dispatcher.
        Launcher.launch(this.repository, this.workDispatcher, null, block, 2);
    }
}
