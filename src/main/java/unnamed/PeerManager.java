/*
 * Keeps the in-memory table of mesh peers keyed by peer ID, along with per-peer signal readings
 * and two sets of announcement markers, and persists a capped list of connected, verified peers to
 * preferences. Writers such as addOrUpdatePeer, touchPeer and setPeerFlag put a whole new PeerInfo
 * into the table. removePeer clears one peer from all four collections and the identity cache and,
 * when asked, notifies the delegate and re-persists. The constructor starts two background loops
 * on an IO-backed scope. The concurrent collections are shared by those loops and by callers
 * without a common lock; only clearAll takes lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * Peer management system.
 * Handles peer lifecycle, stale cleanup and persistence of connected peers.
 */
public final class PeerManager {
    /**
     * Our own peer ID. Together with the ephemeral supplier's value, it is what isLocalPeer and
     * getDirectPeerIds treat as self; volatile so cleanup threads see updates.
     */
    public volatile String localPeerID;
    public volatile ServiceSupplier ephemeralIdSupplier;
    /**
     * Receives didUpdatePeerList through its holder and notifyPeerRemoved calls; when it is null,
     * both notifications are skipped.
     */
    public RssiMonitor delegate;
    /**
     * Compared byte for byte with each peer's noise public key in getDirectPeerIds, and a match is
     * dropped as ourselves; null turns that filter off.
     */
    public volatile byte[] localFingerprint;

    /**
     * Writers in this class put a fresh PeerInfo (new or from copyWith) rather than changing one
     * in place.
     */
    public final ConcurrentHashMap<String, PeerInfo> peers = new ConcurrentHashMap<>();
    /**
     * Latest signal reading per peer ID, read by getPeerScore. Entries whose ID is no longer in
     * peers count as orphans and are dropped by the cleanup passes.
     */
    public final ConcurrentHashMap<String, Integer> rssiByPeer = new ConcurrentHashMap<>();

    /**
     * IDs for which addOrUpdatePeer has already taken its first-sighting path; membership decides
     * whether that call persists.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> announcedPeers = ConcurrentHashMap.newKeySet();
    /**
     * This class never adds to this set. It only removes entries whose peer is gone or that push
     * it over the size limits.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> announcedToPeers = ConcurrentHashMap.newKeySet();

    /**
     * Shared identity cache. removePeer forgets a peer there, and unmapPeerID reaches into its
     * relay store.
     */
    public final PeerIdentityCache keyCodec = PeerIdentityCache.Companion.getInstance();

    /**
     * Name of the legacy plaintext preference file, which clearLegacyPrefs also deletes from disk.
     * The two key names below are used both there and in the encrypted store the migration writes
     * to.
     */
    private static final String PREFS_NAME = "noghteha_peer_manager_prefs";
    private static final String KEY_CONNECTED_PEERS = "connected_peers_json";
    private static final String KEY_LAST_PERSIST = "last_persist_timestamp";

    public CoroutineScope scope;

    public final Context context;
    /**
     * Resolved on first use. persistConnectedPeers and clearPersistedPeerState both treat a null
     * value as nothing to do.
     */
    public final Lazy lazyPrefs;

    /**
     * Peers not seen for longer than this count as stale. pruneStale removes them,
     * getDirectPeerIds and isPeerConnected stop reporting them, and addOrUpdatePeer drops them
     * when another ID arrives with their nickname.
     */
    public final long staleTimeoutMs = 180_000L; // 3分钟

    /**
     * Soft limits checked by isOverCapacity; exceeding them only lets compactState call
     * enforceEmergencyLimit.
     */
    private static final int MAX_PEERS = 400;
    private static final int MAX_RSSI_ENTRIES = 400;
    private static final int MAX_ANNOUNCED_ENTRIES = 800;
    /**
     * Cap on how many peers persistConnectedPeers writes.
     */
    private static final int MAX_PERSISTED_PEERS = 50;
    /**
     * Used by cleanupExpired, separately from and much longer than staleTimeoutMs.
     */
    private static final long MAX_PEER_AGE_MS = 60 * 60 * 1000L; // 1 hour

    /**
     * Hard limits: both cleanup passes act only above these. pruneStale trims peers back to
     * exactly 500, while enforceEmergencyLimit trims further, down to PEER_TRIM_TARGET, leaving
     * room before the limit is hit again.
     */
    private static final int MAX_PEERS_EMERGENCY = 500;
    private static final int MAX_ENTRIES_EMERGENCY = 1000;
    private static final int PEER_TRIM_TARGET = 450;

