/*
 * Keeps the chat screen's state as observable values: each setter writes its MutableStateFlow with
 * setValue, each getter returns that flow's current value, and collectors watch the read-only
 * views. Message lists pass through limitMessages, which caps a list at 500 entries and, when it
 * trims, shrinks messageIds to the ids of the kept messages. upsertPeerMessage, setMessagesByPeer,
 * setMessageSnapshot and resetPeers all go through limitMessages. upsertPeerMessage retries a
 * compare-and-set, so two concurrent upserts cannot overwrite each other. peerNamesIn and
 * favoritePeersIn build a scope-bound flow on their first call and cache it in a field, so the
 * first caller's scope is the one used afterwards.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptySet;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds chat and peer state as MutableStateFlow fields, each paired with a read-only StateFlow built
 * over the same flow. messageIds is touched only inside blocks synchronized on itself.
 */
public final class ChatStateStore {
    /**
     * Starts as an empty string, which getNickname reports as null.
     */
    public final MutableStateFlow nickname;
    public final StateFlow nicknameFlow;
    public final MutableStateFlow peerList;
    public final StateFlow peerListFlow;
    public final MutableStateFlow peerNames;
    public final StateFlow peerNamesFlow;
    public final MutableStateFlow messagesByPeer;
    public final StateFlow messagesByPeerFlow;
    public final MutableStateFlow recentMessages;
    public final StateFlow recentMessagesFlow;
    /**
     * Message ids that limitMessages cuts down with retainAll after a trim and that resetPeers
     * empties.
     */
    public final HashSet messageIds = new HashSet();
    /**
     * Null until peerNamesIn first runs; after that it holds the flow that every later call
     * returns.
     */
    public StateFlow peerNamesCache;
    /**
     * The same lazy cache as peerNamesCache, filled by favoritePeersIn.
     */
    public StateFlow favoritePeersCache;
    /**
     * Declared volatile, so a write on one thread is visible to reads on other threads without
     * locking.
     */
    public volatile boolean ready;
    public final MutableStateFlow selectedPeerId;
    public final StateFlow selectedPeerIdFlow;
    public final MutableStateFlow currentChatId;
    public final StateFlow currentChatIdFlow;
    public final MutableStateFlow typing;
    public final StateFlow typingFlow;
    public final MutableStateFlow loading;
    public final StateFlow loadingFlow;
    public final MutableStateFlow connected;
    public final StateFlow connectedFlow;
    public final MutableStateFlow listening;
    public final StateFlow listeningFlow;
    public final MutableStateFlow activePeers;
    public final StateFlow activePeersFlow;
    public final MutableStateFlow syncing;
    public final StateFlow syncingFlow;
    public final MutableStateFlow history;
    public final StateFlow historyFlow;
    public final MutableStateFlow messageSnapshot;
    public final StateFlow messageSnapshotFlow;
    public final MutableStateFlow sortedPeers;
    public final StateFlow sortedPeersFlow;
    public final MutableStateFlow blockedPeers;
    public final StateFlow blockedPeersFlow;
    public final MutableStateFlow favoritePeers;
    public final StateFlow favoritePeersFlow;
    public final MutableStateFlow favoriteIds;
    public final StateFlow favoriteIdsFlow;
    public final MutableStateFlow statuses;
    public final StateFlow statusesFlow;
    public final MutableStateFlow peerDrafts;
    public final StateFlow peerDraftsFlow;
    public final MutableStateFlow typingByPeer;
    public final StateFlow typingByPeerFlow;
    public final MutableStateFlow unreadCounts;
    public final StateFlow unreadCountsFlow;
    public final MutableStateFlow lastSeen;
    public final StateFlow lastSeenFlow;
    public final MutableStateFlow notifying;
    public final StateFlow notifyingFlow;
    public final MutableStateFlow visible;
    public final StateFlow visibleFlow;
    public final MutableStateFlow pinned;
    public final StateFlow pinnedFlow;
    public final MutableStateFlow draftText;
    public final StateFlow draftTextFlow;
    public final MutableStateFlow refreshing;
    public final StateFlow refreshingFlow;
    public final MutableStateFlow recentPeers;
    public final StateFlow recentPeersFlow;
    public final MutableStateFlow knownPeers;
    public final StateFlow knownPeersFlow;
    public final MutableStateFlow retries;
    public final StateFlow retriesFlow;
    // Per-peer data published by ChatSessionCoordinator: fingerprints (routes), nicknames
    // (positions), the peer index (maxPeers) and whether each peer is directly connected.
    public final MutableStateFlow routes = AppUtils.stateFlowOf(MapsKt.emptyMap());
    public final StateFlow routesFlow = FlowKt.asStateFlow(this.routes);
    public final MutableStateFlow positions = AppUtils.stateFlowOf(MapsKt.emptyMap());
    public final StateFlow positionsFlow = FlowKt.asStateFlow(this.positions);
    public final MutableStateFlow maxPeers = AppUtils.stateFlowOf(MapsKt.emptyMap());
    public final StateFlow maxPeersFlow = FlowKt.asStateFlow(this.maxPeers);
    public final MutableStateFlow directPeers = AppUtils.stateFlowOf(MapsKt.emptyMap());
    public final StateFlow directPeersFlow = FlowKt.asStateFlow(this.directPeers);
    // Nickname -> fingerprint of the known peers, loaded from DataManager at startup.
    public final MutableStateFlow nicknameToFingerprint = AppUtils.stateFlowOf(MapsKt.emptyMap());
    public final StateFlow nicknameToFingerprintFlow = FlowKt.asStateFlow(this.nicknameToFingerprint);

