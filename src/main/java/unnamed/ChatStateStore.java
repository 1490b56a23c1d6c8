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

/**
 * Holds chat and peer state as MutableStateFlow fields, each paired with a FlowDelegate2 built
 * over the same flow. messageIds is touched only inside blocks synchronized on itself.
 */
public final class ChatStateStore {
    public final MutableStateFlow nickname;
    public final FlowDelegate2 nicknameFlow;
    public final MutableStateFlow peerList;
    public final FlowDelegate2 peerListFlow;
    public final MutableStateFlow peerNames;
    public final FlowDelegate2 peerNamesFlow;
    public final MutableStateFlow messagesByPeer;
    public final FlowDelegate2 messagesByPeerFlow;
    public final MutableStateFlow recentMessages;
    public final FlowDelegate2 recentMessagesFlow;
    /**
     * When a list exceeds 500 entries, limitMessages trims this set to the ids still kept.
     * resetPeers empties it.
     */
    public final HashSet messageIds = new HashSet();
    public FlowDelegate2 peerNamesCache;
    public FlowDelegate2 favoritePeersCache;
    public volatile boolean ready;
    public final MutableStateFlow selectedPeerId;
    public final FlowDelegate2 selectedPeerIdFlow;
    public final MutableStateFlow currentChatId;
    public final FlowDelegate2 currentChatIdFlow;
    public final MutableStateFlow typing;
    public final FlowDelegate2 typingFlow;
    public final MutableStateFlow loading;
    public final FlowDelegate2 loadingFlow;
    public final MutableStateFlow connected;
    public final FlowDelegate2 connectedFlow;
    public final MutableStateFlow listening;
    public final FlowDelegate2 listeningFlow;
    public final MutableStateFlow activePeers;
    public final FlowDelegate2 activePeersFlow;
    public final MutableStateFlow syncing;
    public final FlowDelegate2 syncingFlow;
    public final MutableStateFlow history;
    public final FlowDelegate2 historyFlow;
    public final MutableStateFlow messageSnapshot;
    public final FlowDelegate2 messageSnapshotFlow;
    public final MutableStateFlow sortedPeers;
    public final FlowDelegate2 sortedPeersFlow;
    public final MutableStateFlow blockedPeers;
    public final FlowDelegate2 blockedPeersFlow;
    public final MutableStateFlow favoritePeers;
    public final FlowDelegate2 favoritePeersFlow;
    public final MutableStateFlow favoriteIds;
    public final FlowDelegate2 favoriteIdsFlow;
    public final MutableStateFlow statuses;
    public final FlowDelegate2 statusesFlow;
    public final MutableStateFlow peerDrafts;
    public final FlowDelegate2 peerDraftsFlow;
    public final MutableStateFlow typingByPeer;
    public final FlowDelegate2 typingByPeerFlow;
    public final MutableStateFlow unreadCounts;
    public final FlowDelegate2 unreadCountsFlow;
    public final MutableStateFlow lastSeen;
    public final FlowDelegate2 lastSeenFlow;
    public final MutableStateFlow notifying;
    public final FlowDelegate2 notifyingFlow;
    public final MutableStateFlow visible;
    public final FlowDelegate2 visibleFlow;
    public final MutableStateFlow pinned;
    public final FlowDelegate2 pinnedFlow;
    public final MutableStateFlow draftText;
    public final FlowDelegate2 draftTextFlow;
    public final MutableStateFlow refreshing;
    public final FlowDelegate2 refreshingFlow;
    public final MutableStateFlow recentPeers;
    public final FlowDelegate2 recentPeersFlow;
    public final MutableStateFlow knownPeers;
    public final FlowDelegate2 knownPeersFlow;
    public final MutableStateFlow retries;
    public final FlowDelegate2 retriesFlow;