    public PeerManager(Context context) {
        // Keeps the application context rather than the caller's. A null context stays null, which
        // skips the panic-wipe check in persistConnectedPeers and the legacy cleanup in
        // clearPersistedPeerState.
        this.context = context != null ? context.getApplicationContext() : null;
        this.lazyPrefs = LazyKt.lazy(new SwitchFunction0(28, this));
        CoroutineDispatcher defaultDispatcher = wA.b;
        DefaultIoScheduler ioDispatcher = DefaultIoScheduler.INSTANCE;
        // The loops start inside the constructor, so cleanup can run before delegate, localPeerID
        // or the other fields are assigned; every reader of those fields handles null.
        CoroutineScope scope = this.scope = Logger.createScope(ioDispatcher, ioDispatcher);
        Launcher.launch(scope, null, null, new CleanupRetryLoop(this, null), 3);
        Launcher.launch(this.scope, null, null, new StaleSweepLoop(this, null), 3);
    }

    /**
     * Only clearAll synchronizes on this; the other methods rely on the concurrent collections
     * alone.
     */
    public final Object lock = new Object();

    private static final String KEY_PLAINTEXT_MIGRATION_DONE = "plaintext_migration_done";

    /**
     * Empties the legacy plaintext preferences with a synchronous commit, then deletes their XML
     * file under the app's data directory so no copy remains on disk. Any exception is logged and
     * swallowed, so callers never see a failure.
     */
    public static void clearLegacyPrefs(Context ctx) {
        try {
            ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
               .edit().clear().commit();
            File prefsFile = new File(
                ctx.getApplicationInfo().dataDir, "shared_prefs/" + PREFS_NAME + ".xml"
            );
            if (prefsFile.exists()) {
                boolean deleted = prefsFile.delete();
                Intrinsics.checkNotNullParameter("SECURITY: Deleted legacy plaintext prefs file: " + deleted, "msg");
            }
        } catch (Exception e) {
            Logger.error("Failed to clear legacy plaintext prefs: ", e.getMessage(), "msg");
        }
    }

    /**
     * Runs at most once per encrypted store: the done flag is checked first and is set in the same
     * commit as the copied values. A legacy timestamp of 0 cannot be told apart from a missing one
     * and is not copied.
     */
    public static void migratePlaintextPrefs(Context ctx, TinkEncryptedPreferences encryptedPrefs) {
        try {
            if (encryptedPrefs.getBoolean(KEY_PLAINTEXT_MIGRATION_DONE, false)) return;

            SharedPreferences legacy = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String legacyPeersJson = legacy.getString(KEY_CONNECTED_PEERS, null);
            long legacyTimestamp = legacy.getLong(KEY_LAST_PERSIST, 0L);

            // With nothing to copy, only the flag is written.
            if (legacyPeersJson == null && legacyTimestamp == 0L) {
                EncryptedEditor editor = new EncryptedEditor(encryptedPrefs);
                editor.putBoolean(KEY_PLAINTEXT_MIGRATION_DONE, true);
                editor.commit();
            } else {
                EncryptedEditor editor = new EncryptedEditor(encryptedPrefs);
                if (legacyPeersJson != null) {
                    editor.putString(KEY_CONNECTED_PEERS, legacyPeersJson);
                }
                if (legacyTimestamp != 0L) {
                    editor.putLong(KEY_LAST_PERSIST, legacyTimestamp);
                }
                editor.putBoolean(KEY_PLAINTEXT_MIGRATION_DONE, true);
                editor.commit();
            }
            // Legacy data is removed whether or not anything was copied.
            clearLegacyPrefs(ctx);
        } catch (Exception e) {
            // On failure the flag stays unset but the legacy file is still cleared, so a later
            // call finds no legacy values, takes the empty branch and marks the migration done.
            Logger.error("Plaintext-to-encrypted migration failed (non-fatal): ", e.getMessage(), "msg");
            try { clearLegacyPrefs(ctx); } catch (Exception cleanupEx) {
                Logger.error("Failed to clear legacy plaintext prefs after migration error: ", cleanupEx.getMessage(), "msg");
            }
        }
    }

    /**
     * True when any one of the four collections is above its soft limit. The comparison is strict,
     * so exactly 400 peers is in range and 401 is over.
     */
    public static final boolean isOverCapacity(PeerManager manager) {
        return manager.peers.size() > MAX_PEERS
                || manager.rssiByPeer.size() > MAX_RSSI_ENTRIES
                || manager.announcedPeers.size() > MAX_ANNOUNCED_ENTRIES
                || manager.announcedToPeers.size() > MAX_ANNOUNCED_ENTRIES;
    }

