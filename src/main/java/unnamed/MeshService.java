/*
 * Runs the app's peer-to-peer mesh. It builds most components lazily, wires their callbacks back
 * to itself, and gives the rest of the app one place for messaging, announcing, packet signing,
 * panic wiping and peer lookups. Sending needs startServices to have run first, because
 * startServices sets the message sender's delegate, and every send path reads the local peer ID
 * through that delegate. startServices also renews scopes, restores saved peer and announce state,
 * and starts Bluetooth, then WiFi Aware and the periodic jobs. Outgoing packets leave through
 * broadcastPacket, and announce pacing is kept in announceIntervalMs and consecutiveNoNewPeers.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.torrara.noghteha.db.NoghtehaDatabase;
import com.torrara.noghteha.di.MeshModule;
import com.torrara.noghteha.model.IdentityAnnouncement;
import com.torrara.noghteha.model.NoghtehaFilePacket;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.model.RoutedPacket;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.StringsKt;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.SupervisorKt;

public final class MeshService {
    /**
     * Counts announce rounds in a row that found no new peer and no change in peer count.
     * adjustAnnounceInterval raises it or resets it to 0, and startServices restores it clamped to
     * 0..100.
     */
    public volatile int consecutiveNoNewPeers;
    public volatile ForegroundConfig foregroundConfig;
    public volatile MeshState meshState;
    public volatile boolean restartPending;
    public MeshDelegate delegate;
    public ConnectionManager compositeTransport;
    /**
     * Ephemeral peer ID cached by getPeerId. It stays null while rotation is off, so the static ID
     * is read on each call, and onEphemeralIdRotated clears it.
     */
    public volatile String cachedPeerId;
    /** The courier (store-and-forward mail for absent contacts), made and started by startServices. */
    public volatile KeyStore2 courier;
    /**
     * Set once inside the double-checked block of startServices. It is volatile so that the
     * unlocked first check sees a finished setup.
     */
    public volatile boolean initialized;
    public volatile ForegroundManager foregroundManager;
    public SyncClient syncClient;
    public DelegateHolder delegateHolder;
    /**
     * Saved with the announce state and restored clamped to 0..1000.
     */
    public volatile int lastKnownPeerCount;
    public final Context context;
    public final DelayOwner favoritesService;
    public final MessageSender messageSender;
    public final MeshRoutes routingTable;
    public final PanicModeHandler panicHandler;
    public final RssiMonitor peerCallbacks;
    public final Lazy transferTrackerLazy;
    public final ConcurrentHashMap pendingTransfers;
    public final ConcurrentHashMap pendingFlushes;
    public final Lazy peerScannerLazy;
    public final Lazy noiseServiceLazy;
    public final Lazy ephemeralIdManagerLazy;
    public final Lazy staticIdLazy;
    public final Lazy fingerprintLazy;
    public final Lazy peerManagerLazy;
    public final Lazy relayManagerLazy;
    public final Lazy meshTransportLazy;
    public final Lazy settingsLazy;
    public final Lazy peersLazy;
    public final Lazy connectionManagerLazy;
    /**
     * Passed to the connection manager's setActive on each start; the constructor sets it to true.
     */
    public volatile boolean serviceActive;
    public final Lazy sessionManagerLazy;
    public final RssiMonitor transportCallbacks;
    /**
     * Start guard: the first startServices caller sets it. A failed Bluetooth start resets it to
     * false, so a later call runs the full start again.
     */
    public final AtomicBoolean servicesStarted;
    /**
     * Incremented by each startServices call that gets past the started guard.
     */
    public final AtomicInteger restartCounter;
    /**
     * Current announce period in milliseconds. It is 30000 by default, adjustAnnounceInterval
     * doubles it up to 120000, and startServices restores a saved value clamped to 30000..60000.
     */
    public volatile long announceIntervalMs;
    public final Lazy announcementPrefs;
    /**
     * Holds the service coroutine scope. getServiceScope reads it, and startServices swaps in a
     * new scope under stateLock when the check on the old one fails.
     */
    public final AtomicReference scopeHolder;
    /**
     * Serializes replacing the scope held in scopeHolder.
     */
    public final Object stateLock;
    public final CoroutineDispatcher backgroundScope;

    /** The last ephemeral ID the rotation callback saw (MeshCallbackDispatcher kind 0). */
    public volatile String savedTmpHash;

    /** The app's single HandshakeManager (from DI); the Noise service is built over it. */
    public volatile HandshakeManager handshakeManager;

    /**
     * Delegates to the two-argument constructor first, so the HandshakeManager is stored only
     * after all other fields are set and none of that setup can see it.
     */
    public MeshService(Context context, DelayOwner favoritesPersistenceService, HandshakeManager handshakeManager) {
        this(context, favoritesPersistenceService);
        this.handshakeManager = handshakeManager;
    }

    /**
     * Builds only the parts that are needed at once: sender, routes, panic handler and the
     * callback objects. Every other component sits behind a Lazy and is built the first time a
     * getter or startServices asks for it.
     */
    public MeshService(Context context, DelayOwner favoritesPersistenceService) {
        hT.s(context, "context");
        hT.s(favoritesPersistenceService, "favoritesPersistenceService");
        this.context = context;
        favoritesService = favoritesPersistenceService;
        hT.ctx(new StaticSupplier(3));
        messageSender = new MessageSender(context);
        routingTable = new MeshRoutes();
        panicHandler = new PanicModeHandler(context, favoritesPersistenceService);
        peerCallbacks = new RssiMonitor(this, 1);
        // The number given to ServiceSupplier selects what each Lazy produces. startServices also
        // makes ServiceSupplier(this, 6) for the foreground manager and ServiceSupplier(this, 0)
        // for the peer manager's ephemeral ID supplier.
        transferTrackerLazy = hT.ctx(new ServiceSupplier(this, 12));
        pendingTransfers = new ConcurrentHashMap<>();
        pendingFlushes = new ConcurrentHashMap<>();
        peerScannerLazy = hT.ctx(new ServiceSupplier(this, 13));
        noiseServiceLazy = hT.ctx(new ServiceSupplier(this, 14));
        ephemeralIdManagerLazy = hT.ctx(new ServiceSupplier(this, 1));
        staticIdLazy = hT.ctx(new ServiceSupplier(this, 2));
        fingerprintLazy = hT.ctx(new ServiceSupplier(this, 3));
        peerManagerLazy = hT.ctx(new ServiceSupplier(this, 4));
        relayManagerLazy = hT.ctx(new StaticSupplier(2));
        meshTransportLazy = hT.ctx(new ServiceSupplier(this, 5));
        settingsLazy = hT.ctx(new StaticSupplier(4));
        peersLazy = hT.ctx(new ServiceSupplier(this, 8));
        connectionManagerLazy = hT.ctx(new ServiceSupplier(this, 9));
        serviceActive = true;
        sessionManagerLazy = hT.ctx(new ServiceSupplier(this, 10));
        transportCallbacks = new RssiMonitor(this, 0);
        servicesStarted = new AtomicBoolean(false);
        restartCounter = new AtomicInteger(0);
        // Announcing starts at every 30 s; startServices may replace this with a value saved
        // within the last hour.
        announceIntervalMs = 30000L;
        announcementPrefs = hT.ctx(new ServiceSupplier(this, 11));
        CoroutineDispatcher defaultDispatcher = wA.b;
        CoroutineDispatcher ioDispatcher = ky.f;
        // A scope exists from construction onward, so getServiceScope works even before
        // startServices runs.
        CoroutineScope initialScope = PD.e(ioDispatcher, ioDispatcher);
        scopeHolder = new AtomicReference<>(initialScope);
        stateLock = new Object();
        backgroundScope = wA.b;
    }

    /**
     * Sends a routed packet to every reachable peer. On API 26+ with a composite transport, each
     * WiFi Aware connection first gets the encoded bytes, and then the packet also goes through
     * the connection manager of the transport's service. Otherwise only this service's connection
     * manager sends it. Encode failure, skipped peers and send errors each end only one peer's
     * turn, never the Bluetooth step.
     */
    public static final void broadcastPacket(MeshService service, RoutedPacket packet) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            ConnectionManager transport = service.compositeTransport;
            if (transport != null) {
                if (sdkInt >= 26) {
                    WifiAwareConnector wifiAware = transport.wifiAware;
                    if (wifiAware != null) {
                        ProtocolPacket innerPacket = packet.getPacket();
                        innerPacket.getClass();
                        // The packet is encoded once, and the same array goes to each WiFi Aware
                        // peer. A null result skips WiFi Aware for this packet but not the
                        // connection-manager send below.
                        byte[] data = ProtocolPacket.encode(innerPacket, true);
                        if (data == null) {
                            PD.t("WiFi Aware broadcastPacket: toBinaryData() returned null for type=",
                                    ContactStore.nameOf(packet.getPacket().type), "msg");
                        } else {
                            // The routed packet's peer ID marks the link it came in on; that peer
                            // is skipped so a relayed packet is not echoed back to it.
                            String skipPeerId = packet.getPeerID();
                            // Hex form of the sender ID, so it can be compared with WiFi Aware
                            // connection IDs and their mapped IDs.
                            String senderId = HexUtils.encodeHex(packet.getPacket().senderID);
                            String typeName = ContactStore.nameOf(packet.getPacket().type);
                            int length = data.length;
                            ConcurrentHashMap peerConnections = wifiAware.peerConnections;
                            int size = peerConnections.size();
                            String skipShort = skipPeerId != null ? AddressFormatter.prefix(8, skipPeerId) : null;
                            String senderShort = AddressFormatter.prefix(8, senderId);
                            hT.s(eo.t("WiFi Aware broadcastPacket: type=", typeName, ", ", length, " bytes, peers=")
                                    .append(size).append(", skipPeer=").append(skipShort).append(", sender=")
                                    .append(senderShort).toString(), "msg");
                            if (!peerConnections.isEmpty()) {
                                Collection collection = peerConnections.values();
                                hT.r(collection, "<get-values>(...)");
                                for (PeerConnection connection : (Collection<PeerConnection>) collection) {
                                    String peerId = connection.peerId;
                                    // peerIdMap gives a second ID for a connection. Both the raw
                                    // and the mapped ID are compared, so a skip or sender ID in
                                    // either form matches.
                                    String mappedId = (String) wifiAware.peerIdMap.get(peerId);
                                    if (skipPeerId != null && (hT.m(peerId, skipPeerId) || hT.m(mappedId, skipPeerId))) {
                                        PD.v("WiFi Aware broadcastPacket: skipping ", AddressFormatter.prefix(8, peerId),
                                                " (relay echo)", "msg");
                                        continue;
                                    }
                                    // A connection whose raw or mapped ID equals the packet's
                                    // sender is skipped as a sender echo. A send happens only when
                                    // the connection is neither the arrival link nor the sender.
                                    if (!hT.m(peerId, senderId) && !hT.m(mappedId, senderId)) {
                                        try {
                                            // A closed connection counts as a failed send without
                                            // calling send. Failures and exceptions are logged per
                                            // peer, and the loop moves on to the next connection.
                                            if (connection.closed.get() ? false : connection.send(data)) {
                                                hT.s("WiFi Aware SENT " + data.length + " bytes to "
                                                        + AddressFormatter.prefix(8, peerId) + " (type="
                                                        + ContactStore.nameOf(packet.getPacket().type) + ")", "msg");
                                                continue;
                                            }
                                            hT.s("WiFi Aware send FAILED to " + AddressFormatter.prefix(8, peerId) + " ("
                                                    + data.length + " bytes, verified=" + connection.verified.get() + ")",
                                                    "msg");
                                            continue;
                                        } catch (Exception sendError) {
                                            PD.w("WiFi Aware send ERROR to ", AddressFormatter.prefix(8, peerId), ": ",
                                                    sendError.getMessage(), "msg");
                                            continue;
                                        }
                                    }
                                    hT.s(PD.k("WiFi Aware broadcastPacket: skipping ", AddressFormatter.prefix(8, peerId),
                                            " (sender echo, mapped=",
                                            mappedId != null ? AddressFormatter.prefix(8, mappedId) : null, ")"), "msg");
                                }
                            }
                        }
                    }
                }
                // Runs after the WiFi Aware loop whether or not any WiFi send succeeded, so the
                // packet also goes through the connection manager.
                transport.service.getConnectionManager().broadcastPacket(packet);
                return;
            }
        }
        // Below API 26, or when no composite transport exists, the packet goes out only through
        // this service's own connection manager.
        service.getConnectionManager().broadcastPacket(packet);
    }

    /**
     * Prunes the message sender's queues for peers that were never reached. It removes file
     * transfers older than 10 minutes (600000 ms) and messages matched by ExpiryPredicate. Each
     * expired transfer with an ID gets a progress update carrying the failure text. A peer whose
     * list becomes empty is dropped from its map, and a summary is logged only when something was
     * removed.
     */
    public static final void cleanupStaleOperations(MeshService service) {
        MessageSender sender = service.messageSender;
        sender.getClass();
        long now = System.currentTimeMillis();
        // Removing through the entry-set iterator drops a peer's whole entry once its list is
        // empty.
        Iterator transferIterator = sender.pendingFileTransfers.entrySet().iterator();
        int removedMessages = 0;
        int removedTransfers = 0;
        while (transferIterator.hasNext()) {
            Object next = transferIterator.next();
            hT.r(next, "next(...)");
            Map.Entry entry = (Map.Entry) next;
            Object key = entry.getKey();
            hT.r(key, "component1(...)");
            String peerId = (String) key;
            Object value = entry.getValue();
            hT.r(value, "component2(...)");
            CopyOnWriteArrayList transfers = (CopyOnWriteArrayList) value;
            int sizeBefore = transfers.size();
            // Expired items are collected first and then removed with removeAll, because a
            // CopyOnWriteArrayList iterator does not support remove.
            ArrayList expired = new ArrayList<>();
            Iterator iterator = transfers.iterator();
            while (iterator.hasNext()) {
                Object transfer = iterator.next();
                // Example: with now = 1000000 and a timestamp of 300000, the age is 700000 ms,
                // which is over 600000, so the transfer expires. At an age of exactly 600000 it
                // stays.
                if (now - ((TimestampedFileTransfer) transfer).timestamp > 600000L) {
                    expired.add(transfer);
                }
            }
            transfers.removeAll(expired);
            for (TimestampedFileTransfer transfer : (ArrayList<TimestampedFileTransfer>) expired) {
                String transferId = transfer.transferId;
                if (transferId != null) {
                    FragmentStats.INSTANCE.updateProgress(0, 100, transferId,
                            "Transfer failed - no secure connection to the contact");
                }
            }
            // The count is the size difference before and after removal, so other threads' changes
            // to the same list also show up in it.
            removedTransfers += sizeBefore - transfers.size();
            if (transfers.isEmpty()) {
                transferIterator.remove();
            }
        }
        Iterator messageIterator = sender.pendingMessages.entrySet().iterator();
        while (messageIterator.hasNext()) {
            Object next = messageIterator.next();
            hT.r(next, "next(...)");
            Map.Entry entry = (Map.Entry) next;
            Object key = entry.getKey();
            hT.r(key, "component1(...)");
            String peerId = (String) key;
            Object value = entry.getValue();
            hT.r(value, "component2(...)");
            CopyOnWriteArrayList messages = (CopyOnWriteArrayList) value;
            int sizeBefore = messages.size();
            // The predicate gets the same now as the transfer check, so both queues are judged
            // against one point in time.
            CollectionsKt.removeAll(messages, new ExpiryPredicate(3, now));
            removedMessages += sizeBefore - messages.size();
            if (messages.isEmpty()) {
                messageIterator.remove();
            }
        }
        if (removedTransfers > 0 || removedMessages > 0) {
            hT.s(PD.h("Cleaned up stale pending operations: ", removedTransfers, " file transfers, ", removedMessages,
                    " messages"), "msg");
        }
    }

    /**
     * Called with the result of an announce round. A new peer or a change in peer count resets the
     * interval to 30 s and clears the quiet counter. Otherwise the counter grows, and the interval
     * may double under the 60 s and 120 s caps.
     */
    public static final void adjustAnnounceInterval(MeshService service, boolean newPeersFound, boolean peerCountChanged) {
        long previousInterval = service.announceIntervalMs;
        if (!newPeersFound && !peerCountChanged) {
            service.consecutiveNoNewPeers++;
            // Doubling applies only from the third consecutive quiet round. Starting at 30 s,
            // quiet round three gives 60 s and round six gives 120 s; the 60 s branch never raises
            // an interval already at or above 60 s.
            if (service.consecutiveNoNewPeers >= 6 && service.announceIntervalMs < 120000L) {
                service.announceIntervalMs = Math.min(service.announceIntervalMs * 2, 120000L);
                hT.s("Increased announcement interval to " + service.announceIntervalMs / 1000 + "s (stable network)",
                        "msg");
            } else if (service.consecutiveNoNewPeers >= 3 && service.announceIntervalMs < 60000L) {
                service.announceIntervalMs = Math.min(service.announceIntervalMs * 2, 60000L);
                hT.s("Increased announcement interval to " + service.announceIntervalMs / 1000
                        + "s (moderate stability)", "msg");
            }
        } else {
            service.announceIntervalMs = 30000L;
            service.consecutiveNoNewPeers = 0;
        }
        // Example: a quiet round with the counter at 4 and the interval at 60 s changes nothing
        // and writes nothing. A round that resets or doubles the interval, or that saw peers, is
        // saved so the next start within an hour can resume from it.
        if (service.announceIntervalMs != previousInterval || newPeersFound || peerCountChanged) {
            service.persistAnnouncementState();
        }
    }

    /** Parses up to 8 bytes from a hex string; bytes that cannot be parsed stay 0. */
    public static byte[] peerIdToBytes(String hex) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = 0;
        }
        // Example: "0a1b" gives 0x0a, 0x1b and six zero bytes. "0aZZ1b" gives 0x0a, 0x00, 0x1b,
        // because the unparsable pair still uses a slot. An odd last character is ignored, and
        // input beyond 16 hex characters is cut off after the eighth byte.
        for (int i = 0; hex.length() >= 2 && i < 8; i++) {
            String pair = hex.substring(0, 2);
            hT.r(pair, "substring(...)");
            Integer parsed = StringsKt.toIntOrNull(pair, 16);
            Byte value;
            if (parsed != null) {
                value = (byte) parsed.intValue();
            } else {
                value = null;
            }
            if (value != null) {
                bytes[i] = value;
            }
            hex = hex.substring(2);
            hT.r(hex, "substring(...)");
        }
        return bytes;
    }

    public static void sendForwardedMessage(MeshService service, NoghtehaMessage message) {
        service.getClass();
        MessageSender sender = service.messageSender;
        sender.getClass();
        // Empty content is dropped silently. Nothing is sent until the sender's delegate is set, which
        // startServices does, because the sender id comes from it.
        if (message.getContent().length() != 0) {
            RssiMonitor callbacks = sender.delegate;
            String senderId;
            if (callbacks != null) {
                // The sender ID is getPeerId of the delegate's service, so it follows that
                // service's rotation setting and cached ephemeral ID.
                senderId = callbacks.service.getPeerId();
            } else {
                senderId = null;
            }
            if (senderId != null) {
                ContactStore messageType;
                if (sender.delegate != null) {
                    messageType = new ContactStore((byte) 7);
                } else {
                    messageType = null;
                }
                if (messageType != null) {
                    hT.s("sendForwardedMessage: isForwarded=" + message.isForwarded() + ", channel="
                            + message.getChannel(), "msg");
                    // ForwardMessageCoroutine does the sending. It gets the message, the resolved
                    // sender ID, the sender and the message type; this method only logs the
                    // forwarded flag and channel.
                    IU.buf(sender.scope, null, null,
                            new ForwardMessageCoroutine(null, message, senderId, sender, messageType, null), 3);
                }
            }
        }
    }

    /**
     * Sends an announce with our nickname, or with null when no delegate is set. It passes false
     * to sendAnnounce, where announceToAll passes true.
     */
    public final void announceIdentity() {
        MeshDelegate currentDelegate = this.delegate;
        String nickname = currentDelegate != null ? currentDelegate.getNickname() : null;
        messageSender.sendAnnounce(nickname, false);
    }

    /** Our own nickname as the delegate has it; empty while no delegate is set. */
    public final String localNickname() {
        MeshDelegate currentDelegate = this.delegate;
        String nickname = currentDelegate != null ? currentDelegate.getNickname() : null;
        return nickname != null ? nickname : "";
    }

    /**
     * Takes the same path as forwarded messages, except that SendPublicMessageTask receives the
     * content, mentions and channel separately instead of a whole message.
     */
    public final void sendPublicMessage(String content, List mentions, String channel) {
        hT.s(content, "content");
        hT.s(mentions, "mentions");
        MessageSender sender = this.messageSender;
        sender.getClass();
        // Same gating as forwarded messages: empty content or an unset sender delegate means nothing is
        // queued and no error is reported.
        if (content.length() != 0) {
            RssiMonitor callbacks = sender.delegate;
            String senderId;
            if (callbacks != null) {
                senderId = callbacks.service.getPeerId();
            } else {
                senderId = null;
            }
            if (senderId != null) {
                ContactStore messageType;
                if (sender.delegate != null) {
                    messageType = new ContactStore((byte) 7);
                } else {
                    messageType = null;
                }
                if (messageType != null) {
                    IU.buf(sender.scope, null, null,
                            new SendPublicMessageTask(channel, senderId, content, mentions, sender, messageType, null), 3);
                }
            }
        }
    }

    /**
     * No empty-content or sender-ID gate is applied here; whatever rules apply are in
     * MessageSender.sendPrivateMessage.
     */
    public final void sendPrivateMessage(String content, String recipientPeerID, String recipientNickname,
            String messageID) {
        hT.s(content, "content");
        hT.s(recipientPeerID, "recipientPeerID");
        hT.s(recipientNickname, "recipientNickname");
        messageSender.sendPrivateMessage(content, recipientPeerID, recipientNickname, messageID);
    }

    /**
     * Returns at once until the connection manager's Lazy has been built, so calling this early
     * does not create Bluetooth components.
     */
    public final void setLowPowerMode(boolean enabled) {
        if (!connectionManagerLazy.isInitialized()) {
            return;
        }
        ReliableModeController controller = getConnectionManager().powerController;
        // Enabling switches to ULTRA_LOW_POWER only if not already there, tells the transport, and
        // restarts the controller if it is running. Disabling leaves ultra-low mode for the
        // controller's computed mode only when the current mode is ultra-low; any other mode is
        // kept.
        if (enabled) {
            PowerMode current = controller.currentMode;
            PowerMode ultraLowPower = PowerMode.ULTRA_LOW_POWER;
            if (current != ultraLowPower) {
                controller.currentMode = ultraLowPower;
                BluetoothTransport manager = controller.transport;
                if (manager != null) {
                    manager.onPowerModeChanged(ultraLowPower);
                }
                if (controller.isRunning()) {
                    controller.restart();
                }
            }
        } else if (controller.currentMode == PowerMode.ULTRA_LOW_POWER) {
            controller.setMode(controller.computeMode(), true);
        }
    }

    /**
     * Saves rotation_enabled in the identity's encrypted preferences. Rotation is scheduled only
     * when turning it on, and all peers get a fresh announce in both cases.
     */
    public final void setEphemeralRotation(boolean enabled) {
        EphemeralIdentity identity = getEphemeralIdManager();
        TinkEncryptedPreferences prefs = identity.prefs;
        prefs.getClass();
        EncryptedEditor editor = new EncryptedEditor(prefs);
        editor.putBoolean("rotation_enabled", enabled);
        editor.apply();
        hT.s("Ephemeral ID rotation ".concat(enabled ? "enabled" : "disabled"), "message");
        if (enabled) {
            identity.scheduleRotation();
        }
        announceToAll();
    }

    /**
     * Gets the app delegate from MeshModule through the saved holder, but only when no delegate is
     * attached yet. A missing holder means nothing happens, and a failure is only logged so
     * start-up goes on.
     */
    public final void attachPendingDelegate() {
        if (delegate != null) {
            return;
        }
        DelegateHolder holder = this.delegateHolder;
        if (holder == null) {
            return;
        }
        try {
            // Going through setDelegate means the new delegate gets the current peer list right
            // away.
            setDelegate(MeshModule.getMeshDelegate((AppComponents) holder.components));
        } catch (Exception e) {
            PD.t("Failed to attach app delegate: ", e.getMessage(), "msg");
        }
    }

    /**
     * Cancels in two places. The tracker entry is finished with its state's result and removed
     * from the ID index and its group, and the link manager's active job with the same ID is
     * cancelled. Returns false only when neither an entry nor a job existed.
     */
    public final boolean cancelTransfer(String transferId) {
        TransferTracker tracker = getTransferTracker();
        tracker.getClass();
        TransferEntry entry;
        // The lookup and the removal each hold the tracker lock separately, and finish runs
        // between them outside the lock.
        synchronized (tracker.lock) {
            entry = (TransferEntry) tracker.transfersById.get(transferId);
        }
        boolean cancelled = false;
        int removed;
        if (entry == null) {
            removed = 0;
        } else {
            tracker.finish(entry, entry.state.e());
            synchronized (tracker.lock) {
                tracker.transfersById.remove(transferId);
                TransferGroup group = (TransferGroup) tracker.transfersByGroup.get(entry.groupKey);
                if (group != null) {
                    ArrayList entries = group.entries;
                    if (entries != null) {
                        entries.remove(entry);
                    }
                }
                removed = 1;
            }
        }
        BluetoothTransport manager = getConnectionManager();
        manager.getClass();
        PeerLinkManager links = manager.linkManager;
        links.getClass();
        Job job = (Job) links.activeJobs.remove(transferId);
        if (job == null) {
            if (removed == 0) {
                return cancelled;
            }
        } else {
            job.cancel(null);
        }
        return true;
    }

    /**
     * Wipes in this order: sessions, ephemeral identity data, peer fingerprints, favorites,
     * database, encryption data, shared preferences. Failures in the three middle soft steps are
     * only logged. Database, encryption or preference failures make the result false, but the
     * remaining steps still run. Example: favorites fails and everything else succeeds, so the
     * result is true; the database fails, so the last two steps still run and the result is false.
     */
    public final boolean triggerPanicWipe() {
        PanicModeHandler handler = panicHandler;
        handler.getClass();
        boolean success = false;
        try {
            // An exception here reaches only the outer catch, so every later step is skipped and
            // false is returned.
            handler.clearSessions();
            try {
                RssiMonitor callbacks = handler.ephemeralCallback;
                if (callbacks != null) {
                    callbacks.b();
                }
            } catch (Exception e) {
                hT.s("Could not clear ephemeral identity data: " + e.getMessage(), "msg");
            }
            try {
                PeerIdentityCache.Companion.getInstance().clear();
            } catch (Exception e) {
                hT.s("Could not clear peer fingerprints: " + e.getMessage(), "msg");
            }
            try {
                handler.favorites.clearAll();
            } catch (Exception e) {
                hT.s("Could not clear favorites: " + e.getMessage(), "msg");
            }
            boolean failed;
            try {
                DatabaseKeyManager companion = NoghtehaDatabase.Companion;
                companion.clearDatabase(handler.context, true, true);
                failed = false;
            } catch (Exception e) {
                MeshLog.error("PanicModeHandler", "CRITICAL: Could not clear database: " + e.getMessage(), e);
                failed = true;
            }
            try {
                handler.clearEncryptionData();
            } catch (Exception e) {
                MeshLog.error("PanicModeHandler", "CRITICAL: Could not clear encryption data: " + e.getMessage(), e);
                failed = true;
            }
            try {
                handler.clearSharedPreferences();
            } catch (Exception e) {
                MeshLog.error("PanicModeHandler", "CRITICAL: Could not clear SharedPreferences: " + e.getMessage(), e);
                failed = true;
            }
            success = !failed;
        } catch (Exception e) {
            PD.u("PANIC MODE FAILED: ", e.getMessage(), "PanicModeHandler", e);
        }
        return success;
    }

    /**
     * One AtomicBoolean per peer, made on first use, lets only one file-transfer flush run per
     * peer at a time. compareAndSet succeeds only while the flag is false, and the task receives
     * the flag. A call made while the flag is set is logged and dropped, not queued.
     */
    public final void flushPendingFileTransfers(String peerId) {
        MessageSender sender = this.messageSender;
        sender.getClass();
        hT.s(peerId, "peerID");
        ConcurrentHashMap flags = sender.fileFlushFlags;
        FlagSupplier supplier = new FlagSupplier(26);
        Object flag = flags.computeIfAbsent(peerId, new ComputeFunction(8, supplier));
        hT.r(flag, "computeIfAbsent(...)");
        AtomicBoolean inProgress = (AtomicBoolean) flag;
        if (!inProgress.compareAndSet(false, true)) {
            PD.v("Skipping redundant file transfer flush for ", peerId, " (already in progress)", "msg");
        } else {
            IU.buf(sender.scope, null, null, new FlushFileTransfersTask(sender, inProgress, peerId, null), 3);
        }
    }

    /**
     * Returns a signed copy of the packet, or the original packet when encoding fails or the Noise
     * service returns no signature. Exceptions are caught, logged by kind, and also give back the
     * unsigned original, so callers get a packet to send in every one of these cases.
     */
    public final ProtocolPacket signPacket(ProtocolPacket packet) {
        byte type = packet.type;
        try {
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (SignatureException) null;
            }
            // The signature covers the bytes from encodeForSigning, and copyWithSignature attaches
            // it to a new packet.
            byte[] encoded = packet.encodeForSigning();
            if (encoded == null) {
                hT.s("Failed to encode packet type " + ContactStore.nameOf(type) + " for signing, sending unsigned", "msg");
                return packet;
            }
            byte[] signature = getNoiseService().sign(encoded);
            if (signature != null) {
                hT.s("Signed packet type " + ContactStore.nameOf(type) + " (signature " + signature.length + " bytes)",
                        "msg");
                packet = ProtocolPacket.copyWithSignature(packet, signature, (byte) 0, 191);
            } else {
                hT.s("Failed to sign packet type " + ContactStore.nameOf(type) + ", sending unsigned", "msg");
            }
        } catch (InvalidKeyException e) {
            hT.s(PD.k("Invalid key signing packet type ", ContactStore.nameOf(type), ": ", e.getMessage(),
                    ", sending unsigned"), "msg");
        } catch (SignatureException e) {
            hT.s(PD.k("Signature error signing packet type ", ContactStore.nameOf(type), ": ", e.getMessage(),
                    ", sending unsigned"), "msg");
        } catch (GeneralSecurityException e) {
            hT.s(PD.k("Cryptographic error signing packet type ", ContactStore.nameOf(type), ": ", e.getMessage(),
                    ", sending unsigned"), "msg");
        } catch (IllegalStateException e) {
            hT.s(PD.k("Invalid state signing packet type ", ContactStore.nameOf(type), ": ", e.getMessage(),
                    ", sending unsigned"), "msg");
        } catch (IllegalArgumentException e) {
            hT.s(PD.k("Invalid argument signing packet type ", ContactStore.nameOf(type), ": ", e.getMessage(),
                    ", sending unsigned"), "msg");
        } catch (Exception e) {
            String typeName = ContactStore.nameOf(type);
            String simpleName = e.getClass().getSimpleName();
            String message = e.getMessage();
            PD.x(hF0.k("Unexpected error signing packet type ", typeName, ": ", simpleName, " - "), message,
                    ", sending unsigned", "msg");
        }
        return packet;
    }

    /**
     * Announces our identity once per peer and returns early if the peer is already in
     * announcedPeers. It needs the sender delegate and the Noise service, which startServices
     * provides. The payload carries the nickname, the Noise static key and the Ed25519 signing
     * key. The packet is signed when possible, sent through broadcastPacket with no target, and
     * then the peer is recorded as announced.
     */
    public final void sendAnnounceToPeer(String peerID) {
        hT.s(peerID, "peerID");
        MeshDelegate currentDelegate = this.delegate;
        ProtocolPacket signedPacket = null;
        String nickname;
        if (currentDelegate != null) {
            nickname = currentDelegate.getNickname();
        } else {
            nickname = null;
        }
        MessageSender sender = this.messageSender;
        sender.getClass();
        RssiMonitor callbacks = sender.delegate;
        String senderId;
        if (callbacks != null) {
            senderId = callbacks.service.getPeerId();
        } else {
            senderId = null;
        }
        if (senderId != null) {
            RssiMonitor noiseCallbacks = sender.delegate;
            EncryptionHandler noise;
            if (noiseCallbacks != null) {
                noise = noiseCallbacks.service.getNoiseService();
            } else {
                noise = null;
            }
            if (noise != null) {
                RssiMonitor peerCallbacksRef = sender.delegate;
                if (peerCallbacksRef != null) {
                    PeerManager peerManager = peerCallbacksRef.service.getPeerManager();
                    peerManager.getClass();
                    if (peerManager.announcedPeers.contains(peerID)) {
                        return;
                    }
                }
                // With no delegate nickname, a name is built from a random int, so each call
                // without one draws a new name.
                if (nickname == null) {
                    Random.Default.getClass();
                    nickname = eo.i(Random.Default.nextInt(), "noghteh");
                }
                // A missing key or payload ends the method quietly, before anything is sent and
                // before the peer is marked.
                byte[] noiseKey = noise.encryption.getStaticPublicKey();
                if (noiseKey != null) {
                    byte[] signingKey = ((Ed25519PublicKeyParameters) noise.getSigningKeyPair().publicKey).getEncoded();
                    if (signingKey != null) {
                        byte[] payload = new IdentityAnnouncement(nickname, noiseKey, signingKey).encode();
                        if (payload != null) {
                            PacketType.Companion constants = PacketType.Companion;
                            ProtocolPacket packet = new ProtocolPacket((byte) 7, senderId, payload);
                            byte[] encoded = packet.encodeForSigning();
                            if (encoded != null) {
                                byte[] signature = noise.sign(encoded);
                                if (signature != null) {
                                    signedPacket = ProtocolPacket.copyWithSignature(packet, signature, (byte) 0, 191);
                                }
                                // If signing fails, the unsigned packet is still broadcast.
                                if (signedPacket != null) {
                                    packet = signedPacket;
                                }
                            }
                            RssiMonitor broadcastCallbacks = sender.delegate;
                            if (broadcastCallbacks != null) {
                                RoutedPacket routed = new RoutedPacket(packet, null, null, null, 14, null);
                                broadcastPacket(broadcastCallbacks.service, routed);
                            }
                            RssiMonitor trackingCallbacks = sender.delegate;
                            if (trackingCallbacks != null) {
                                PeerManager peerManager = trackingCallbacks.service.getPeerManager();
                                peerManager.getClass();
                                ConcurrentHashMap.KeySetView announced = peerManager.announcedPeers;
                                // The peer is marked only after the send, so an early return above
                                // leaves it open for a later announce.
                                if (!announced.contains(peerID)) {
                                    announced.add(peerID);
                                }
                            }
                            hT.s(PD.j("Sent iOS-compatible signed TLV peer announce to ", peerID, " (", payload.length,
                                    " bytes)"), "msg");
                            try {
                                // Tracking for sync is best-effort: an exception is logged and
                                // does not undo the announce.
                                RssiMonitor syncCallbacks = sender.delegate;
                                if (syncCallbacks != null) {
                                    syncCallbacks.trackPacket(packet);
                                }
                            } catch (Exception e) {
                                PD.t("Failed to track peer announce for sync: ", e.getMessage(), "msg");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On API 26+ this builds the WiFi Aware capable transport over the mesh transport, sets it up,
     * and attaches its listener before storing it. Any failure leaves compositeTransport null, and
     * broadcastPacket and startServices then use the connection manager alone.
     */
    public final void initCompositeTransport() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                ConnectionManager transport = new ConnectionManager(context, this, getMeshTransport());
                transport.setUp();
                transport.listener = new RssiMonitor(this, 2);
                // Assigned last, so a transport whose setUp threw is not stored.
                compositeTransport = transport;
            } catch (SecurityException e) {
                PD.t("Security permission denied for CompositeTransport: ", e.getMessage(), "msg");
                compositeTransport = null;
            } catch (IllegalStateException e) {
                PD.t("Invalid state initializing CompositeTransport: ", e.getMessage(), "msg");
                compositeTransport = null;
            } catch (Exception e) {
                PD.w("Unexpected error initializing CompositeTransport: ", e.getClass().getSimpleName(), " - ",
                        e.getMessage(), "msg");
                compositeTransport = null;
            }
        }
    }

    /**
     * Uses the same per-peer guard as file-transfer flushes but its own flag map, so a message
     * flush and a file flush for the same peer can run together.
     */
    public final void flushPendingMessages(String peerId) {
        MessageSender sender = this.messageSender;
        sender.getClass();
        hT.s(peerId, "peerID");
        ConcurrentHashMap flags = sender.messageFlushFlags;
        FlagSupplier supplier = new FlagSupplier(27);
        Object flag = flags.computeIfAbsent(peerId, new ComputeFunction(9, supplier));
        hT.r(flag, "computeIfAbsent(...)");
        AtomicBoolean inProgress = (AtomicBoolean) flag;
        if (!inProgress.compareAndSet(false, true)) {
            PD.v("Skipping redundant message flush for ", peerId, " (flush already in progress)", "msg");
        } else {
            IU.buf(sender.scope, null, null, new FlushMessagesTask(sender, inProgress, peerId, null), 3);
        }
    }

    /**
     * The first call builds the connection manager through its Lazy; setLowPowerMode checks
     * isInitialized so that it does not trigger this build.
     */
    public final BluetoothTransport getConnectionManager() {
        return (BluetoothTransport) connectionManagerLazy.getValue();
    }

    public final EncryptionHandler getNoiseService() {
        return (EncryptionHandler) noiseServiceLazy.getValue();
    }

    /**
     * The first caller wins the start flag; later callers only try to attach a pending delegate
     * and get true. The full run goes in order: one-time lazy setup, callback wiring, delegate
     * attach, scope renewal, courier, session manager, peer restore and self-removal, relay,
     * sender, registry, announce-state restore, then Bluetooth. WiFi Aware and the periodic jobs
     * start only if Bluetooth started.
     */
    public final boolean startServices() {
        if (!servicesStarted.compareAndSet(false, true)) {
            attachPendingDelegate();
            return true;
        }
        restartCounter.incrementAndGet();
        // Double-checked: the volatile flag skips the lock on later starts, and the second check
        // inside synchronized(this) keeps two threads from both building the components.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    long startTime = System.currentTimeMillis();
                    EncryptionHandler noise = getNoiseService();
                    CallbackHolder sessionCallback = new CallbackHolder(this, 0);
                    noise.encryption.callback = sessionCallback;
                    EphemeralIdentity identity = getEphemeralIdManager();
                    String fingerprint = (String) fingerprintLazy.getValue();
                    identity.getClass();
                    hT.s(fingerprint, "fingerprint");
                    // With rotation on, the current ephemeral ID goes to the session manager, peer
                    // registry, mesh transport and connection manager, so all four start with the
                    // same ID.
                    if (getEphemeralIdManager().isRotationEnabled()) {
                        String ephemeralId = getEphemeralIdManager().getPeerId();
                        getSessionManager().setEphemeralId(ephemeralId);
                        getPeers().setEphemeralId(ephemeralId);
                        getMeshTransport().setEphemeralId(ephemeralId);
                        getConnectionManager().updateEphemeralId(ephemeralId);
                        hT.s("Set initial ephemeral ID for packet matching: " + AddressFormatter.prefix(8, ephemeralId)
                                + "...", "msg");
                    }
                    getEphemeralIdManager().onRotated = new MeshCallbackDispatcher(this, 0);
                    initCompositeTransport();
                    String staticPeerId = getStaticPeerId();
                    CoroutineScope serviceScope = getServiceScope();
                    RssiMonitor syncCallbacks = new RssiMonitor(this, 3);
                    // The sync client is keyed on the static peer ID and gets the service scope as
                    // it is at this moment.
                    this.syncClient = new SyncClient(staticPeerId, serviceScope, syncCallbacks);
                    // Made only once and kept across restarts; it takes the foregroundConfig set
                    // at that time.
                    if (this.foregroundManager == null) {
                        Context foregroundContext = this.context;
                        ServiceSupplier foregroundSupplier = new ServiceSupplier(this, 6);
                        RssiMonitor foregroundCallbacks = this.transportCallbacks;
                        ForegroundManager newForeground = new ForegroundManager(foregroundContext, foregroundSupplier,
                                foregroundCallbacks);
                        newForeground.config = foregroundConfig;
                        this.foregroundManager = newForeground;
                    }
                    ((PeerScanner) peerScannerLazy.getValue()).listener = new CallbackHolder(this, 1);
                    SyncClient client = this.syncClient;
                    if (client != null) {
                        client.onSyncRequest = new RssiMonitor(this, 4);
                    }
                    initialized = true;
                    hT.s("Lazy components initialized in " + (System.currentTimeMillis() - startTime) + "ms", "msg");
                }
            }
        }
        // Set on every start, outside the one-time block; a failure is only logged.
        try {
            BluetoothTransport linkOwner = getConnectionManager();
            MeshCallbackDispatcher resolver = new MeshCallbackDispatcher(this, 1);
            linkOwner.getClass();
            PeerLinkManager links = linkOwner.linkManager;
            links.getClass();
            links.nicknameResolver = resolver;
        } catch (Exception e) {
            PD.t("Failed to set nickname resolver: ", e.getMessage(), "msg");
        }
        // These callbacks are installed again on every start, each pointing back at this service,
        // and all of them are in place before the delegate is attached and Bluetooth is started
        // below.
        getConnectionManager().connectionTracker.callback = new MeshCallbackDispatcher(this, 2);
        getPeerManager().onPeerListChanged = new RssiMonitor(this, 5);
        getMeshTransport().service = new RssiMonitor(this, 6);
        getSettings().listener = new RssiMonitor(this, 7);
        getConnectionManager().peerEventCallback = new MeshCallbackDispatcher(this, 3);
        getPeers().currentPeerCallback = new RssiMonitor(this, 8);
        getSessionManager().delegate = new MeshSessionDelegate(this);
        getConnectionManager().packetCallback = new RssiMonitor(this, 9);
        RssiMonitor senderCallbacks = new RssiMonitor(this, 10);
        MessageSender meshSender = this.messageSender;
        // Setting the sender's delegate unblocks sendPublicMessage, sendForwardedMessage,
        // sendReadReceipt, sendEncryptedChannelMessage and sendAnnounceToPeer; each of them
        // returns quietly while it is null.
        meshSender.delegate = senderCallbacks;
        meshSender.actionDispatcher = new ActionDispatcher3(2, this);
        RssiMonitor routingCallbacks = new RssiMonitor(this, 11);
        this.routingTable.callback = routingCallbacks;
        RssiMonitor panicCallbacks = new RssiMonitor(this, 12);
        panicHandler.ephemeralCallback = panicCallbacks;
        getRelayManager().listener = new RssiMonitor(this, 13);
        PeerRegistry peers = getPeers();
        getSessionManager();
        peers.getClass();
        attachPendingDelegate();
        PD.v("Starting Bluetooth mesh service with peer ID: ", AddressFormatter.prefix(8, getStaticPeerId()), "...",
                "msg");
        // Under stateLock the service scope is replaced when the check on the current one fails;
        // later getServiceScope calls return the new scope.
        synchronized (stateLock) {
            CoroutineScope currentScope = (CoroutineScope) scopeHolder.get();
            hT.p(currentScope);
            if (!Jx.pos(currentScope)) {
                CoroutineDispatcher defaultDispatcher = wA.b;
                CoroutineDispatcher ioDispatcher = ky.f;
                Job job = SupervisorKt.SupervisorJob(null);
                ioDispatcher.getClass();
                CoroutineScope newScope = Jx.f(ioDispatcher.plus(job));
                scopeHolder.set(newScope);
            }
        }
        // The courier runs beside the mesh on the service scope.
        if (this.courier == null) {
            this.courier = new KeyStore2(this.context, this, this.peerCallbacks);
        }
        // start runs on every pass, using the courier made the first time.
        this.courier.start();
        // Session manager restart: a new scope if needed, and a new 200-slot queue if the old one
        // is closed for sending. The process and timeout jobs are then cancelled and launched
        // again, so a restart does not leave older copies running beside the new ones.
        SessionManager sessions = getSessionManager();
        synchronized (sessions.lock) {
            if (!Jx.pos(sessions.scope)) {
                CoroutineDispatcher defaultDispatcher = wA.b;
                CoroutineDispatcher ioDispatcher = ky.f;
                Job job = SupervisorKt.SupervisorJob(null);
                ioDispatcher.getClass();
                sessions.scope = Jx.f(ioDispatcher.plus(job));
            }
        }
        if (sessions.queue.isClosedForSend()) {
            // With SUSPEND, a sender waits for space rather than dropping an item once 200 are
            // queued.
            sessions.queue = ChannelKt.Channel(200, BufferOverflow.SUSPEND, null);
        }
        QueueBridge bridge = new QueueBridge(sessions);
        sessions.processor.callback = bridge;
        Job processJob = sessions.processJob;
        if (processJob != null) {
            processJob.cancel(null);
        }
        sessions.processJob = IU.buf(sessions.scope, null, null, new SessionProcessTask(sessions, null), 3);
        Job timeoutJob = sessions.timeoutJob;
        if (timeoutJob != null) {
            timeoutJob.cancel(null);
        }
        sessions.timeoutJob = IU.buf(sessions.scope, null, null, new SessionTimeoutTask(sessions, null), 3);
        // The cleanup-retry and stale-sweep loops are launched only together with a new scope, so
        // a manager whose scope passes the check keeps its existing loops.
        PeerManager peerManager = getPeerManager();
        peerManager.getClass();
        MeshLog.info("PeerManager", "Starting PeerManager");
        synchronized (peerManager.lock) {
            if (!Jx.pos(peerManager.scope)) {
                MeshLog.info("PeerManager", "ManagerScope was cancelled, creating new scope for restart");
                CoroutineDispatcher defaultDispatcher = wA.b;
                CoroutineDispatcher ioDispatcher = ky.f;
                Job job = SupervisorKt.SupervisorJob(null);
                ioDispatcher.getClass();
                peerManager.scope = Jx.f(ioDispatcher.plus(job));
                IU.buf(peerManager.scope, null, null, new CleanupRetryLoop(peerManager, null), 3);
                IU.buf(peerManager.scope, null, null, new StaleSweepLoop(peerManager, null), 3);
            }
        }
        // Peer restore is skipped when there are no prefs. With a context, a reported pending wipe
        // clears all peers and skips the restore, while a failure of that check is only logged and
        // the restore goes on.
        SharedPreferences prefs = (SharedPreferences) peerManager.lazyPrefs.getValue();
        restore: {
            if (prefs != null) {
                Context peerContext = peerManager.context;
                if (peerContext != null) {
                    try {
                        CoroutineScope wipeScope = PanicWiper.scope;
                        if (Backoff.isWipeInterrupted(peerContext)) {
                            MeshLog.warn("PeerManager",
                                    "SECURITY: Wipe in progress - skipping peer restoration to prevent stale data");
                            peerManager.clearAll();
                            break restore;
                        }
                    } catch (Exception e) {
                        MeshLog.warn("PeerManager", "Failed to check wipe status: " + e.getMessage());
                    }
                }
                try {
                    long lastPersist = prefs.getLong("last_persist_timestamp", 0L);
                    long now = System.currentTimeMillis();
                    // Saved peers are used only if written within 30 minutes (1800000 ms).
                    // Example: saved 20 minutes ago, they are restored; saved 31 minutes ago, or
                    // with timestamp 0, the restore is skipped.
                    if (lastPersist == 0L || now - lastPersist > 1800000L) {
                        MeshLog.debug("PeerManager", "Persisted peer state expired or not found, skipping restore");
                        break restore;
                    }
                    String json = prefs.getString("connected_peers_json", null);
                    if (json == null) {
                        break restore;
                    }
                    JSONArray array = new JSONArray(json);
                    int length = array.length();
                    int restored = 0;
                    // Each entry is restored on its own: a bad entry is logged and skipped, and an
                    // ID already in the map is not overwritten. A missing lastSeen becomes now,
                    // missing keys stay null, and keys decode with Base64.NO_WRAP (flag 2).
                    for (int index = 0; index < length; index++) {
                        try {
                            JSONObject peerJson = array.getJSONObject(index);
                            String id = peerJson.getString("id");
                            String nickname = peerJson.getString("nickname");
                            long lastSeen = peerJson.optLong("lastSeen", now);
                            boolean verified = peerJson.optBoolean("isVerified", false);
                            String noiseKeyBase64 = peerJson.optString("noisePublicKey", null);
                            byte[] noiseKey = noiseKeyBase64 != null ? Base64.decode(noiseKeyBase64, 2) : null;
                            String signingKeyBase64 = peerJson.optString("signingPublicKey", null);
                            byte[] signingKey = signingKeyBase64 != null ? Base64.decode(signingKeyBase64, 2) : null;
                            ConcurrentHashMap knownPeers = peerManager.peers;
                            if (!knownPeers.containsKey(id)) {
                                hT.p(id);
                                hT.p(nickname);
                                knownPeers.put(id,
                                        new PeerInfo(id, nickname, false, false, noiseKey, signingKey, verified, lastSeen));
                                restored++;
                            }
                        } catch (Exception e) {
                            MeshLog.warn("PeerManager", "Failed to restore peer at index " + index + ": " + e.getMessage());
                        }
                    }
                    // Listeners are told once, after the loop, and only if at least one peer was
                    // added.
                    if (restored > 0) {
                        MeshLog.info("PeerManager", "Restored " + restored + " peers from SharedPreferences");
                        peerManager.notifyPeerListChanged();
                    }
                } catch (Exception e) {
                    MeshLog.warn("PeerManager", "Failed to restore persisted peers: " + e.getMessage());
                }
            }
        }
        // Self-removal: any entry under our static ID or current ephemeral ID, or carrying our own
        // Noise static key, is removed from peers, metadata, the announced set and fingerprints,
        // so this device does not list itself after a restore or wipe.
        PeerManager selfCheck = getPeerManager();
        String staticId = getStaticPeerId();
        ServiceSupplier ephemeralIdSupplier = new ServiceSupplier(this, 0);
        byte[] ownStaticKey = getNoiseService().encryption.getStaticPublicKey();
        selfCheck.getClass();
        hT.s(staticId, "staticID");
        selfCheck.localPeerID = staticId;
        selfCheck.ephemeralIdSupplier = ephemeralIdSupplier;
        selfCheck.localFingerprint = ownStaticKey;
        MeshLog.info("PeerManager",
                "POST-WIPE FIX: Self-identity configured (static=" + AddressFormatter.prefix(8, staticId) + "...)");
        String ownStaticId = selfCheck.localPeerID;
        ServiceSupplier ownSupplier = selfCheck.ephemeralIdSupplier;
        // The ephemeral ID comes from the supplier just installed. Null IDs are skipped, and the
        // set keeps one copy when the static and ephemeral IDs are equal.
        String[] ownIds = {ownStaticId, ownSupplier != null ? (String) ownSupplier.invoke() : null};
        LinkedHashSet ownIdSet = new LinkedHashSet<>();
        for (int i = 0; i < 2; i++) {
            String ownId = ownIds[i];
            if (ownId != null) {
                ownIdSet.add(ownId);
            }
        }
        Iterator selfIterator = ownIdSet.iterator();
        int removedSelf = 0;
        while (selfIterator.hasNext()) {
            String ownId = (String) selfIterator.next();
            if (selfCheck.peers.containsKey(ownId)) {
                selfCheck.peers.remove(ownId);
                selfCheck.peerMetadata.remove(ownId);
                selfCheck.announcedPeers.remove(ownId);
                selfCheck.fingerprints.forgetPeer(ownId);
                MeshLog.info("PeerManager",
                        "POST-WIPE FIX: Removed self from peers map: " + AddressFormatter.prefix(8, ownId) + "...");
                removedSelf = 1;
            }
        }
        byte[] ownKey = selfCheck.localFingerprint;
        if (ownKey != null) {
            Set entries = selfCheck.peers.entrySet();
            hT.r(entries, "<get-entries>(...)");
            Iterable iterable = (Iterable) entries;
            ArrayList matches = new ArrayList<>();
            // Matches are collected first and removed afterwards, so the map is not changed while
            // its entry set is being walked.
            for (Object entry : iterable) {
                byte[] peerKey = ((PeerInfo) ((Map.Entry) entry).getValue()).noisePublicKey;
                if (peerKey != null && Arrays.equals(peerKey, ownKey)) {
                    matches.add(entry);
                }
            }
            int capacity = CollectionsKt.collectionSizeOrDefault(matches, 10);
            ArrayList matchingIds = new ArrayList<>(capacity);
            for (Map.Entry entry : (ArrayList<Map.Entry>) matches) {
                matchingIds.add((String) entry.getKey());
            }
            for (String matchingId : (ArrayList<String>) matchingIds) {
                selfCheck.peers.remove(matchingId);
                selfCheck.peerMetadata.remove(matchingId);
                selfCheck.announcedPeers.remove(matchingId);
                PeerIdentityCache fingerprints = selfCheck.fingerprints;
                hT.p(matchingId);
                fingerprints.forgetPeer(matchingId);
                MeshLog.info("PeerManager", "POST-WIPE FIX: Removed self (by Noise key) from peers map: "
                        + AddressFormatter.prefix(8, matchingId) + "...");
                removedSelf = 1;
            }
        }
        // The peer-list listener fires once, however many self entries were removed.
        if (removedSelf != 0) {
            selfCheck.notifyPeerListChanged();
        }
        // Relay manager, sender scope and peer registry start only after peer state has been
        // settled above.
        getRelayManager().start();
        MessageSender restartSender = this.messageSender;
        // The sender gets a new scope only when the check on its current one fails; its send tasks
        // run with this scope.
        if (!Jx.pos(restartSender.scope)) {
            CoroutineDispatcher defaultDispatcher = wA.b;
            CoroutineDispatcher ioDispatcher = ky.f;
            restartSender.scope = PD.e(ioDispatcher, ioDispatcher);
            MeshLog.debug("MeshMessageSender", "MeshMessageSender started with new scope");
        }
        getPeers().start();
        int restoredState;
        // Announce state is used only if saved within the last hour (3600000 ms). The interval is
        // clamped to 30..60 s, the counter to 0..100 and the peer count to 0..1000. Example: a
        // saved 120000 ms becomes 60000 ms, and a saved 10000 ms becomes 30000 ms.
        try {
            long savedAt = ((SharedPreferences) announcementPrefs.getValue()).getLong("announcement_state_timestamp", 0L);
            long now = System.currentTimeMillis();
            if (savedAt != 0L && now - savedAt <= 3600000L) {
                long savedInterval = ((SharedPreferences) announcementPrefs.getValue())
                        .getLong("announcement_interval_ms", 30000L);
                int savedNoNewPeers = ((SharedPreferences) announcementPrefs.getValue())
                        .getInt("consecutive_no_new_peers", 0);
                int savedPeerCount = ((SharedPreferences) announcementPrefs.getValue())
                        .getInt("last_known_peer_count", 0);
                announceIntervalMs = RangesKt.coerceIn(savedInterval, 30000L, 60000L);
                consecutiveNoNewPeers = RangesKt.coerceIn(savedNoNewPeers, 0, 100);
                lastKnownPeerCount = RangesKt.coerceIn(savedPeerCount, 0, 1000);
                MeshLog.debug("BluetoothMeshService",
                        "Restored announcement state: interval=" + announceIntervalMs / 1000 + "s, consecutiveNoNew="
                        + consecutiveNoNewPeers + ", lastPeerCount=" + lastKnownPeerCount);
                restoredState = 1;
            } else {
                MeshLog.debug("BluetoothMeshService", "Announcement state expired or not found, using defaults");
                restoredState = 0;
            }
        } catch (Exception e) {
            MeshLog.warn("BluetoothMeshService", "Failed to restore announcement state: " + e.getMessage());
            restoredState = 0;
        }
        if (restoredState != 0) {
            MeshLog.info("BluetoothMeshService", "Restored announcement state: interval=" + announceIntervalMs / 1000 + "s");
        } else {
            MeshLog.info("BluetoothMeshService", "Using default announcement interval: " + announceIntervalMs / 1000 + "s");
        }
        // serviceActive is applied before the start attempt, whether or not Bluetooth then starts.
        getConnectionManager().setActive(this.serviceActive);
        BluetoothTransport manager = getConnectionManager();
        AtomicBoolean managerActive = manager.active;
        MeshLog.info("BluetoothConnectionManager", "Starting power-optimized Bluetooth services...");
        int started;
        // Bluetooth needs both permissions and an enabled adapter. If either is missing, started
        // stays 0 without an exception, and the method falls through to its failure exit.
        if (!manager.permissionChecker.hasPermissions()) {
            MeshLog.error("BluetoothConnectionManager", "Missing Bluetooth permissions");
            started = 0;
        } else {
            BluetoothAdapter adapter = manager.bluetoothAdapter;
            if (adapter != null && adapter.isEnabled()) {
                try {
                    // Counts every attempt that reaches this point, including ones that fail
                    // below.
                    manager.startCount.incrementAndGet();
                    CoroutineScope connectionScope = (CoroutineScope) manager.scopeRef.get();
                    hT.p(connectionScope);
                    if (!Jx.pos(connectionScope)) {
                        MeshLog.info("BluetoothConnectionManager",
                                "ConnectionScope was cancelled, creating new scope for restart");
                        CoroutineDispatcher defaultDispatcher = wA.b;
                        CoroutineDispatcher ioDispatcher = ky.f;
                        Job job = SupervisorKt.SupervisorJob(null);
                        ioDispatcher.getClass();
                        // A renewed connection scope also carries the manager's exception handler.
                        manager.setScope(Jx.f(ioDispatcher.plus(job).plus(manager.exceptionHandler)));
                    }
                    managerActive.set(true);
                    manager.startServers();
                    IU.buf(manager.getScope(), null, null, new BatteryMonitorCollector(manager, null), 3);
                    started = 1;
                } catch (Exception e) {
                    MeshLog.error("BluetoothConnectionManager", "Failed to start Bluetooth services: " + e.getMessage());
                    // On failure the active flag is cleared again, so the manager is not left
                    // marked active.
                    managerActive.set(false);
                    started = 0;
                }
            } else {
                MeshLog.error("BluetoothConnectionManager", "Bluetooth is not enabled");
                started = 0;
            }
        }
        // Everything below needs Bluetooth running; WiFi Aware is only tried as an addition to it.
        if (started != 0) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
                ConnectionManager transport = this.compositeTransport;
                if (transport != null) {
                    AtomicBoolean transportActive = transport.active;
                    // An already active composite transport is left as it is, with a warning.
                    // Otherwise it is marked active before its scope is checked and renewed.
                    if (transportActive.get()) {
                        MeshLog.warn("CompositeTransport", "Composite transport already active");
                    } else {
                        MeshLog.debug("CompositeTransport", "Starting composite transport");
                        transportActive.set(true);
                        if (!Jx.pos(transport.scope)) {
                            MeshLog.info("CompositeTransport", "Scope was cancelled, creating new scope for restart");
                            CoroutineDispatcher defaultDispatcher = wA.b;
                            CoroutineDispatcher ioDispatcher = ky.f;
                            transport.scope = PD.e(ioDispatcher, ioDispatcher);
                        }
                        if (sdkInt >= 26) {
                            WifiAwareConnector wifiAware = transport.wifiAware;
                            if (wifiAware != null) {
                                // WiFi Aware starts only when available and not yet active. After
                                // startSession, its discovery, connection and health tasks are
                                // launched on its scope.
                                if (!wifiAware.available.get()) {
                                    MeshLog.warn("WifiAwareTransport", "WiFi Aware not available, cannot start");
                                } else {
                                    AtomicBoolean wifiActive = wifiAware.active;
                                    if (wifiActive.get()) {
                                        MeshLog.warn("WifiAwareTransport", "WiFi Aware transport already active");
                                    } else {
                                        AtomicReference wifiScopeRef = wifiAware.scopeRef;
                                        CoroutineScope wifiScope = (CoroutineScope) wifiScopeRef.get();
                                        hT.p(wifiScope);
                                        if (!Jx.pos(wifiScope)) {
                                            MeshLog.info("WifiAwareTransport",
                                                    "WiFi Aware scope was cancelled, creating new scope for restart");
                                            CoroutineDispatcher dispatcher = PeerConnection.dispatcher;
                                            Job job = SupervisorKt.SupervisorJob(null);
                                            dispatcher.getClass();
                                            wifiScopeRef.set(Jx.f(dispatcher.plus(job).plus(wifiAware.exceptionHandler)));
                                        }
                                        wifiActive.set(true);
                                        wifiAware.startSession();
                                        IU.buf(wifiAware.getScope(), null, null, new WifiAwareDiscoveryTask(wifiAware, null), 3);
                                        IU.buf(wifiAware.getScope(), null, null, new WifiAwareConnectionTask(wifiAware, null), 3);
                                        IU.buf(wifiAware.getScope(), null, null, new WifiAwareHealthTask(wifiAware, null), 3);
                                    }
                                }
                            }
                        }
                    }
                }
                ConnectionManager statusTransport = this.compositeTransport;
                MeshLog.info("BluetoothMeshService",
                        "Transport status: "
                        + (statusTransport != null && statusTransport.isWifiAwareActive() ? "WiFi Aware ACTIVE"
                                : "WiFi Aware unavailable")
                        + " + BLE");
            }
            // The announce, maintenance and pending-cleanup jobs all get the service scope, so
            // replacing or cancelling that scope affects all three.
            IU.buf(getServiceScope(), null, null, new PeriodicAnnounceTask(this, null), 3);
            MeshLog.debug("BluetoothMeshService",
                    "Started periodic broadcast announcements (interval=" + announceIntervalMs / 1000 + "s)");
            IU.buf(getServiceScope(), null, null, new PeriodicMaintenanceTask(this, null), 3);
            IU.buf(getServiceScope(), null, null, new PendingCleanupTask(this, null), 3);
            MeshLog.debug("BluetoothMeshService", "Started periodic pending operations cleanup (every 5 minutes)");
            // New sync-loop and cleanup jobs replace the ones stored from an earlier start; the
            // stored jobs are handled first.
            SyncClient client = this.syncClient;
            if (client != null) {
                Job syncJob = client.syncJob;
                if (syncJob != null) {
                    DT0.q(syncJob);
                }
                CoroutineDispatcher defaultDispatcher = wA.b;
                CoroutineDispatcher ioDispatcher = ky.f;
                SyncLoopTask loopTask = new SyncLoopTask(client, null);
                client.syncJob = IU.buf(client.scope, ioDispatcher, null, loopTask, 2);
                Job cleanupJob = client.cleanupJob;
                if (cleanupJob != null) {
                    DT0.q(cleanupJob);
                }
                SyncCleanupTask cleanupTask = new SyncCleanupTask(client, null);
                client.cleanupJob = IU.buf(client.scope, ioDispatcher, null, cleanupTask, 2);
            }
            ForegroundManager foreground = this.foregroundManager;
            // Started only when not running: stopRequested is cleared, a fresh 512-slot event
            // channel is made, and new event and worker jobs are stored.
            if (foreground != null && !foreground.running) {
                foreground.stopRequested = false;
                foreground.running = true;
                kotlinx.coroutines.channels.Channel events = foreground.events = ChannelKt.Channel(512, BufferOverflow.SUSPEND, null);
                CoroutineScope foregroundScope = foreground.getScope();
                CoroutineDispatcher defaultDispatcher = wA.b;
                foreground.eventJob = IU.buf(foregroundScope, ky.f, null, new ForegroundEventTask(foreground, events, null), 2);
                foreground.workerJob = IU.buf(foreground.getScope(), foreground.workerDispatcher, null,
                        new ForegroundWorkerTask(foreground, null), 2);
            }
            return true;
        }
        // Reached only when Bluetooth did not start. The flag is cleared so the next call runs the
        // whole sequence again, while initialized stays true and the one-time setup is not
        // repeated.
        servicesStarted.set(false);
        MeshLog.error("BluetoothMeshService", "Failed to start Bluetooth services");
        return false;
    }

    public final EphemeralIdentity getEphemeralIdManager() {
        return (EphemeralIdentity) ephemeralIdManagerLazy.getValue();
    }

    public final TransferTracker getTransferTracker() {
        return (TransferTracker) transferTrackerLazy.getValue();
    }

    public final PacketRelayManager getRelayManager() {
        return (PacketRelayManager) relayManagerLazy.getValue();
    }

    /**
     * When one peer ID turns up on a second address, the connection on the older address is
     * released and the new one is kept; a release failure is only logged.
     */
    public final void handleDuplicatePeer(String supersededAddress, String peerId, String newAddress) {
        String supersededShort = AddressFormatter.suffix(8, supersededAddress);
        String peerShort = AddressFormatter.prefix(8, peerId);
        String newShort = AddressFormatter.suffix(8, newAddress);
        eo.z(hF0.k("DUPLICATE PEER: releasing ", supersededShort, " - peer ", peerShort, " now reachable on "), newShort,
                "msg");
        try {
            getConnectionManager().connectionTracker.releaseConnection(supersededAddress);
        } catch (Exception e) {
            PD.t("Failed to release superseded connection: ", e.getMessage(), "msg");
        }
    }

    /**
     * Forwards to the registry's currentPeerCallback, which startServices sets; before that,
     * nothing happens.
     */
    public final void updateCurrentPeer(String peerID) {
        hT.s(peerID, "peerID");
        RssiMonitor currentPeer = getPeers().currentPeerCallback;
        if (currentPeer != null) {
            currentPeer.handlePeer(peerID);
        }
    }

    public final PeerRegistry getPeers() {
        return (PeerRegistry) peersLazy.getValue();
    }

    /**
     * With rotation on, the ephemeral ID is read once and cached until onEphemeralIdRotated clears
     * it. With rotation off, the static ID is read on each call and not cached.
     */
    public final String getPeerId() {
        String peerId = this.cachedPeerId;
        if (peerId == null) {
            if (getEphemeralIdManager().isRotationEnabled()) {
                peerId = getEphemeralIdManager().getPeerId();
                this.cachedPeerId = peerId;
            } else {
                peerId = getStaticPeerId();
            }
        }
        return peerId;
    }

    public final String getStaticPeerId() {
        return (String) staticIdLazy.getValue();
    }

    public final void sendReadReceipt(String messageID, String recipientPeerID, String readerNickname) {
        hT.s(messageID, "messageID");
        hT.s(recipientPeerID, "recipientPeerID");
        hT.s(readerNickname, "readerNickname");
        MessageSender sender = this.messageSender;
        sender.getClass();
        RssiMonitor callbacks = sender.delegate;
        String senderId;
        if (callbacks != null) {
            senderId = callbacks.service.getPeerId();
        } else {
            senderId = null;
        }
        // The receipt is queued only when the sender's delegate is set; otherwise the call returns without
        // sending.
        if (senderId != null) {
            RssiMonitor receiptCallbacks = sender.delegate;
            ContactStore messageType;
            if (receiptCallbacks != null) {
                messageType = new ContactStore((byte) 7);
            } else {
                messageType = null;
            }
            if (messageType != null) {
                // The receipt also needs the Noise service from the delegate's service. The task
                // gets it together with the message and recipient IDs, the sender, the sender ID
                // and the message type.
                EncryptionHandler noise;
                if (receiptCallbacks != null) {
                    noise = receiptCallbacks.service.getNoiseService();
                } else {
                    noise = null;
                }
                if (noise != null) {
                    IU.buf(sender.scope, null, null,
                            new SendReadReceiptTask(messageID, recipientPeerID, noise, sender, senderId, messageType, null),
                            3);
                }
            }
        }
    }

    /**
     * Stores the delegate; null clears it. A non-null delegate gets the active peers at once,
     * unless the list is empty.
     */
    public final void setDelegate(MeshDelegate newDelegate) {
        this.delegate = newDelegate;
        if (newDelegate != null) {
            List peerList = getPeerManager().getActivePeers();
            if (!peerList.isEmpty()) {
                eo.y("Pushing current peer list to new delegate: ", peerList.size(), " peers", "msg");
                newDelegate.didUpdatePeerList(peerList);
            }
        }
    }

    /**
     * The answer comes only from the Noise service's hasSession; no transport link is checked
     * here.
     */
    public final boolean hasPeerConnection(String peerID) {
        hT.s(peerID, "peerID");
        return getNoiseService().hasSession(peerID);
    }

    public final SessionManager getSessionManager() {
        return (SessionManager) sessionManagerLazy.getValue();
    }

    public final MeshSettings getSettings() {
        return (MeshSettings) settingsLazy.getValue();
    }

    public final PeerInfo getPeer(String peerID) {
        hT.s(peerID, "peerID");
        return getPeerManager().getPeer(peerID);
    }

    /**
     * SendPacketTask does the sending with the recipient ID, this service and the packet, using
     * the current service scope.
     */
    public final void dispatchPacket(ProtocolPacket packet, String recipientId) {
        IU.buf(getServiceScope(), null, null, new SendPacketTask(recipientId, this, packet, null), 3);
    }

    /**
     * Saves interval, quiet counter, peer count and a timestamp in one edit. startServices ignores
     * these values once the timestamp is over an hour old, and a write failure is only logged.
     */
    public final void persistAnnouncementState() {
        try {
            ((SharedPreferences) announcementPrefs.getValue()).edit().putLong("announcement_interval_ms", announceIntervalMs)
                    .putInt("consecutive_no_new_peers", consecutiveNoNewPeers)
                    .putInt("last_known_peer_count", lastKnownPeerCount)
                    .putLong("announcement_state_timestamp", System.currentTimeMillis()).apply();
        } catch (Exception e) {
            PD.t("Failed to persist announcement state: ", e.getMessage(), "msg");
        }
    }

    public final PeerManager getPeerManager() {
        return (PeerManager) peerManagerLazy.getValue();
    }

    public final LinkedHashMap getPeerSnapshot() {
        return getPeerManager().getPeerSnapshot();
    }

    /**
     * After an ephemeral ID rotation: the cached peer ID is dropped, so getPeerId reads the new
     * one, and every peer gets a fresh announce under it.
     */
    public final void onEphemeralIdRotated() {
        cachedPeerId = null;
        announceToAll();
    }

    public final void announceToAll() {
        MeshDelegate currentDelegate = this.delegate;
        String nickname = currentDelegate != null ? currentDelegate.getNickname() : null;
        messageSender.sendAnnounce(nickname, true);
    }

    /**
     * An empty payload is dropped. Otherwise the same sender-delegate gate as the other send paths
     * applies, and SendChannelMessageTask gets the payload and channel.
     */
    public final void sendEncryptedChannelMessage(byte[] encryptedPayload, String channel) {
        hT.s(encryptedPayload, "encryptedPayload");
        hT.s(channel, "channel");
        MessageSender sender = this.messageSender;
        sender.getClass();
        if (encryptedPayload.length != 0) {
            hT.s(PD.j("sendEncryptedChannelMessage called for channel=", channel, ", payload=", encryptedPayload.length,
                    " bytes"), "msg");
            RssiMonitor callbacks = sender.delegate;
            String senderId;
            if (callbacks != null) {
                senderId = callbacks.service.getPeerId();
            } else {
                senderId = null;
            }
            if (senderId != null) {
                ContactStore messageType;
                if (sender.delegate != null) {
                    messageType = new ContactStore((byte) 7);
                } else {
                    messageType = null;
                }
                if (messageType != null) {
                    IU.buf(sender.scope, null, null,
                            new SendChannelMessageTask(senderId, channel, encryptedPayload, sender, messageType, null), 3);
                }
            }
        }
    }

    /**
     * Returns a peer's proven static key. A key from a live Noise session wins; otherwise the
     * stored Noise key is used only if its fingerprint equals the fingerprint recorded for that
     * peer. A mismatch, missing data or an exception gives null.
     */
    public final byte[] getProvenIdentity(String peerID) {
        hT.s(peerID, "peerID");
        byte[] result = null;
        try {
            byte[] sessionKey = getNoiseService().getPeerStaticKey(peerID);
            if (sessionKey != null) {
                return sessionKey;
            }
            PeerInfo peer = getPeerManager().getPeer(peerID);
            if (peer != null) {
                byte[] noiseKey = peer.noisePublicKey;
                if (noiseKey != null) {
                    String fingerprint = getPeerManager().getFingerprint(peerID);
                    if (fingerprint == null) {
                        return null;
                    }
                    if (getPeerManager().fingerprintOf(noiseKey).equals(fingerprint)) {
                        result = noiseKey;
                    }
                    return result;
                }
            }
            return null;
        } catch (Exception e) {
            PD.w("Failed to read proven identity for ", AddressFormatter.prefix(8, peerID), "...: ", e.getMessage(), "msg");
        }
        return result;
    }

    public final PacketValidator getMeshTransport() {
        return (PacketValidator) meshTransportLazy.getValue();
    }

    /**
     * Reads the holder on each call; anything that kept an earlier scope keeps it after
     * startServices swaps in a new one.
     */
    public final CoroutineScope getServiceScope() {
        Object scope = scopeHolder.get();
        hT.r(scope, "get(...)");
        return (CoroutineScope) scope;
    }

    /**
     * Fingerprint of the live Noise session key, or null with no session or on error. Unlike
     * getProvenIdentity, it does not fall back to stored peer keys.
     */
    public final String getSessionIdentity(String peerID) {
        hT.s(peerID, "peerID");
        String identity = null;
        try {
            byte[] sessionKey = getNoiseService().getPeerStaticKey(peerID);
            if (sessionKey == null) {
                return null;
            }
            identity = getPeerManager().fingerprintOf(sessionKey);
        } catch (Exception e) {
            PD.w("Failed to read session identity for ", AddressFormatter.prefix(8, peerID), "...: ", e.getMessage(), "msg");
        }
        return identity;
    }
    // Names other callers use for the members above.

    /** Set by MeshModule: hands out the app's mesh service and starts its background jobs. */
    public volatile kotlin.jvm.functions.Function0 tmp;

    /** Starts the services; a started mesh only re-attaches a pending delegate. */
    public final boolean start() {
        return startServices();
    }

    /**
     * Same as start but drops the result, so a failed Bluetooth start shows only in the log.
     */
    public final void startBackgroundJobs() {
        startServices();
    }

    /** Announces to every peer again and hands the delegate the current peer list. */
    public final void refreshPeers() {
        announceToAll();
        MeshDelegate currentDelegate = this.delegate;
        if (currentDelegate != null) {
            currentDelegate.didUpdatePeerList(getPeerManager().getActivePeers());
        }
    }

    public final void sendMessage(String content, List mentions, String channel) {
        sendPublicMessage(content, mentions, channel);
    }

    public final boolean executePanicMode() {
        // Like every panic wipe (PanicWiper.panic): in progress under the idle timeout, then
        // Completed, and the process ends.
        PanicWiper wiper = new PanicWiper(context, null, null, null, null, null, null, null, null, null, null);
        wiper.begin();
        boolean success = triggerPanicWipe();
        WipeReport report = new WipeReport();
        // The mesh service's wipe has one result for all its steps.
        report.meshCleared = success;
        // finish gets the report whether or not the wipe succeeded, since triggerPanicWipe catches
        // its own exceptions.
        wiper.finish(report);
        return success;
    }

    /** A new ephemeral peer ID now; the identity's rotation callback re-announces it. */
    public final void forceRotatePeerID() {
        getEphemeralIdManager().rotate();
    }

    public final void setRotationEnabled(boolean enabled) {
        setEphemeralRotation(enabled);
    }

    public final String getMyPeerId() {
        return getPeerId();
    }

    public final EncryptionHandler getEncryptionService() {
        return getNoiseService();
    }

    public final EncryptionHandler encryptionService() {
        return getNoiseService();
    }

    public final PeerManager peerManager() {
        return getPeerManager();
    }

    public final PeerInfo getPeerInfo(String peerID) {
        return getPeer(peerID);
    }

    public final LinkedHashMap getNicknames() {
        return getPeerManager().getNicknames();
    }

    public final LinkedHashMap getPeerNicknames() {
        return getPeerManager().getNicknames();
    }

    /** The store-and-forward cache of undeliverable packets, made on first use. */
    public final Lazy packetCacheLazy = hT.ctx(new ServiceSupplier(this, 7));

    /**
     * The Lazy is a field initializer, so it is created before the constructor body runs; the
     * cache itself is built on the first call here.
     */
    public final MessageCache getPacketCache() {
        return (MessageCache) packetCacheLazy.getValue();
    }

    /** The BLE fast link (L2CAP file transfers beside GATT), made on first use. */
    public final Lazy bleManagerLazy = hT.ctx(new ServiceSupplier(this, 15));

    /**
     * The BLE fast link: the panic wipe and file sending use it, and a peer with a link still
     * transferring counts as busy.
     */
    public final FastLinkManager getBleManager() {
        return (FastLinkManager) bleManagerLazy.getValue();
    }

    /** The BLE server side, which advertises our peer ID. */
    public final GattServerManager getAdvertisingManager() {
        // Reading this builds the connection manager if it does not exist yet.
        return getConnectionManager().serverHost;
    }

    /**
     * preparePacket, applyOutbound, idx and sign all call signPacket, so each falls back to the
     * unsigned packet in the same cases.
     */
    public final ProtocolPacket preparePacket(ProtocolPacket packet) {
        return signPacket(packet);
    }

    public final ProtocolPacket applyOutbound(ProtocolPacket packet) {
        return signPacket(packet);
    }

    public final ProtocolPacket idx(ProtocolPacket packet) {
        return signPacket(packet);
    }

    public final ProtocolPacket sign(ProtocolPacket packet) {
        return signPacket(packet);
    }

    /**
     * Same as broadcastPacket, including the WiFi Aware step.
     */
    public static final void sendRoutedPacket(MeshService service, RoutedPacket packet) {
        broadcastPacket(service, packet);
    }

    /** Encrypted channel bytes from the channel manager (its send callback), sent to the channel. */
    public final void sendData(byte[] data, String channel) {
        sendEncryptedChannelMessage(data, channel);
    }

    /**
     * Broadcasts a file to everyone in reach (public chat or a channel): the encoded file packet
     * goes out unencrypted as a signed FILE_TRANSFER packet, tracked under the SHA-256 hex of its
     * bytes like private transfers.
     */
    public final void sendFileBroadcast(NoghtehaFilePacket filePacket) {
        hT.s(filePacket, "filePacket");
        byte[] bytes = filePacket.encode();
        String senderId = getPeerId();
        // Nothing is sent when encoding gives null or no peer ID is available; only the file name
        // is logged.
        if (bytes == null || senderId == null) {
            PD.t("sendFileBroadcast: nothing to send for ", filePacket.getFileName(), "msg");
            return;
        }
        String transferId = MessageSender.sha256Hex(messageSender, bytes);
        // The sender ID is packed into 8 bytes and the recipient is EmptyBytes.BROADCAST. The
        // packet is signed before wrapping, and the transfer ID travels in the RoutedPacket.
        ProtocolPacket packet = new ProtocolPacket((byte) 2, PacketType.FILE_TRANSFER.code,
                MessageSender.hexToBytes8(senderId), EmptyBytes.BROADCAST, System.currentTimeMillis(), bytes, null, (byte) 7);
        broadcastPacket(this, new RoutedPacket(signPacket(packet), null, null, transferId, 6, null));
        hT.s(PD.j("Broadcast file ", filePacket.getFileName(), " (", bytes.length, " bytes)"), "msg");
    }
}