    /**
     * Starting values are empty lists, sets and maps, false for flags, and null for selection,
     * current chat and draft. The nickname starts as an empty string and pinned as
     * Defaults2.DEFAULT.
     */
    public ChatStateStore() {
        MutableStateFlow recentMessagesState = AppUtils.stateFlowOf(EmptyList.c);
        this.recentMessages = recentMessagesState;
        this.recentMessagesFlow = new FlowDelegate2(recentMessagesState);
        MutableStateFlow peerListState = AppUtils.stateFlowOf(EmptyList.c);
        this.peerList = peerListState;
        this.peerListFlow = new FlowDelegate2(peerListState);
        // Stored as an empty string rather than null; getNickname reports this as null.
        MutableStateFlow nicknameState = AppUtils.stateFlowOf("");
        this.nickname = nicknameState;
        this.nicknameFlow = new FlowDelegate2(nicknameState);
        MutableStateFlow loadingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.loading = loadingState;
        this.loadingFlow = new FlowDelegate2(loadingState);
        EmptyMap emptyMap = EmptyMap.c;
        MutableStateFlow messagesByPeerState = AppUtils.stateFlowOf(emptyMap);
        this.messagesByPeer = messagesByPeerState;
        this.messagesByPeerFlow = new FlowDelegate2(messagesByPeerState);
        MutableStateFlow selectedPeerIdState = AppUtils.stateFlowOf(null);
        this.selectedPeerId = selectedPeerIdState;
        this.selectedPeerIdFlow = new FlowDelegate2(selectedPeerIdState);
        EmptySet emptySet = EmptySet.c;
        MutableStateFlow favoritePeersState = AppUtils.stateFlowOf(emptySet);
        this.favoritePeers = favoritePeersState;
        this.favoritePeersFlow = new FlowDelegate2(favoritePeersState);
        MutableStateFlow blockedPeersState = AppUtils.stateFlowOf(emptySet);
        this.blockedPeers = blockedPeersState;
        this.blockedPeersFlow = new FlowDelegate2(blockedPeersState);
        MutableStateFlow currentChatIdState = AppUtils.stateFlowOf(null);
        this.currentChatId = currentChatIdState;
        this.currentChatIdFlow = new FlowDelegate2(currentChatIdState);
        MutableStateFlow messageSnapshotState = AppUtils.stateFlowOf(emptyMap);
        this.messageSnapshot = messageSnapshotState;
        this.messageSnapshotFlow = new FlowDelegate2(messageSnapshotState);
        MutableStateFlow peerNamesState = AppUtils.stateFlowOf(emptyMap);
        this.peerNames = peerNamesState;
        this.peerNamesFlow = new FlowDelegate2(peerNamesState);
        MutableStateFlow activePeersState = AppUtils.stateFlowOf(emptySet);
        this.activePeers = activePeersState;
        this.activePeersFlow = new FlowDelegate2(activePeersState);
        MutableStateFlow connectedState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.connected = connectedState;
        this.connectedFlow = new FlowDelegate2(connectedState);
        MutableStateFlow draftTextState = AppUtils.stateFlowOf(null);
        this.draftText = draftTextState;
        this.draftTextFlow = new FlowDelegate2(draftTextState);
        MutableStateFlow syncingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.syncing = syncingState;
        this.syncingFlow = new FlowDelegate2(syncingState);
        MutableStateFlow typingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.typing = typingState;
        this.typingFlow = new FlowDelegate2(typingState);
        MutableStateFlow historyState = AppUtils.stateFlowOf(EmptyList.c);
        this.history = historyState;
        this.historyFlow = new FlowDelegate2(historyState);
        MutableStateFlow listeningState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.listening = listeningState;
        this.listeningFlow = new FlowDelegate2(listeningState);
        MutableStateFlow sortedPeersState = AppUtils.stateFlowOf(EmptyList.c);
        this.sortedPeers = sortedPeersState;
        this.sortedPeersFlow = new FlowDelegate2(sortedPeersState);
        MutableStateFlow favoriteIdsState = AppUtils.stateFlowOf(emptySet);
        this.favoriteIds = favoriteIdsState;
        this.favoriteIdsFlow = new FlowDelegate2(favoriteIdsState);
        MutableStateFlow statusesState = AppUtils.stateFlowOf(emptyMap);
        this.statuses = statusesState;
        this.statusesFlow = new FlowDelegate2(statusesState);
        MutableStateFlow peerDraftsState = AppUtils.stateFlowOf(emptyMap);
        this.peerDrafts = peerDraftsState;
        this.peerDraftsFlow = new FlowDelegate2(peerDraftsState);
        MutableStateFlow typingByPeerState = AppUtils.stateFlowOf(emptyMap);
        this.typingByPeer = typingByPeerState;
        this.typingByPeerFlow = new FlowDelegate2(typingByPeerState);
        MutableStateFlow unreadCountsState = AppUtils.stateFlowOf(emptyMap);
        this.unreadCounts = unreadCountsState;
        this.unreadCountsFlow = new FlowDelegate2(unreadCountsState);
        MutableStateFlow lastSeenState = AppUtils.stateFlowOf(emptyMap);
        this.lastSeen = lastSeenState;
        this.lastSeenFlow = new FlowDelegate2(lastSeenState);
        MutableStateFlow notifyingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.notifying = notifyingState;
        this.notifyingFlow = new FlowDelegate2(notifyingState);
        MutableStateFlow visibleState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.visible = visibleState;
        this.visibleFlow = new FlowDelegate2(visibleState);
        MutableStateFlow pinnedState = AppUtils.stateFlowOf(Defaults2.DEFAULT);
        this.pinned = pinnedState;
        this.pinnedFlow = new FlowDelegate2(pinnedState);
        MutableStateFlow refreshingState = AppUtils.stateFlowOf(Boolean.FALSE);
        this.refreshing = refreshingState;
        this.refreshingFlow = new FlowDelegate2(refreshingState);
        MutableStateFlow recentPeersState = AppUtils.stateFlowOf(EmptyList.c);
        this.recentPeers = recentPeersState;
        this.recentPeersFlow = new FlowDelegate2(recentPeersState);
        MutableStateFlow knownPeersState = AppUtils.stateFlowOf(emptySet);
        this.knownPeers = knownPeersState;
        this.knownPeersFlow = new FlowDelegate2(knownPeersState);
        MutableStateFlow retriesState = AppUtils.stateFlowOf(emptyMap);
        this.retries = retriesState;
        this.retriesFlow = new FlowDelegate2(retriesState);
    }