    /**
     * Fixed order: stale peers first, then a hard cap on peers, then announcement and RSSI entries
     * that no longer match a peer, then hard caps on those. Each step works on what the previous
     * one left.
     */
    public static final void pruneStale(PeerManager manager) {
        long now = System.currentTimeMillis();
        ConcurrentHashMap<String, PeerInfo> peers = manager.peers;
        
        // Stale IDs are gathered before any removal, so removePeer's edits to peers do not
        // interleave with this scan.
        LinkedHashMap<String, PeerInfo> stalePeers = new LinkedHashMap<>();
        for (Map.Entry<String, PeerInfo> entry : peers.entrySet()) {
            if (now - entry.getValue().lastSeen > manager.staleTimeoutMs) {
                stalePeers.put(entry.getKey(), entry.getValue());
            }
        }
        
        List<String> stalePeerIds = CollectionsKt.toList(stalePeers.keySet());
        for (String peerId : stalePeerIds) {
            Logger.debug("Removing stale peer: ", StringUtil.abbreviate(8, peerId), "...", "msg");
            // Full removal: each stale peer notifies the delegate and re-persists, once per peer.
            manager.removePeer(peerId, true);
        }
        
        if (!stalePeerIds.isEmpty()) {
            Strings2.logInfo("Cleaned up ", stalePeerIds.size(), " stale peers", "msg");
        }
        
        // Removes size minus 500 entries, taking the first ones in the order SortComparator(3)
        // gives. For example, 520 peers left after the stale sweep means 20 go and 500 remain.
        if (peers.size() > MAX_PEERS_EMERGENCY) {
            Set<Map.Entry<String, PeerInfo>> entries = peers.entrySet();
            Intrinsics.checkNotNullExpressionValue(entries, "<get-entries>(...)");
            List<Map.Entry<String, PeerInfo>> toRemove = CollectionsKt.take(CollectionsKt.sortedWith(entries, new SortComparator(3)), peers.size() - MAX_PEERS_EMERGENCY);
            for (Map.Entry<String, PeerInfo> entry : toRemove) {
                final String peerKey = entry.getKey();
                Intrinsics.checkNotNullParameter("Removing excess peer (size limit): " + peerKey, "msg");
                String excessPeerId = entry.getKey();
                Intrinsics.checkNotNullExpressionValue(excessPeerId, "<get-key>(...)");
                manager.removePeer(excessPeerId, true);
            }
        }
        
        // Snapshot of the surviving IDs, taken once and used for all three orphan checks below.
        Set<String> keys3 = peers.keySet();
        Intrinsics.checkNotNullExpressionValue(keys3, "<get-keys>(...)");
        Set activePeerIds = CollectionsKt.toSet((Iterable) keys3);
        
        ConcurrentHashMap.KeySetView<String, Boolean> announcedPeers = manager.announcedPeers;
        ArrayList<String> staleAnnounced = new ArrayList<>();
        for (Object element : announcedPeers) {
            if (!activePeerIds.contains((String) element)) {
                staleAnnounced.add((String) element);
            }
        }
        if (!staleAnnounced.isEmpty()) {
            announcedPeers.removeAll(staleAnnounced);
            Strings2.logInfo("Cleaned up ", staleAnnounced.size(), " stale entries from announcedPeers", "msg");
        }
        
        ConcurrentHashMap.KeySetView<String, Boolean> announcedToPeers = manager.announcedToPeers;
        ArrayList<String> staleAnnouncedTo = new ArrayList<>();
        for (Object element : announcedToPeers) {
            if (!activePeerIds.contains((String) element)) {
                staleAnnouncedTo.add((String) element);
            }
        }
        if (!staleAnnouncedTo.isEmpty()) {
            announcedToPeers.removeAll(staleAnnouncedTo);
            Strings2.logInfo("Cleaned up ", staleAnnouncedTo.size(), " stale entries from announcedToPeers", "msg");
        }
        
        // ConcurrentHashMap iterates in hash order, so the entries removed are not the oldest.
        // With 1,030 entries, the first 30 the iterator returns are removed.
        if (announcedPeers.size() > MAX_ENTRIES_EMERGENCY) {
            int toRemove = announcedPeers.size() - MAX_ENTRIES_EMERGENCY;
            Iterator<String> iter = announcedPeers.iterator();
            int count = 0;
            while (iter.hasNext() && count < toRemove) {
                String removed = iter.next();
                iter.remove();
                count++;
                Intrinsics.checkNotNullParameter("Removed entry from announcedPeers (size limit): " + removed, "msg");
            }
        }
        
        if (announcedToPeers.size() > MAX_ENTRIES_EMERGENCY) {
            int toRemove = announcedToPeers.size() - MAX_ENTRIES_EMERGENCY;
            Iterator<String> iter = announcedToPeers.iterator();
            int count = 0;
            while (iter.hasNext() && count < toRemove) {
                String removed = iter.next();
                iter.remove();
                count++;
                Intrinsics.checkNotNullParameter("Removed entry from announcedToPeers (size limit): " + removed, "msg");
            }
        }

        ConcurrentHashMap<String, Integer> rssiByPeer = manager.rssiByPeer;
        Set keySet = rssiByPeer.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        ArrayList orphanedRssiIds = new ArrayList<>();
        for (Object element : (Iterable) keySet) {
            String peerId = (String) element;
            if (!activePeerIds.contains(peerId)) {
                orphanedRssiIds.add(element);
            }
        }
        if (!orphanedRssiIds.isEmpty()) {
            for (Object element : orphanedRssiIds) {
                String peerId = (String) element;
                rssiByPeer.remove(peerId);
            }
            Strings2.logInfo("Cleaned up ", orphanedRssiIds.size(), " orphaned RSSI entries", "msg");
        }
        
        // Reached only if more than 500 RSSI entries belong to current peers; the excess is taken
        // from the front of the key set, in hash order.
        if (rssiByPeer.size() > MAX_PEERS_EMERGENCY) {
            int excessCount = rssiByPeer.size() - MAX_PEERS_EMERGENCY;
            Set keys = rssiByPeer.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
            Iterable keysToRemove = CollectionsKt.take((Iterable) keys, excessCount);
            Iterator<String> iter = keysToRemove.iterator();
            while (iter.hasNext()) {
                rssiByPeer.remove(iter.next());
            }
            Strings2.logInfo("Removed ", excessCount, " RSSI entries (size limit)", "msg");
        }
    }