    /**
     * Seeds each pair of fields: lists start as EmptyList, maps and sets as empty instances,
     * booleans as FALSE, ids and the draft text as null, the nickname as an empty string and
     * pinned as Defaults2.DEFAULT. Each read-only field wraps the very MutableStateFlow stored
     * beside it, so a setValue on one shows up on the other.
     */
    public ChatStateStore() {
        MutableStateFlow recentMessagesState = AppUtils.stateFlowOf(EmptyList.INSTANCE);
        this.recentMessages = recentMessagesState;
        this.recentMessagesFlow = FlowKt.asStateFlow(recentMessagesState);
        MutableStateFlow peerListState = AppUtils.stateFlowOf(EmptyList.INSTANCE);
        this.peerList = peerListState;
        this.peerListFlow = FlowKt.asStateFlow(peerListState);
        MutableStateFlow nicknameState = AppUtils.stateFlowOf("");
        this.nickname = nicknameState;
        this.nicknameFlow = FlowKt.asStateFlow(nicknameState);
        MutableStateFlow loadingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.loading = loadingState;
        this.loadingFlow = FlowKt.asStateFlow(loadingState);
        // One empty map instance seeds every map-valued flow below; sharing it does not matter,
        // because the setters replace values rather than change them.
        Map emptyMap = MapsKt.emptyMap();
        MutableStateFlow messagesByPeerState = AppUtils.stateFlowOf(emptyMap);
        this.messagesByPeer = messagesByPeerState;
        this.messagesByPeerFlow = FlowKt.asStateFlow(messagesByPeerState);
        MutableStateFlow selectedPeerIdState = AppUtils.stateFlowOf(null);
        this.selectedPeerId = selectedPeerIdState;
        this.selectedPeerIdFlow = FlowKt.asStateFlow(selectedPeerIdState);
        EmptySet emptySet = EmptySet.INSTANCE;
        MutableStateFlow favoritePeersState = AppUtils.stateFlowOf(emptySet);
        this.favoritePeers = favoritePeersState;
        this.favoritePeersFlow = FlowKt.asStateFlow(favoritePeersState);
        MutableStateFlow blockedPeersState = AppUtils.stateFlowOf(emptySet);
        this.blockedPeers = blockedPeersState;
        this.blockedPeersFlow = FlowKt.asStateFlow(blockedPeersState);
        MutableStateFlow currentChatIdState = AppUtils.stateFlowOf(null);
        this.currentChatId = currentChatIdState;
        this.currentChatIdFlow = FlowKt.asStateFlow(currentChatIdState);
        MutableStateFlow messageSnapshotState = AppUtils.stateFlowOf(emptyMap);
        this.messageSnapshot = messageSnapshotState;
        this.messageSnapshotFlow = FlowKt.asStateFlow(messageSnapshotState);
        MutableStateFlow peerNamesState = AppUtils.stateFlowOf(emptyMap);
        this.peerNames = peerNamesState;
        this.peerNamesFlow = FlowKt.asStateFlow(peerNamesState);
        MutableStateFlow activePeersState = AppUtils.stateFlowOf(emptySet);
        this.activePeers = activePeersState;
        this.activePeersFlow = FlowKt.asStateFlow(activePeersState);
        MutableStateFlow connectedState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.connected = connectedState;
        this.connectedFlow = FlowKt.asStateFlow(connectedState);
        MutableStateFlow draftTextState = AppUtils.stateFlowOf(null);
        this.draftText = draftTextState;
        this.draftTextFlow = FlowKt.asStateFlow(draftTextState);
        MutableStateFlow syncingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.syncing = syncingState;
        this.syncingFlow = FlowKt.asStateFlow(syncingState);
        MutableStateFlow typingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.typing = typingState;
        this.typingFlow = FlowKt.asStateFlow(typingState);
        MutableStateFlow historyState = AppUtils.stateFlowOf(EmptyList.INSTANCE);
        this.history = historyState;
        this.historyFlow = FlowKt.asStateFlow(historyState);
        MutableStateFlow listeningState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.listening = listeningState;
        this.listeningFlow = FlowKt.asStateFlow(listeningState);
        MutableStateFlow sortedPeersState = AppUtils.stateFlowOf(EmptyList.INSTANCE);
        this.sortedPeers = sortedPeersState;
        this.sortedPeersFlow = FlowKt.asStateFlow(sortedPeersState);
        MutableStateFlow favoriteIdsState = AppUtils.stateFlowOf(emptySet);
        this.favoriteIds = favoriteIdsState;
        this.favoriteIdsFlow = FlowKt.asStateFlow(favoriteIdsState);
        MutableStateFlow statusesState = AppUtils.stateFlowOf(emptyMap);
        this.statuses = statusesState;
        this.statusesFlow = FlowKt.asStateFlow(statusesState);
        MutableStateFlow peerDraftsState = AppUtils.stateFlowOf(emptyMap);
        this.peerDrafts = peerDraftsState;
        this.peerDraftsFlow = FlowKt.asStateFlow(peerDraftsState);
        MutableStateFlow typingByPeerState = AppUtils.stateFlowOf(emptyMap);
        this.typingByPeer = typingByPeerState;
        this.typingByPeerFlow = FlowKt.asStateFlow(typingByPeerState);
        MutableStateFlow unreadCountsState = AppUtils.stateFlowOf(emptyMap);
        this.unreadCounts = unreadCountsState;
        this.unreadCountsFlow = FlowKt.asStateFlow(unreadCountsState);
        MutableStateFlow lastSeenState = AppUtils.stateFlowOf(emptyMap);
        this.lastSeen = lastSeenState;
        this.lastSeenFlow = FlowKt.asStateFlow(lastSeenState);
        MutableStateFlow notifyingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.notifying = notifyingState;
        this.notifyingFlow = FlowKt.asStateFlow(notifyingState);
        MutableStateFlow visibleState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.visible = visibleState;
        this.visibleFlow = FlowKt.asStateFlow(visibleState);
        // pinned is the only flow here whose start value comes from another class,
        // Defaults2.DEFAULT.
        MutableStateFlow pinnedState = AppUtils.stateFlowOf(Defaults2.DEFAULT);
        this.pinned = pinnedState;
        this.pinnedFlow = FlowKt.asStateFlow(pinnedState);
        MutableStateFlow refreshingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.refreshing = refreshingState;
        this.refreshingFlow = FlowKt.asStateFlow(refreshingState);
        MutableStateFlow recentPeersState = AppUtils.stateFlowOf(EmptyList.INSTANCE);
        this.recentPeers = recentPeersState;
        this.recentPeersFlow = FlowKt.asStateFlow(recentPeersState);
        MutableStateFlow knownPeersState = AppUtils.stateFlowOf(emptySet);
        this.knownPeers = knownPeersState;
        this.knownPeersFlow = FlowKt.asStateFlow(knownPeersState);
        MutableStateFlow retriesState = AppUtils.stateFlowOf(emptyMap);
        this.retries = retriesState;
        this.retriesFlow = FlowKt.asStateFlow(retriesState);
    }