    /**
     * Adds message to the list for peerID unless a message with the same id is already there, then
     * caps that list at 500 entries. A peer with no list starts from an empty one.
     */
    public final void upsertPeerMessage(String peerID, NoghtehaMessage message) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        Intrinsics.checkNotNullParameter(message, "message");
        MutableStateFlow state;
        Object value;
        Map map;
        // Repeats until state.m(value, map) returns true. Each pass re-reads the map and repeats
        // the duplicate check.
        do {
            state = this.messagesByPeer;
            value = state.getValue();
            map = (Map) value;
            List messages = (List) map.get(peerID);
            if (messages == null) {
                messages = EmptyList.c;
            }
            boolean duplicate = false;
            Iterator it = messages.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual(((NoghtehaMessage) it.next()).getId(), message.getId())) {
                    duplicate = true;
                    break;
                }
            }
            // An already stored message leaves the map unchanged
            if (duplicate) {
                // continue in a do-while jumps to the condition, so the unchanged map is still
                // passed to state.m instead of leaving the loop directly.
                continue;
            }
            // The combined list goes through limitMessages, so this call may also trim messageIds.
            List limited = this.limitMessages(ListOps.append(messages, message));
            map = MapOps.withEntry(map, new ContactMessagePair(peerID, limited));
        } while (!state.m(value, map));
    }

    public final Map getMessageSnapshot() {
        return (Map)this.messageSnapshot.getValue();
    }

    public final List getPeerList() {
        return (List)this.peerList.getValue();
    }

    public final String getCurrentChatId() {
        return (String)this.currentChatId.getValue();
    }

    public final Set getBlockedPeers() {
        return (Set)this.blockedPeers.getValue();
    }

    public final String getNickname() {
        String str = (String)this.nickname.getValue();
        // An empty nickname is reported as null, so callers never receive "".
        return str.length() == 0 ? null : str;
    }

    public final Set getActivePeers() {
        return (Set)this.activePeers.getValue();
    }

    public final Map getMessagesByPeer() {
        return (Map)this.messagesByPeer.getValue();
    }

    public final void setFavoritePeers(Set favorites) {
        this.favoritePeers.o(null, favorites);
    }

    public final void setListening(boolean listening) {
        this.listening.o(null, Boolean.valueOf(listening));
    }

    public final void setConnected(boolean connected) {
        this.connected.o(null, Boolean.valueOf(connected));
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
     * The first call's scope builds the flow, which is then cached in peerNamesCache. Later calls
     * return that same flow and ignore their scope argument.
     */
    public final StateSource peerNamesIn(CoroutineScope coroutineScope) {
        FlowDelegate2 bufferedFlow;
        bufferedFlow = this.peerNamesCache;
        if (bufferedFlow == null) {
            bufferedFlow = AppUtils.stateIn(new SuspendBlock(this.peerNames, 0), coroutineScope, TimeRangeFactory.createLongRange(2, 5000L), Boolean.FALSE);
            this.peerNamesCache = bufferedFlow;
        }
        return bufferedFlow;
    }

    /**
     * Same caching as peerNamesIn, kept in favoritePeersCache.
     */
    public final StateSource favoritePeersIn(CoroutineScope coroutineScope) {
        FlowDelegate2 bufferedFlow;
        bufferedFlow = this.favoritePeersCache;
        if (bufferedFlow == null) {
            bufferedFlow = AppUtils.stateIn(new SuspendBlock(this.favoritePeers, 1), coroutineScope, TimeRangeFactory.createLongRange(2, 5000L), Boolean.FALSE);
            this.favoritePeersCache = bufferedFlow;
        }
        return bufferedFlow;
    }

    /**
     * Applies limitMessages to every value and keeps the input map's iteration order. An empty map
     * gives an empty map.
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
        this.peerNames.o(null, peerNames);
    }

    public final void setVisible(boolean visible) {
        this.visible.o(null, Boolean.valueOf(visible));
    }

    /**
     * Lists of up to 500 entries come back unchanged. A longer one, for example 620 messages, is
     * cut to 500 by ListOps.trimTo, and messageIds then keeps only ids found in those 500.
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
            // messageIds is shared, so retainAll runs under its own lock like every other access
            // to it here.
            synchronized (hashSet2) {
                hashSet2.retainAll(hashSet);
            }
        }
        return messages;
    }

    public final void setMessageSnapshot(Map messages) {
        // Every per-peer list is capped before being published.
        this.messageSnapshot.o(null, this.limitEachList(messages));
    }

    public final void setHistory(List history) {
        this.history.o(null, history);
    }

    public final void setTyping(boolean typing) {
        this.typing.o(null, Boolean.valueOf(typing));
    }

    public final void updateFavoriteIds(Set favorites) {
        Strings2.joinMessage("updateFavoritePeers called with ", favorites.size(), " favorites", "message");
        EqualityPolicy.checkSensitiveData("ChatState", "Favorite peers", ListOps.join((Iterable)favorites, null, null, null, new JoinTransform(21), 31));
        // favoriteIds is read before the write to report its size and whether the new set equals
        // it. It is read again afterwards to report the new size. The o call below is the only
        // write.
        Set current = (Set)this.favoriteIds.getValue();
        StringBuilder sb = new StringBuilder("Current count: ");
        sb.append(current.size());
        sb.append(", Values equal: ");
        sb.append(current.equals(favorites));
        Intrinsics.checkNotNullParameter(sb.toString(), "message");
        String name = Thread.currentThread().getName();
        Intrinsics.checkNotNullParameter("Setting on thread: " + name, "message");
        this.favoriteIds.o(null, favorites);
        StringBuilder sb2 = new StringBuilder("StateFlow value count after set: ");
        sb2.append(((Set)this.favoriteIds.getValue()).size());
        Intrinsics.checkNotNullParameter(sb2.toString(), "message");
    }

    public final void setNotifying(boolean notifying) {
        this.notifying.o(null, Boolean.valueOf(notifying));
    }

    public final void setRecentPeers(List recentPeers) {
        this.recentPeers.o(null, recentPeers);
    }

    public final void setSyncing(boolean syncing) {
        this.syncing.o(null, Boolean.valueOf(syncing));
    }

    public final void setSortedPeers(List sortedPeers) {
        this.sortedPeers.o(null, ListOps.toList(ListOps.toCollection((Iterable)sortedPeers)));
    }

    /**
     * Empties messageIds and recentMessages; messagesByPeer, peerList and the other flows keep
     * their values.
     */
    public final void resetPeers() {
        List mutableList = EmptyList.c;
        HashSet hashSet = this.messageIds;
        synchronized (hashSet) {
            hashSet.clear();
            // Built from the empty list, so nothing is added back after clear.
            ArrayList arrayList = new ArrayList(CollectionSizer.sizeOrDefault(mutableList, 10));
            hashSet.addAll(arrayList);
        }
        this.recentMessages.o(null, this.limitMessages(mutableList));
    }

    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.nickname.o(null, nickname);
    }

    public final void setDraftText(String text) {
        // draftText and selectedPeerId are written with n(), while the other setters call o(null,
        // value).
        this.draftText.n(text);
    }

    public final void setMessagesByPeer(Map messagesByPeer) {
        // Same cap as setMessageSnapshot: each peer's list keeps at most 500 entries.
        this.messagesByPeer.o(null, this.limitEachList(messagesByPeer));
    }

    public final void setSelectedPeerId(String selectedPeerId) {
        this.selectedPeerId.n(selectedPeerId);
    }
}