    /**
     * Harder trim than pruneStale. Above 500 peers it cuts back to 450 and removes entries
     * directly from peers and rssiByPeer, bypassing removePeer. For those peers there is no
     * delegate notification, persistence, identity-cache update or announcement cleanup.
     */
    public static final void enforceEmergencyLimit(PeerManager manager) {
        ConcurrentHashMap<String, PeerInfo> peers = manager.peers;
        ConcurrentHashMap<String, Integer> rssiByPeer = manager.rssiByPeer;
        if (peers.size() > MAX_PEERS_EMERGENCY) {
            // For example, 510 peers gives 60 removals, leaving 450.
            int toRemove = peers.size() - PEER_TRIM_TARGET;
            long currentTime = System.currentTimeMillis();
            Set entries = peers.entrySet();
            Intrinsics.checkNotNullExpressionValue(entries, "<get-entries>(...)");
            // The removal order comes from three value selectors combined into one comparator; the
            // first toRemove entries in that order are dropped.
            List sortedPeers = CollectionsKt.take(CollectionsKt.sortedWith((Iterable) entries, ComparatorFactory.combine(new ValueSelector(28), new ValueSelector(29), new ValueSelector(30))), toRemove);
            // These two counts only feed the log line below, and together they always equal the
            // number removed.
            int connectedCount = 0;
            int disconnectedCount = 0;
            Iterator iterator = sortedPeers.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (((PeerInfo) ((Map.Entry) element).getValue()).connected && ++connectedCount < 0) {
                    ArgumentMap.throwCountOverflow();
                    throw null;
                }
            }
            Iterator iterator2 = sortedPeers.iterator();
            while (iterator2.hasNext()) {
                Object element = iterator2.next();
                if (!((PeerInfo) ((Map.Entry) element).getValue()).connected && ++disconnectedCount < 0) {
                    ArgumentMap.throwCountOverflow();
                    throw null;
                }
            }
            Iterator iterator3 = sortedPeers.iterator();
            while (iterator3.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator3.next();
                peers.remove(entry.getKey());
                rssiByPeer.remove(entry.getKey());
            }
            HashCombiner.log(new StringBuilder(Logger.formatMessage(
                "Emergency: removed ", sortedPeers.size(), " peers (",
                disconnectedCount, " disconnected, ")), connectedCount, " connected)", "msg"
            );
        }
        
        // Unlike pruneStale, every orphan is dropped here rather than just the excess over 500. No
        // size cap follows, so the map can stay above 500 if all its entries belong to live peers.
        if (rssiByPeer.size() > MAX_PEERS_EMERGENCY) {
            Set keys = peers.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
            Set activePeerIds = CollectionsKt.toSet((Iterable) keys);
            Set rssiKeys = rssiByPeer.keySet();
            Intrinsics.checkNotNullExpressionValue(rssiKeys, "<get-keys>(...)");
            ArrayList orphanedList = new ArrayList<>();
            for (Object element : (Iterable) rssiKeys) {
                if (!activePeerIds.contains((String) element)) {
                    orphanedList.add(element);
                }
            }
            Iterator<Object> iter2 = orphanedList.iterator();
            while (iter2.hasNext()) {
                Object element = iter2.next();
                rssiByPeer.remove((String) element);
            }
            Strings2.logInfo("Emergency: removed ", orphanedList.size(), " orphaned RSSI entries", "msg");
        }
        
        ConcurrentHashMap.KeySetView<String, Boolean> announcedPeers = manager.announcedPeers;
        // Same hash-order trim to 1,000 as in pruneStale, without logging.
        if (announcedPeers.size() > MAX_ENTRIES_EMERGENCY) {
            int excess = announcedPeers.size() - MAX_ENTRIES_EMERGENCY;
            Iterator<String> iter3 = announcedPeers.iterator();
            int removed = 0;
            while (iter3.hasNext() && removed < excess) {
                iter3.next();
                iter3.remove();
                removed++;
            }
        }
        