    /**
     * Adds message to the list kept for peerID unless a message with the same id is already there.
     * Example: a peer holding ids a and b receives b again and the map stays as it is; receiving c
     * gives [a, b, c]. A list that grows to 501 is cut back to 500 by limitMessages before it is
     * stored.
     */
    public final void upsertPeerMessage(String peerID, NoghtehaMessage message) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        Intrinsics.checkNotNullParameter(message, "message");
        MutableStateFlow state;
        Object value;
        Map map;
        // Repeats until state.compareAndSet(value, map) returns true. Each pass re-reads the map and repeats
        // the duplicate check.
        do {
            state = this.messagesByPeer;
            // The current value is read again on every pass, so the compare-and-set compares
            // against the exact value this pass worked from.
            value = state.getValue();
            map = (Map) value;
            // A peer with no entry yet is treated as having no messages, so its first message
            // creates the entry.
            List messages = (List) map.get(peerID);
            if (messages == null) {
                messages = EmptyList.INSTANCE;
            }
            boolean duplicate = false;
            Iterator it = messages.iterator();
            while (it.hasNext()) {
                // Ids are compared with Intrinsics.areEqual, which also counts two null ids as
                // equal.
                if (Intrinsics.areEqual(((NoghtehaMessage) it.next()).getId(), message.getId())) {
                    duplicate = true;
                    break;
                }
            }
            // An already stored message leaves the map unchanged
            if (duplicate) {
                // continue in a do-while jumps to the condition, so the unchanged map is still
                // passed to state.compareAndSet instead of leaving the loop directly.
                continue;
            }
            // Appending gives the new list, and limitMessages caps it. That call can prune
            // messageIds on this pass.
            List limited = this.limitMessages(ListOps.append(messages, message));
            // MapOps.withEntry yields the map to publish, with peerID mapped to the capped list.
            map = MapOps.withEntry(map, new Pair(peerID, limited));
        } while (!state.compareAndSet(value, map));
    }

    /**
     * Returns the map as stored, whose lists setMessageSnapshot has already capped.
     */
    public final Map getMessageSnapshot() {
        return (Map)this.messageSnapshot.getValue();
    }

    public final List getPeerList() {
        return (List)this.peerList.getValue();
    }

    /** The connected peer list as it is now. */
    public final List snapshot() {
        return getPeerList();
    }

    public final String getCurrentChatId() {
        return (String)this.currentChatId.getValue();
    }

    public final Set getBlockedPeers() {
        return (Set)this.blockedPeers.getValue();
    }

    /**
     * Returns null in place of the empty string, so the initial value reads as no nickname; any
     * non-empty string is returned as it is.
     */
    public final String getNickname() {
        String str = (String)this.nickname.getValue();
        return str.length() == 0 ? null : str;
    }

    public final Set getActivePeers() {
        return (Set)this.activePeers.getValue();
    }

    public final Map getMessagesByPeer() {
        return (Map)this.messagesByPeer.getValue();
    }

    /**
     * Writes favoritePeers directly. favoriteIds is a separate flow, changed only by
     * updateFavoriteIds.
     */
    public final void setFavoritePeers(Set favorites) {
        this.favoritePeers.setValue(favorites);
    }

    public final void setListening(boolean listening) {
        this.listening.setValue(Boolean.valueOf(listening));
    }

    public final void setConnected(boolean connected) {
        this.connected.setValue(Boolean.valueOf(connected));
    }

    public final String getSelectedPeerId() {
        return (String)this.selectedPeerId.getValue();
    }

    public final boolean getSyncing() {
        return ((Boolean)this.syncing.getValue()).booleanValue();
    }

    public final Set getFavoritePeers() {
        return (Set)this.favoritePeers.getValue();
    }

    /**
     * On the first call, makes peerNames into a StateFlow in coroutineScope through
     * AppUtils.stateIn. It uses a SuspendBlock over peerNames with argument 0,
     * TimeRangeFactory.createLongRange(2, 5000L) as the start setting and FALSE as the initial
     * value. Later calls return the cached flow and ignore the scope they pass.
     */
    public final StateFlow peerNamesIn(CoroutineScope coroutineScope) {
        StateFlow bufferedFlow;
        bufferedFlow = this.peerNamesCache;
        if (bufferedFlow == null) {
            bufferedFlow = AppUtils.stateIn(new SuspendBlock(this.peerNames, 0), coroutineScope, TimeRangeFactory.createLongRange(2, 5000L), Boolean.FALSE);
            this.peerNamesCache = bufferedFlow;
        }
        return bufferedFlow;
    }

    /**
     * Works like peerNamesIn, but over favoritePeers, with SuspendBlock argument 1 and its own
     * cache field.
     */
    public final StateFlow favoritePeersIn(CoroutineScope coroutineScope) {
        StateFlow bufferedFlow;
        bufferedFlow = this.favoritePeersCache;
        if (bufferedFlow == null) {
            bufferedFlow = AppUtils.stateIn(new SuspendBlock(this.favoritePeers, 1), coroutineScope, TimeRangeFactory.createLongRange(2, 5000L), Boolean.FALSE);
            this.favoritePeersCache = bufferedFlow;
        }
        return bufferedFlow;
    }

    /**
     * Builds a new LinkedHashMap, pre-sized by MapOps.capacityFor, holding the same keys in the
     * input's iteration order with each list passed through limitMessages. The input map itself is
     * never written.
     */
    public final LinkedHashMap limitEachList(Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapOps.capacityFor(map.size()));
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            linkedHashMap.put(entry.getKey(), this.limitMessages((List)entry.getValue()));
        }
        return linkedHashMap;
    }

    public final void setPeerNames(Map peerNames) {
        this.peerNames.setValue(peerNames);
    }

    public final void setVisible(boolean visible) {
        this.visible.setValue(Boolean.valueOf(visible));
    }

    /**
     * A list of up to 500 messages comes back as the same instance, and messageIds is left alone.
     * A longer list is cut to 500 by ListOps.trimTo, the ids of the kept messages are gathered,
     * and messageIds keeps only ids found among them. Example: a 520-message list returns 500
     * messages, and every id in messageIds that is not one of those 500 is dropped.
     */
    public final List limitMessages(List messages) {
        int size = messages.size();
        int i = 500;
        if (size > i) {
            messages = ListOps.trimTo(i, messages);
            HashSet hashSet = new HashSet(messages.size());
            Iterator it = messages.iterator();
            while (it.hasNext()) {
                hashSet.add(((NoghtehaMessage)it.next()).getId());
            }
            HashSet hashSet2 = this.messageIds;
            // Locks on the set itself, the same monitor that resetPeers uses.
            synchronized (hashSet2) {
                hashSet2.retainAll(hashSet);
            }
        }
        return messages;
    }

    /**
     * Stores a capped copy built by limitEachList, so no list in the snapshot exceeds 500
     * messages.
     */
    public final void setMessageSnapshot(Map messages) {
        this.messageSnapshot.setValue(this.limitEachList(messages));
    }

    public final void setHistory(List history) {
        this.history.setValue(history);
    }

    public final void setTyping(boolean typing) {
        this.typing.setValue(Boolean.valueOf(typing));
    }

    /**
     * Stores favorites in favoriteIds. Around the set it formats the count, whether the new set
     * equals the current one, the thread name and the count read back afterwards. These strings go
     * only to Strings2.joinMessage, EqualityPolicy.logSensitive and non-null checks, so they leave
     * the stored state unchanged.
     */
    public final void updateFavoriteIds(Set favorites) {
        Strings2.joinMessage("updateFavoritePeers called with ", favorites.size(), " favorites", "message");
        EqualityPolicy.logSensitive("ChatState", "Favorite peers", ListOps.join((Iterable)favorites, null, null, null, new IndexedFunction1(21), 31));
        Set current = (Set)this.favoriteIds.getValue();
        StringBuilder sb = new StringBuilder("Current count: ");
        sb.append(current.size());
        sb.append(", Values equal: ");
        sb.append(current.equals(favorites));
        Intrinsics.checkNotNullParameter(sb.toString(), "message");
        String name = Thread.currentThread().getName();
        Intrinsics.checkNotNullParameter("Setting on thread: " + name, "message");
        this.favoriteIds.setValue(favorites);
        StringBuilder sb2 = new StringBuilder("StateFlow value count after set: ");
        sb2.append(((Set)this.favoriteIds.getValue()).size());
        Intrinsics.checkNotNullParameter(sb2.toString(), "message");
    }

    public final void setNotifying(boolean notifying) {
        this.notifying.setValue(Boolean.valueOf(notifying));
    }

    public final void setRecentPeers(List recentPeers) {
        this.recentPeers.setValue(recentPeers);
    }

    public final void setSyncing(boolean syncing) {
        this.syncing.setValue(Boolean.valueOf(syncing));
    }

    /**
     * Stores the result of ListOps.toCollection followed by ListOps.toList, not the list object
     * passed in.
     */
    public final void setSortedPeers(List sortedPeers) {
        this.sortedPeers.setValue(ListOps.toList(ListOps.toCollection((Iterable)sortedPeers)));
    }

    /**
     * Resets only the message-id set and recentMessages; peerList and the other peer flows keep
     * their values. The ArrayList added to messageIds is built from an empty list, so the set ends
     * up empty, and limitMessages returns the empty list unchanged.
     */
    public final void resetPeers() {
        List mutableList = EmptyList.INSTANCE;
        HashSet hashSet = this.messageIds;
        synchronized (hashSet) {
            hashSet.clear();
            ArrayList arrayList = new ArrayList(CollectionSizer.sizeOrDefault(mutableList, 10));
            hashSet.addAll(arrayList);
        }
        this.recentMessages.setValue(this.limitMessages(mutableList));
    }

    /**
     * Null is rejected. To clear the nickname, pass an empty string, which getNickname then
     * reports as null.
     */
    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.nickname.setValue(nickname);
    }

    public final void setDraftText(String text) {
        this.draftText.setValue(text);
    }

    /**
     * Replaces the whole per-peer map in one setValue with a capped copy from limitEachList.
     * Unlike upsertPeerMessage there is no compare-and-set, so it overwrites whatever value is
     * current.
     */
    public final void setMessagesByPeer(Map messagesByPeer) {
        this.messagesByPeer.setValue(this.limitEachList(messagesByPeer));
    }

    public final void setSelectedPeerId(String selectedPeerId) {
        this.selectedPeerId.setValue(selectedPeerId);
    }

    public final void setNicknameToFingerprint(Map nicknameToFingerprint) {
        this.nicknameToFingerprint.setValue(nicknameToFingerprint);
    }
}