        ConcurrentHashMap.KeySetView<String, Boolean> announcedToPeers = manager.announcedToPeers;
        if (announcedToPeers.size() > MAX_ENTRIES_EMERGENCY) {
            int excess = announcedToPeers.size() - MAX_ENTRIES_EMERGENCY;
            Iterator<String> iter4 = announcedToPeers.iterator();
            int removed = 0;
            while (iter4.hasNext() && removed < excess) {
                iter4.next();
                iter4.remove();
                removed++;
            }
        }
    }

    /**
     * Removes peers last seen more than an hour ago, each through full removePeer. Candidates are
     * collected first together with their PeerInfo, so the log can report nickname and age after
     * the entry is gone.
     */
    public static final void cleanupExpired(PeerManager manager) {
        long now = System.currentTimeMillis();
        ArrayList expiredPeers = new ArrayList<>();
        for (Map.Entry entry : manager.peers.entrySet()) {
            String peerId = (String) entry.getKey();
            PeerInfo peerInfo = (PeerInfo) entry.getValue();
            if (now - peerInfo.lastSeen > MAX_PEER_AGE_MS) {
                expiredPeers.add(new Pair(peerId, peerInfo));
            }
        }
        if (!expiredPeers.isEmpty()) {
            Iterator it = expiredPeers.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                String peerId2 = (String) pair.getFirst();
                PeerInfo peerInfo2 = (PeerInfo) pair.getSecond();
                // Whole minutes by integer division: a peer last seen 75.5 minutes ago is reported
                // as 75.
                long minutesAgo = (now - peerInfo2.lastSeen) / 60000L;
                final String fingerprintPrefix = StringUtil.abbreviate(8, peerId2);
                StringBuilder builder = new StringBuilder("CLEANUP: Removing expired peer ");
                HashCombiner.append(builder, peerInfo2.nickname, " (", fingerprintPrefix, "...) - not seen for ");
                Intrinsics.checkNotNullParameter(builder.append(minutesAgo).append(" minutes").toString(), "msg");
                manager.removePeer(peerId2, true);
            }
            Strings2.logInfo("CLEANUP: Removed ", expiredPeers.size(), " expired peers (not seen for > 1 hour)", "msg");
        }
    }

    /** Notifies the delegate of the current peer list and persists connected, verified peers. */
    public final void persistConnectedPeers() {
        // The delegate gets the direct-peer list, which filters on connected and recent but not on
        // verified, so it can differ from what is written below.
        List verifiedPeers = getDirectPeerIds();
        RssiMonitor delegate = this.delegate;
        if (delegate != null) {
            try {
                MeshDelegate targetDelegate = delegate.holder.delegate;
                if (targetDelegate != null) {
                    targetDelegate.didUpdatePeerList(verifiedPeers);
                }
            } catch (Exception e) {
                Logger.error("Delegate error in didUpdatePeerList: ", e.getMessage(), "msg");
            }
        }
        // A null prefs means no store to write; the delegate update above has still happened.
        SharedPreferences prefs = (SharedPreferences) this.lazyPrefs.getValue();
        if (prefs != null) {
            Context context = this.context;
            if (context != null) {
                try {
                    CoroutineScope serviceScope = PanicWiper.scope;
                    // While a panic wipe is in progress nothing is written and earlier persisted entries stay as they
                    // are. The delegate has already been notified by this point. If the check
                    // itself throws, the exception is swallowed and persistence goes ahead.
                    if (Backoff.isWipeInterrupted(context)) {
                        return;
                    }
                } catch (Exception e2) {
                }
            }
            try {
                long currentTime = System.currentTimeMillis();
                LinkedHashMap<String, PeerInfo> connectedPeers = new LinkedHashMap<>();
                for (Map.Entry<String, PeerInfo> entry : peers.entrySet()) {
                    PeerInfo peerInfo = entry.getValue();
                    // Only peers that are both connected and verified are written; staleness is
                    // not checked here.
                    if (peerInfo.connected && peerInfo.verified) {
                        connectedPeers.put(entry.getKey(), entry.getValue());
                    }
                }
                // Ordered by SortComparator(4) and cut to 50 entries.
                List peersToPersist = CollectionsKt.take(CollectionsKt.sortedWith((Iterable) connectedPeers.entrySet(), new SortComparator(4)), MAX_PERSISTED_PEERS);
                // With nothing to write, both keys are removed so no earlier list is left behind.
                if (peersToPersist.isEmpty()) {
                    prefs.edit().remove(KEY_CONNECTED_PEERS).remove(KEY_LAST_PERSIST).apply();
                    return;
                }
                JSONArray jsonArray = new JSONArray();
                for (Map.Entry entry : (List<Map.Entry>) peersToPersist) {
                    String peerId = (String) entry.getKey();
                    PeerInfo peerInfo = (PeerInfo) entry.getValue();
                    JSONObject peerJson = new JSONObject();
                    peerJson.put("id", peerId);
                    peerJson.put("nickname", peerInfo.nickname);
                    peerJson.put("lastSeen", peerInfo.lastSeen);
                    peerJson.put("isVerified", peerInfo.verified);
                    byte[] noiseKey = peerInfo.noisePublicKey;
                    if (noiseKey != null) {
                        // Flag 2 is Base64.NO_WRAP, giving a single line with no newline inside
                        // the JSON string.
                        peerJson.put("noisePublicKey", Base64.encodeToString(noiseKey, 2));
                    }
                    byte[] signingKey = peerInfo.signingPublicKey;
                    if (signingKey != null) {
                        peerJson.put("signingPublicKey", Base64.encodeToString(signingKey, 2));
                    }
                    jsonArray.put(peerJson);
                }
                // apply() writes asynchronously, so the data may not be on disk when this returns.
                // The stored timestamp was taken before the JSON was built.
                prefs.edit().putString(KEY_CONNECTED_PEERS, jsonArray.toString()).putLong(KEY_LAST_PERSIST, currentTime).apply();
                Intrinsics.checkNotNullParameter("Persisted " + peersToPersist.size() + " connected peers to SharedPreferences", "msg");
            } catch (Exception e) {
                Logger.error("Failed to persist connected peers: ", e.getMessage(), "msg");
            }
        }
    }

    /**
     * Removes the persisted peer list and timestamp plus the legacy plaintext file; the in-memory
     * peer table is untouched. Each editor step is null-checked, so a missing store or editor
     * silently skips the removal.
     */
    public final void clearPersistedPeerState() {
        SharedPreferences prefs = (SharedPreferences) this.lazyPrefs.getValue();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                SharedPreferences.Editor editor2 = editor.remove(KEY_CONNECTED_PEERS);
                if (editor2 != null) {
                    SharedPreferences.Editor editor3 = editor2.remove(KEY_LAST_PERSIST);
                    if (editor3 != null) {
                        editor3.apply();
                    }
                }
            }
        }
        Context context = this.context;
        if (context != null) {
            try {
                clearLegacyPrefs(context);
            } catch (Exception e) {
                Logger.error("Failed to clear legacy plaintext prefs in clearPersistedPeerState: ", e.getMessage(), "msg");
            }
        }
    }

    /** Score from signal strength, time since last seen and verification state. */
    public final int getPeerScore(String peerId) {
        // An unknown peer scores 0.
        PeerInfo peer = (PeerInfo) peers.get(peerId);
        if (peer == null) {
            return 0;
        }
        
        Integer rssi = rssiByPeer.get(peerId);
        int rssiValue = rssi != null ? rssi : -100;
        // Signal maps linearly onto 0 to 70. A reading of -100 or a missing reading gives 0, -60
        // gives 40, and -30 or stronger is capped at 70.
        int rssiScore = MathUtils.clamp((rssiValue + 100), 0, 70);
        
        long timeSinceSeen = System.currentTimeMillis() - peer.lastSeen;
        // Recency scores 10 under 30 s, 5 from 30 s up to 60 s, and 0 from 60 s on. The maximum
        // total is 70 + 10 + 5 = 85.
        int recencyScore = timeSinceSeen < 30_000 ? 10 : (timeSinceSeen < 60_000 ? 5 : 0);
        
        int verificationScore = peer.verified ? 5 : 0;
        
        // For example, rssi -60, last seen 45 s ago and verified gives 40 + 5 + 5 = 50.
        return rssiScore + recencyScore + verificationScore;
    }

    /**
     * Ignores the literal ID unknown and our own IDs. Before writing, it removes any other ID that
     * has the same nickname and has been quiet for at least the stale timeout.
     */
    public final void addOrUpdatePeer(String peerID, String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        if (peerID.equals("unknown")) {
            return;
        }
        if (isLocalPeer(peerID)) {
            Logger.debug("POST-WIPE FIX: Rejected self in addOrUpdatePeer: ", StringUtil.abbreviate(8, peerID), "...", "msg");
            return;
        }
        long now = System.currentTimeMillis();
        ArrayList orphanedPeerIDs = new ArrayList();
        for (Map.Entry existingEntry : peers.entrySet()) {
            String existingPeerID = (String) existingEntry.getKey();
            PeerInfo existingPeerInfo = (PeerInfo) existingEntry.getValue();
            // For example, if alice was last seen under X four minutes ago and now appears as Y, X
            // is removed. If X was seen two minutes ago, both stay.
            if (Intrinsics.areEqual(existingPeerInfo.nickname, nickname) && !Intrinsics.areEqual(existingPeerID, peerID) && now - existingPeerInfo.lastSeen >= staleTimeoutMs) {
                orphanedPeerIDs.add(existingPeerID);
            }
        }
        for (String peerIDToRemove : (ArrayList<String>) orphanedPeerIDs) {
            // Partial removal: the entry and its side data go, but the delegate is not told and
            // nothing is persisted.
            removePeer(peerIDToRemove, false);
        }
        // Decided before the write. announcedPeers, not peers, marks a first sighting, so a peer
        // trimmed from announcedPeers by a cleanup pass is treated as new again.
        boolean isFirst = !announcedPeers.contains(peerID);
        PeerInfo existing = (PeerInfo) peers.get(peerID);
        if (existing != null) {
            // Existing entries are rebuilt through copyWith with the new nickname and time; new
            // ones start with now as lastSeen.
            peers.put(peerID, PeerInfo.copyWith(existing, nickname, true, false, null, now, 121));
        } else {
            peers.put(peerID, new PeerInfo(peerID, nickname, true, false, null, null, false, now));
        }
        // Only a first sighting persists; a plain update just builds a log string.
        if (isFirst) {
            announcedPeers.add(peerID);
            persistConnectedPeers();
            return;
        }
        Intrinsics.checkNotNullParameter(Logger.buildMessage("Updated peer: ", StringUtil.abbreviate(8, peerID), "... (", nickname, ")"), "msg");
    }

    /**
     * Refreshes lastSeen for a known peer. It never creates an entry, so a peer must first arrive
     * through addOrUpdatePeer.
     */
    public final void touchPeer(String peerID) {
        if (peerID.equals("unknown")) {
            return;
        }
        PeerInfo existing = (PeerInfo) peers.get(peerID);
        if (existing != null) {
            peers.put(peerID, PeerInfo.copyWith(existing, null, false, false, null, System.currentTimeMillis(), 127));
        }
    }

    /**
     * Rewrites the entry only when the value differs from the stored direct field, so repeated
     * calls with the same value do not re-persist. Unknown peers are ignored.
     */
    public final void setPeerFlag(String peerID, boolean isFavorite) {
        PeerInfo existing = (PeerInfo) peers.get(peerID);
        if (existing == null || existing.direct == isFavorite) {
            return;
        }
        peers.put(peerID, PeerInfo.copyWith(existing, null, false, isFavorite, null, 0L, 247));
        persistConnectedPeers();
    }

    public final String getFingerprint(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        return this.keyCodec.getStoredFingerprint(peerID);
    }

    public final String derivePeerID(byte[] publicKey) {
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        return PeerIdentityCache.computePeerID(publicKey);
    }

    /**
     * Clears the peer from all four collections and from the identity cache whether or not it was
     * present. Only with removeCompletely and an existing entry does it notify the delegate and
     * re-persist. A failing notification is logged, and persistence still runs.
     */
    public final void removePeer(String peerID, boolean removeCompletely) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        PeerInfo removedPeer = (PeerInfo) peers.remove(peerID);
        rssiByPeer.remove(peerID);
        announcedPeers.remove(peerID);
        announcedToPeers.remove(peerID);
        this.keyCodec.forgetPeer(peerID);
        if (removeCompletely && removedPeer != null) {
            try {
                RssiMonitor delegate = this.delegate;
                if (delegate != null) {
                    delegate.notifyPeerRemoved(peerID);
                }
            } catch (Exception e) {
                Logger.warn("Failed to notify peer removal for ", StringUtil.abbreviate(8, peerID), "...: ", e.getMessage(), "msg");
            }
            persistConnectedPeers();
        }
    }

    public final LinkedHashMap getNicknames() {
        // Presized for the current peer count so the copy does not need to grow while filling.
        LinkedHashMap<String, String> nicknames = new LinkedHashMap<>(MapOps.capacityFor(peers.size()));
        for (Map.Entry<String, PeerInfo> entry : peers.entrySet()) {
            nicknames.put(entry.getKey(), entry.getValue().nickname);
        }
        return nicknames;
    }

    /**
     * Matches either the fixed local ID or the supplier's current value. The supplier is invoked
     * on every call, so a changed value takes effect at once. A null peerID throws.
     */
    public final boolean isLocalPeer(String peerID) {
        if (!peerID.equals(this.localPeerID)) {
            ServiceSupplier localIdentity = this.ephemeralIdSupplier;
            if (!peerID.equals(localIdentity != null ? (String) localIdentity.invoke() : null)) {
                return false;
            }
        }
        return true;
    }

    /** IDs of recently seen connected peers, excluding our own identities. */
    public final List getDirectPeerIds() {
        long now = System.currentTimeMillis();
        String localPeerID = this.localPeerID;
        ServiceSupplier localIdentity = this.ephemeralIdSupplier;
        // At most two own IDs; nulls are skipped, so an identity not yet set excludes nothing.
        String[] ownIds = {localPeerID, localIdentity != null ? (String) localIdentity.invoke() : null};
        LinkedHashSet<String> excludedIds = new LinkedHashSet<>();
        for (int i = 0; i < 2; i++) {
            String ownId = ownIds[i];
            if (ownId != null) {
                excludedIds.add(ownId);
            }
        }
        byte[] ourFingerprintBytes = this.localFingerprint;
        LinkedHashMap<String, PeerInfo> filteredPeers = new LinkedHashMap<>();
        for (Map.Entry<String, PeerInfo> entry : peers.entrySet()) {
            PeerInfo peerInfo = entry.getValue();
            // Kept only if connected and seen within the stale timeout, the same rule
            // isPeerConnected applies.
            if (now - peerInfo.lastSeen <= staleTimeoutMs && peerInfo.connected) {
                filteredPeers.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap<String, PeerInfo> idFilteredPeers = new LinkedHashMap<>();
        for (Map.Entry<String, PeerInfo> entry : filteredPeers.entrySet()) {
            if (!excludedIds.contains(entry.getKey())) {
                idFilteredPeers.put(entry.getKey(), entry.getValue());
            }
        }
        // Also drops any entry whose noise key equals localFingerprint byte for byte, whatever its
        // ID.
        if (ourFingerprintBytes != null) {
            LinkedHashMap<String, PeerInfo> keyFilteredPeers = new LinkedHashMap<>();
            for (Map.Entry<String, PeerInfo> entry : idFilteredPeers.entrySet()) {
                byte[] noiseKey = entry.getValue().noisePublicKey;
                if (noiseKey != null && Arrays.equals(noiseKey, ourFingerprintBytes)) {
                    continue;
                }
                keyFilteredPeers.put(entry.getKey(), entry.getValue());
            }
            idFilteredPeers = keyFilteredPeers;
        }
        // Returned in ascending string order rather than map order, so callers get a stable list.
        return CollectionsKt.sorted(CollectionsKt.toList((Iterable) idFilteredPeers.keySet()));
    }

    public final PeerInfo getPeer(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        return (PeerInfo) peers.get(peerID);
    }

    public final String getPeerNickname(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        PeerInfo peerInfo = (PeerInfo) peers.get(peerID);
        if (peerInfo != null) {
            return peerInfo.nickname;
        }
        return null;
    }

    public final boolean isPeerConnected(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        PeerInfo currentPeerInfo = (PeerInfo) peers.get(peerID);
        if (currentPeerInfo == null) {
            return false;
        }
        // Same recency and connected rule as getDirectPeerIds, but without the self checks.
        return System.currentTimeMillis() - currentPeerInfo.lastSeen <= staleTimeoutMs && currentPeerInfo.connected;
    }

    /**
     * Takes the mapping out of the relay store under its lock, so each mapping is returned once
     * and a second call for the same ID yields null. A blank ID returns null without touching the
     * store.
     */
    public final String unmapPeerID(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        PeerIdentityCache keyCodec = this.keyCodec;
        String mapped;
        if (StringUtil.isBlank(peerID)) {
            mapped = null;
        } else {
            PeerIdMappingStore relayStore = keyCodec.relayStore;
            synchronized (relayStore.lock) {
                mapped = (String) relayStore.mappings.remove(peerID);
            }
        }
        return mapped;
    }

    /** rssiByPeer under the name MeshService's self-identity check uses (the same map). */
    public final ConcurrentHashMap<String, Integer> peerMetadata = rssiByPeer;

    /** keyCodec under the name MeshService uses (the same cache). */
    public final PeerIdentityCache fingerprints = keyCodec;

    /** Called (set by MeshService.startServices) whenever the peer list changes outside addOrUpdatePeer/removePeer. */
    public volatile RssiMonitor onPeerListChanged;

    /**
     * Same list as getDirectPeerIds.
     */
    public final List getActivePeers() {
        return getDirectPeerIds();
    }

    /** A copy of the peers map, in iteration order. */
    public final LinkedHashMap getPeerSnapshot() {
        // Shallow copy: the PeerInfo objects are the same ones held in the live map.
        return new LinkedHashMap<>(peers);
    }

    public final PeerInfo getPeerInfo(String peerID) {
        return getPeer(peerID);
    }

    /** The hex SHA-256 fingerprint of a Noise static public key. */
    public final String fingerprintOf(byte[] publicKey) {
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        return PeerIdentityCache.sha256Fingerprint(publicKey);
    }

    /** Drops every in-memory peer entry and fingerprint mapping; persisted state is left alone. */
    public final void clearAll() {
        // The lock keeps concurrent clearAll calls from interleaving.
        synchronized (lock) {
            peers.clear();
            rssiByPeer.clear();
            announcedPeers.clear();
            announcedToPeers.clear();
            keyCodec.clear();
        }
        // The callback runs after the lock is released.
        notifyPeerListChanged();
    }

    public final void notifyPeerListChanged() {
        // Read once, so the null check and the call see the same value of the volatile field.
        RssiMonitor callback = this.onPeerListChanged;
        if (callback != null) {
            callback.invoke();
        }
    }

    // The passes CleanupRetryLoop runs every minute.
    public final void removeStaleEntries() {
        pruneStale(this);
    }

    /**
     * Runs the emergency trim only when a soft limit is exceeded, yet that trim acts only above
     * the hard limits. For example, 450 peers passes this check but nothing is removed.
     */
    public final void compactState() {
        if (isOverCapacity(this)) {
            enforceEmergencyLimit(this);
        }
    }

    /**
     * Skips the soft-limit check; the hard-limit checks inside still apply.
     */
    public final void emergencyCleanup() {
        enforceEmergencyLimit(this);
    }
}
