/*
 * Runs a Wi-Fi Aware transport between nearby devices. The constructor builds a coroutine scope
 * and a main-looper handler, then runs initTask. After MeshService sets active, startSession
 * attaches to Wi-Fi Aware. The attach callback starts the server socket, publish and subscribe.
 * Each peer's advertisement is parsed into a hex peer ID and a port. A subscriber answers with a
 * connection-request message, while a publisher goes straight to connectToPeer, which derives a
 * shared PSK and asks ConnectivityManager for an Aware network after a delay. Incoming sockets are
 * screened by validateIncomingSocket. Concurrent maps keyed by peer ID hold the shared state, and
 * reset or forceStopForShutdown tears it down.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.aware.DiscoverySession;
import android.net.wifi.aware.PeerHandle;
import android.net.wifi.aware.PublishDiscoverySession;
import android.net.wifi.aware.SubscribeDiscoverySession;
import android.net.wifi.aware.WifiAwareManager;
import android.net.wifi.aware.WifiAwareSession;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;

/**
 * WiFi Aware (NAN) connector implementation
 * WiFi Aware allows devices to discover and connect to each other without an access point
 */
public final class WifiAwareConnector {

    public final Context context;
    /**
     * Aware callbacks are delivered on this handler and delayed connect attempts are posted to it,
     * so they all run on the main thread.
     */
    public final Handler handler;
    /**
     * Keyed by hex peer ID; its size is checked against MAX_CONNECTIONS both when a peer is
     * discovered and when a socket is accepted.
     */
    public final ConcurrentHashMap<String, PeerConnection> connectedPeers = new ConcurrentHashMap<>();
    // MeshService's name for the same map
    public final ConcurrentHashMap<String, PeerConnection> peerConnections = connectedPeers;
    // Connection peer ID -> the sender ID its packets carry, where the two differ
    public final ConcurrentHashMap<String, String> peerIdMap = new ConcurrentHashMap<>();

    /**
     * attachToAware does nothing while this is null.
     */
    public WifiAwareManager wifiAwareManager;
    /**
     * publishService and subscribeService return early while this is null; reset and
     * forceStopForShutdown close it and set it back to null.
     */
    public WifiAwareSession awareSession;
    public PublishDiscoverySession publishSession;
    /**
     * connectToPeer uses this, then publishSession, when a discovered peer carries no session of
     * its own.
     */
    public SubscribeDiscoverySession subscribeSession;

    /**
     * Filled on discovery; removePeer drops the entries that match a given ID.
     */
    public final ConcurrentHashMap<PeerHandle, AwarePeer> peerRecords = new ConcurrentHashMap<>();
    /**
     * connectToPeer unregisters any earlier callback for a peer before storing a new one, so each
     * peer ID keeps at most one registered callback.
     */
    public final ConcurrentHashMap<String, ConnectivityManager.NetworkCallback> networkCallbacks = new ConcurrentHashMap<>();

    /**
     * Only tested for null before the static DebugLog calls.
     */
    public DebugLog debugLog;
    // Local peer ID advertised to other devices (updated on each ephemeral ID rotation)
    public String peerId = "";
    public ServerSocket serverSocket;
    /**
     * It stays 0 while no server socket is open, and buildServiceInfo advertises whatever value it
     * holds at that moment.
     */
    public int serverPort;
    /**
     * Keyed by the message ID sent with a connection request; an entry is removed again if the
     * send throws.
     */
    public final ConcurrentHashMap<Integer, AwarePeer> pendingRequests = new ConcurrentHashMap<>();
    /**
     * The putIfAbsent on this map stops a second discovery of the same ID from starting a
     * duplicate data path while one is in progress.
     */
    public final ConcurrentHashMap<String, Long> ndpStartTimes = new ConcurrentHashMap<>();
    /**
     * Message IDs start at 1 and each connection request takes a fresh one.
     */
    public final AtomicInteger messageIdCounter = new AtomicInteger(1);
    /**
     * Counted with connectedPeers against MAX_CONNECTIONS, and on its own against
     * MAX_PENDING_HANDSHAKES; reset sets it back to 0.
     */
    public final AtomicInteger pendingHandshakes = new AtomicInteger(0);
    /**
     * Keyed by the remote host address of accepted sockets.
     */
    public final ConcurrentHashMap<String, RateEntry> acceptRateLimits = new ConcurrentHashMap<>();

    public final ConcurrentHashMap peerCache = new ConcurrentHashMap<>();
    /**
     * hasResolvedPeer reads this map; reset clears it along with peerCache and peerMetadata.
     */
    public final ConcurrentHashMap resolvedPeers = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Long> discoveryTimes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap peerMetadata = new ConcurrentHashMap<>();

    /**
     * With 6 handshakes in flight, any further socket is refused even when the total is below
     * MAX_CONNECTIONS.
     */
    private static final int MAX_PENDING_HANDSHAKES = 6;

    /**
     * A remote address is refused once its rate entry's count is above 5.
     */
    private static final int ACCEPT_RATE_LIMIT = 5;

    /**
     * Once the rate map holds more than 64 addresses, it is pruned on the next accept.
     */
    private static final int ACCEPT_RATE_MAP_MAX = 64;

    /**
     * Applies both to discovery and to accepted sockets.
     */
    private static final int MAX_CONNECTIONS = 12;

    /**
     * Added to the scope's context so that a failure in a coroutine launched there goes to this
     * handler.
     */
    public final ScopeElement exceptionHandler;
    public final AtomicReference scopeRef;
    /**
     * Set by startSession and cleared by reset.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean closing = new AtomicBoolean(false);
    /**
     * startSession clears it.
     */
    public final AtomicBoolean shuttingDown = new AtomicBoolean(false);
    // Wi-Fi Aware usable on this device right now (set by initTask and the state broadcast)
    public final AtomicBoolean available = new AtomicBoolean(false);
    // Set by MeshService before startSession
    public final AtomicBoolean active = new AtomicBoolean(false);
    // The callbacks' name for active
    public final AtomicBoolean started = active;
    // Composite transport that takes the packets arriving over Wi-Fi Aware (set by its setUp)
    public volatile PacketSink composite;
    /**
     * Built with this connector and run at the end of the constructor.
     */
    public final AwareTask initTask;

    /** Where this transport's packets and link changes go: the composite transport (ConnectionManager). */
    public interface PacketSink {
        boolean onPacketReceived(byte[] data, String peerID);

        void updateWifiAware(String peerID, boolean connected);
    }

    /**
     * The handler is assigned before initTask runs, so the task already sees the context, scope
     * and handler.
     */
    public WifiAwareConnector(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.exceptionHandler = new ScopeElement(CoroutineExceptionHandler.Key, 10);
        this.scopeRef = new AtomicReference<>(
            CommonUtils.wrapIfMissing(ComparatorFactory.merge(PeerConnection.dispatcher, MathUtils.newJob()).plus(exceptionHandler))
        );
        this.handler = new Handler(Looper.getMainLooper());
        this.initTask = new AwareTask(5, this);
        initTask.run();
    }

    public final CoroutineScope getScope() {
        // The reference is filled in the constructor, so this does not return null.
        Object scope = this.scopeRef.get();
        Intrinsics.checkNotNullExpressionValue(scope, "get(...)");
        return (CoroutineScope) scope;
    }

    /**
     * Starts the Wi-Fi Aware part once MeshService has set active: attaches to Wi-Fi Aware; the
     * server socket, publish and subscribe follow in onAttached.
     */
    public final void startSession() {
        // The attach itself may fail quietly; attachToAware only logs problems.
        this.shuttingDown.set(false);
        this.initialized.set(true);
        attachToAware();
    }

    public final boolean hasLocationPermission() {
        // From API 33, NEARBY_WIFI_DEVICES is enough; if it is missing, or on older versions, fine
        // location decides.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void attachToAware() {
        if (!hasLocationPermission()) {
            if (this.debugLog != null) DebugLog.error("Location permission required for WiFi Aware");
            return;
        }

        try {
            var wifiAwareManager = this.wifiAwareManager;
            if (wifiAwareManager != null) {
                // The attach callback is delivered on the main-thread handler.
                wifiAwareManager.attach(new WifiAwareAttachCallback(this), handler);
            }
        } catch (SecurityException e) {
            Logger.logPair("SecurityException attaching to WiFi Aware - permission issue: ", e.getMessage(), "msg");
            if (this.debugLog != null) DebugLog.error("WiFi Aware attach failed: permission denied");
        } catch (Exception e) {
            Logger.logPair("Failed to attach to WiFi Aware: ", e.getMessage(), "msg");
            if (this.debugLog != null) DebugLog.error("WiFi Aware attach failed: " + e.getMessage());
        }
    }

    /**
     * Advertises this device's peer ID and server port as the publish service info. It needs an
     * attached session and the permission; otherwise it returns without publishing.
     */
    public static final void publishService(WifiAwareConnector connector) {
        WifiAwareSession session = connector.awareSession;
        if (session == null) return;

        if (!connector.hasLocationPermission()) {
            if (connector.debugLog != null) DebugLog.error("Location permission required for WiFi Aware");
            return;
        }

        // The port is read now, so publishing before startServer has run advertises port 0.
        var serviceInfo = connector.buildServiceInfo();

        var publishConfig = AwareConfigs.finishPublish(AwareConfigs.configurePublish(AwareConfigs.newPublishBuilder()).setServiceSpecificInfo(serviceInfo)).build();

        try {
            // Publish callbacks also arrive on the main-thread handler; errors are logged, not
            // rethrown.
            session.publish(publishConfig, new SessionCallback(connector, 0), connector.handler);
        } catch (SecurityException e) {
            Logger.logPair("SecurityException in publish - location permission may have been revoked: ", e.getMessage(), "msg");
            if (connector.debugLog != null) DebugLog.error("WiFi Aware publish failed: permission denied");
        } catch (Exception e) {
            Logger.logPair("Failed to start publishing: ", e.getMessage(), "msg");
            if (connector.debugLog != null) DebugLog.error("WiFi Aware publish failed: " + e.getMessage());
        }
    }

    /**
     * Works like publishService but takes no service info; discovery results go to a
     * SessionCallback built with mode 1 instead of 0.
     */
    public static final void subscribeService(WifiAwareConnector connector) {
        WifiAwareSession session = connector.awareSession;
        if (session == null) return;

        if (!connector.hasLocationPermission()) {
            if (connector.debugLog != null) DebugLog.error("Location permission required for WiFi Aware");
            return;
        }

        var subscribeConfig = SubscribeConfigs.finish(SubscribeConfigs.configure(AwareConfigs.newSubscribeBuilder())).build();

        try {
            session.subscribe(subscribeConfig, new SessionCallback(connector, 1), connector.handler);
        } catch (SecurityException e) {
            Logger.logPair("SecurityException in subscribe - location permission may have been revoked: ", e.getMessage(), "msg");
            if (connector.debugLog != null) {
                DebugLog.error("WiFi Aware subscribe failed: permission denied");
            }
        } catch (Exception e) {
            Logger.logPair("Failed to start subscribing: ", e.getMessage(), "msg");
            if (connector.debugLog != null) {
                DebugLog.error("WiFi Aware subscribe failed: " + e.getMessage());
            }
        }
    }

    /**
     * The layout is the decoded peer-ID bytes followed by the port in two big-endian bytes. For
     * example, port 8080 (0x1F90) adds 0x1F then 0x90. parseDiscoveryMessage reads exactly 8 ID
     * bytes, so the ID must decode to 8 bytes for peers to read the port at the right place.
     */
    public final byte[] buildServiceInfo() {
        int port = this.serverPort;
        var portBytes = new byte[]{(byte)(port >> 8), (byte)(port & 0xFF)};
        return ArrayUtilsKt.plus(HexUtils.decodeHex(this.peerId), portBytes);
    }

    /**
     * A discovered peer is recorded and connected only after passing these checks in order: the
     * advertisement parses, it is not our own ID, the peer is not already connected, the
     * connection limit is not reached, and no data path is already in progress for that ID.
     */
    public static final void onServiceDiscovered(WifiAwareConnector connector, PeerHandle peerHandle, byte[] serviceInfo, DiscoverySession discoverySession) {
        Pair peerInfo = parseDiscoveryMessage(serviceInfo);
        if (peerInfo == null) return;

        var peerIdHex = (String) peerInfo.getFirst();
        var port = ((Number) peerInfo.getSecond()).intValue();

        // Our own advertisement can come back through discovery and is ignored.
        if (Intrinsics.areEqual(peerIdHex, connector.peerId)) return;

        var connectedPeers = connector.connectedPeers;
        if (connectedPeers.containsKey(peerIdHex)) return;
        if (connectedPeers.size() >= WifiAwareConnector.MAX_CONNECTIONS) {
            Logger.logTriple("WiFi Aware connection limit reached, skipping discovered peer: ", StringUtil.take(8, peerIdHex), "...", "msg");
            return;
        }

        var ndpStartTimes = connector.ndpStartTimes;
        // Being atomic, putIfAbsent lets only one of two racing discoveries of the same ID pass.
        // The entry stays until removePeer, a failed send or reset removes it.
        if (ndpStartTimes.putIfAbsent(peerIdHex, System.currentTimeMillis()) != null) {
            Logger.logTriple("NDP already in progress for ", StringUtil.take(8, peerIdHex), ", skipping duplicate discovery", "msg");
            return;
        }

        Intrinsics.checkNotNullParameter("WiFi Aware discovered peer: " + peerIdHex + " on port " + port + " (PENDING VERIFICATION)", "msg");

        var awarePeer = new AwarePeer(peerHandle, peerIdHex, port, System.currentTimeMillis(), discoverySession);

        connector.peerRecords.put(peerHandle, awarePeer);

        connector.discoveryTimes.put(peerIdHex, System.currentTimeMillis());

        // A subscriber sends a connection request carrying its own ID and port; a publisher has no
        // such request to send and connects directly.
        if (discoverySession instanceof SubscribeDiscoverySession sds) {
            var sub = discoverySession instanceof SubscribeDiscoverySession ? sds : null;

            if (sub != null) {
                // The pending entry is stored before sending, so it already exists by the time the
                // send returns or fails.
                var messageId = connector.messageIdCounter.getAndIncrement();
                var RAwareConstants = connector.buildServiceInfo();
                Integer boxedId = messageId;
                connector.pendingRequests.put(boxedId, awarePeer);
                Intrinsics.checkNotNullParameter("Sending connection request to " + StringUtil.take(8, peerIdHex) + " (msgId=" + messageId + ", port=" + connector.serverPort + ")", "msg");
                try {
                    sub.sendMessage(peerHandle, messageId, RAwareConstants);
                } catch (Exception e) {
                    var shortId = StringUtil.take(8, awarePeer.peerId);
                    Logger.logQuad("Failed to send connection request to ", shortId, ": ", e.getMessage(), "msg");

                    // Rolling all three entries back lets a later discovery of the same peer pass
                    // the ndpStartTimes check again.
                    connector.pendingRequests.remove(boxedId);

                    connector.discoveryTimes.remove(awarePeer.peerId);
                    connector.ndpStartTimes.remove(awarePeer.peerId);
                }
            } else {
                Intrinsics.checkNotNullParameter("Subscribe discovery session is null, cannot send connection request to " + StringUtil.take(8, peerIdHex), "msg");
            }
        } else {
            Logger.logTriple("Discovery from publish session for ", StringUtil.take(8, peerIdHex), " \u2014 falling back to direct NDP", "msg");
            // With retry count 0, the network request goes out after 500 ms.
            connector.connectToPeer(awarePeer, 0);
        }

        if (connector.debugLog != null) DebugLog.peerDiscovered(peerIdHex);
    }

    /**
     * The old socket is closed before a new one is bound. Binding port 0 on "::" lets the system
     * pick a free port on the IPv6 wildcard address, with a backlog of 50.
     */
    public static final void startServer(WifiAwareConnector connector) throws IOException {
        connector.stopServerSocket();

        var socket = new ServerSocket(0, 50, InetAddress.getByName("::"));
        try {
            // The 30-second timeout means a blocking accept returns periodically instead of
            // waiting forever. If setting it fails, the socket is closed and the error rethrown,
            // so no half-set socket is kept.
            socket.setSoTimeout(30_000);
        } catch (SocketException e) {
            Logger.logPair("Failed to set server socket timeout: ", e.getMessage(), "msg");
            try { socket.close(); } catch (Exception unused) {}
            throw e;
        }
        connector.serverSocket = socket;
        // The port is read only after binding, because port 0 was requested.
        connector.serverPort = socket.getLocalPort();
        Intrinsics.checkNotNullParameter("Server socket started on port " + connector.serverPort + " (IPv6 dual-stack)", "msg");

        // The accept loop runs in the connector's scope, so reset's cancel of that scope also
        // cancels it.
        Launcher.launch(connector.getScope(), null, null, new ServerAcceptLoop(connector, socket, null), 3);
    }

    /**
     * Builds a passphrase-protected Wi-Fi Aware network request for one peer and posts it after a
     * delay that grows with retryCount. Any failure path removes the peer's records.
     */
    public final void connectToPeer(AwarePeer peer, int retryCount) {
        try {
            // Retry 0 waits 500 ms, retry 1 waits 2000 ms, and any higher count waits 5000 ms.
            var delayMs = (retryCount == 0) ? 500L : (retryCount == 1) ? 2000L : 5000L;
            var peerIdHex = peer.peerId;
            if (retryCount > 0) {
                Intrinsics.checkNotNullParameter("Retrying connection to peer: " + peerIdHex + " (attempt " + (retryCount + 1) + "/3)", "msg");
            } else {
                Strings2.logAppended(Strings2.startWithLong(delayMs, "Initiating connection to peer: ", peerIdHex, " (delay "), "ms for framework readiness)", "msg");
            }

            if (this.connectedPeers.containsKey(peerIdHex)) {
                Logger.logTriple("Already connected to ", peerIdHex, ", skipping connection attempt", "msg");
                return;
            }

            // Falls back to the subscribe session, then the publish session; with neither, the
            // peer is dropped.
            var session = peer.session;
            if (session == null) {
                Object obj = this.subscribeSession;
                if (obj == null) {
                    obj = this.publishSession;
                }
                if (obj == null) {
                    Logger.logTriple("No discovery session available for ", StringUtil.take(8, peerIdHex), " - abandoning NDP", "msg");
                    removePeer(peerIdHex);
                    return;
                }
                session = (DiscoverySession) obj;
            }

            // Below API 29 (Q), this path has no network specifier, so the peer is dropped at
            // once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                removePeer(peerIdHex);
                return;
            }

            AwareSpecifiers.checkAvailable();
            var specifierBuilder = AwareSpecifiers.builderFor(session, peer.handle);
            // Both sides derive the same PSK by ordering the two peer IDs
            var pskSource = this.peerId.compareTo(peerIdHex) < 0
                ? Strings2.concat(this.peerId, peerIdHex)
                : Strings2.concat(peerIdHex, this.peerId);
            // The same fixed HMAC key is used on every device, so the ordered ID pair alone
            // decides the PSK. Only the first 16 of the 32 MAC bytes are used, each passed through
            // a transform and joined with no separator.
            var sKey = "datasync".getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(sKey, "getBytes(...)");
            String psk;
            try {
                var mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(sKey, "HmacSHA256"));
                var pskBytes = pskSource.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(pskBytes, "getBytes(...)");
                mac.update(pskBytes);
                byte[] doFinal = mac.doFinal();
                Intrinsics.checkNotNull(doFinal);
                psk = ListOps.joinToString(ArrayUtilsKt.take(16, doFinal), "", null, null, new SwitchFunction1(28), 30);
            } catch (Exception e) {
                // The fallback hashes the ordered IDs with "datasync" appended using plain
                // SHA-256, which gives a different value from the HMAC. Both devices must
                // therefore take the same branch to agree on the PSK.
                Intrinsics.checkNotNullParameter("PSK generation failed, using fallback: " + e.getMessage(), "msg");
                var md = MessageDigest.getInstance("SHA-256");
                var fallbackBytes = Strings2.concat(pskSource, "datasync").getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(fallbackBytes, "getBytes(...)");
                var digest = md.digest(fallbackBytes);
                Intrinsics.checkNotNull(digest);
                psk = ListOps.joinToString(ArrayUtilsKt.take(16, digest), "", null, null, new SwitchFunction1(29), 30);
            }

            var specifier = specifierBuilder.setPskPassphrase(psk).build();

            var networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                    .setNetworkSpecifier(specifier)
                    .build();

            var systemService = this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            var connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
            // Without a ConnectivityManager no request can be made, so the peer is dropped below.
            if (connectivityManager != null) {
                var networkCallback = new WifiAwareNetworkCallback(retryCount, peer, this);

                // The previous callback is unregistered before the new one is stored, so a retry
                // never leaves an old callback registered.
                unregisterCallback(peerIdHex);
                this.networkCallbacks.put(peerIdHex, networkCallback);

                // The request is only issued when ConnectRunnable runs after delayMs;
                // forceStopForShutdown's removeCallbacksAndMessages cancels any that have not run.
                this.handler.postDelayed(new ConnectRunnable(this, peer, connectivityManager, networkRequest, networkCallback), delayMs);
                return;
            }

            removePeer(peerIdHex);
        } catch (Throwable thrown) {
            // MessageDigest.getInstance throws a checked exception, which is rethrown here
            // unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean hasResolvedPeer(String peerID) {
        Intrinsics.checkNotNullParameter(peerID, "peerID");
        return this.resolvedPeers.containsKey(peerID);
    }

    /**
     * Clears the in-progress marker and discovery time, so the same ID can be discovered again. It
     * leaves connectedPeers and networkCallbacks untouched.
     */
    public final void removePeer(String peerIdHex) {
        this.ndpStartTimes.remove(peerIdHex);

        this.discoveryTimes.remove(peerIdHex);

        // Removes the peerRecords entries selected by a predicate built from this ID.
        peerRecords.entrySet().removeIf(new PredicateAdapter(6, new Probe(peerIdHex, 5)));
    }

    /**
     * Returns null to accept the socket, or a reason to refuse it. Checks run in order: Aware
     * interface, total connection cap, handshake cap, then per-address rate.
     */
    public final String validateIncomingSocket(Socket socket) {
        var localAddr = socket.getLocalAddress();
        boolean onAwareInterface;
        // The local end must be an IPv6 link-local address. Anything else, IPv4 included, is
        // refused.
        if (localAddr instanceof Inet6Address ip6 && ip6.isLinkLocalAddress()) {
            int scopeId = ip6.getScopeId();
            // With a scope ID, the interface name must match "aware". With no scope ID, or when
            // the interface cannot be resolved, the socket is let through.
            if (scopeId != 0) {
                NetworkInterface iface;
                try {
                    iface = NetworkInterface.getByIndex(scopeId);
                } catch (Exception e) {
                    Logger.logPair("Failed to resolve interface for accepted socket: ", e.getMessage(), "msg");
                    iface = null;
                }
                String name;
                if (iface != null && (name = iface.getName()) != null) {
                    onAwareInterface = StringUtils.matchesText(name, "aware", false);
                } else {
                    onAwareInterface = true;
                }
            } else {
                onAwareInterface = true;
            }
        } else {
            onAwareInterface = false;
        }
        if (!onAwareInterface) return "not on a WiFi Aware data path";

        // Pending handshakes count toward the cap. For example, 10 connected plus 2 pending makes
        // 12, so the socket is refused.
        if (this.connectedPeers.size() + this.pendingHandshakes.get() >= WifiAwareConnector.MAX_CONNECTIONS) {
            return "connection limit reached (" + this.connectedPeers.size() + " established, " + this.pendingHandshakes.get() + " pending)";
        }

        if (this.pendingHandshakes.get() >= MAX_PENDING_HANDSHAKES) {
            return "too many handshakes in flight (" + this.pendingHandshakes.get() + ")";
        }

        boolean acceptAllowed = true;
        var inetAddr = socket.getInetAddress();
        var remoteIp = inetAddr != null ? inetAddr.getHostAddress() : null;
        // With no remote address, the rate check is skipped and the socket passes this step.
        if (remoteIp != null) {
            var now = System.currentTimeMillis();

            // Expired entries are dropped first; if more than 64 still remain, the whole map is
            // cleared.
            if (acceptRateLimits.size() > ACCEPT_RATE_MAP_MAX) {
                acceptRateLimits.entrySet().removeIf(new PredicateAdapter(7, new ExpiryPredicate(13, now)));

                if (acceptRateLimits.size() > ACCEPT_RATE_MAP_MAX) acceptRateLimits.clear();
            }

            // The compute updates this address's entry atomically, and a count above
            // ACCEPT_RATE_LIMIT refuses the socket.
            var rateEntry = acceptRateLimits.compute(remoteIp, new BlockCountCompute(22, new RateWindow(1, now)));
            if (rateEntry != null) {
                acceptAllowed = rateEntry.count <= ACCEPT_RATE_LIMIT;
            }
        }
        if (!acceptAllowed) return "accept rate limit exceeded for remote address";

        return null;
    }

    public final void stopServerSocket() {
        var oldSocket = this.serverSocket;
        if (oldSocket == null) return;
        // The fields are cleared before close, so nothing reading them later sees the closing
        // socket or its port.
        this.serverSocket = null;
        this.serverPort = 0;
        try {
            oldSocket.close();
        } catch (Exception e) {
            Logger.logPair("Error closing previous server socket: ", e.getMessage(), "msg");
        }
    }

    /**
     * Parses an advertisement: 8 bytes of peer ID followed by a big-endian 2-byte port.
     */
    public static Pair parseDiscoveryMessage(byte[] data) {
        // Under 10 bytes yields null; bytes after the tenth are ignored. The range 0..7 is
        // inclusive, so 8 ID bytes are taken. For example, bytes 8 and 9 of 0x1F, 0x90 give port
        // 8080.
        if (data.length < 10) {
            return null;
        }
        var peerIdBytes = ArraysKt.sliceArray(data, new IntRange(0, 7));
        String peerIdHex = HexUtils.encodeHex(peerIdBytes);
        var port = ((data[8] & 0xFF) << 8) | (data[9] & 0xFF);
        return new Pair(peerIdHex, port);
    }

    /**
     * Each close sits in its own try, so one failure does not skip the later steps. Unlike reset,
     * it leaves the peer maps, server socket and coroutine scope as they are.
     */
    public final void forceStopForShutdown() {
        try {
            var session = this.publishSession;
            if (session != null) {
                session.close();
            }
            this.publishSession = null;
        } catch (Exception e) {
            Logger.logPair("forceStopForShutdown: Error closing publish session: ", e.getMessage(), "msg");
        }
        try {
            var session = this.subscribeSession;
            if (session != null) {
                session.close();
            }
            this.subscribeSession = null;
        } catch (Exception e) {
            Logger.logPair("forceStopForShutdown: Error closing subscribe session: ", e.getMessage(), "msg");
        }
        var systemService = this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        var connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        if (connectivityManager != null) {
            ConcurrentHashMap<String, ConnectivityManager.NetworkCallback> concurrentHashMap = this.networkCallbacks;
            Collection values = concurrentHashMap.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            // The values are copied and the map cleared before unregistering, so each callback is
            // taken out of the map even when its unregister throws.
            Iterable iterable = ListOps.toList((Iterable) values);
            concurrentHashMap.clear();
            Iterator iterator = iterable.iterator();
            int unregistered = 0;
            while (iterator.hasNext()) {
                ConnectivityManager.NetworkCallback networkCallback = (ConnectivityManager.NetworkCallback) iterator.next();
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    unregistered++;
                } catch (Exception e) {
                    Logger.logPair("forceStopForShutdown: Error unregistering callback: ", e.getMessage(), "msg");
                }
            }
            if (unregistered > 0) {
                Strings2.logCount("forceStopForShutdown: Unregistered ", unregistered, " network callbacks", "msg");
            }
        }
        try {
            var session = this.awareSession;
            if (session != null) {
                session.close();
            }
            this.awareSession = null;
        } catch (Exception e) {
            Logger.logPair("forceStopForShutdown: Error closing session: ", e.getMessage(), "msg");
        }
        // Passing null drops every pending runnable and message on the handler, including delayed
        // connect attempts.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Tears down everything the connector holds: callbacks, open connections, every peer map and
     * counter, the three sessions and the server socket. Finally it cancels the scope's context.
     */
    public final void reset() {
        this.initialized.set(false);
        var systemService = this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        var connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        var networkCallbacks = this.networkCallbacks;
        if (connectivityManager != null) {
            Collection<ConnectivityManager.NetworkCallback> callbacks = networkCallbacks.values();
            Intrinsics.checkNotNullExpressionValue(callbacks, "<get-values>(...)");
            for (ConnectivityManager.NetworkCallback callback : callbacks) {
                try {
                    // Each unregister has its own try, so one failure does not stop the others;
                    // the map is cleared afterwards either way.
                    connectivityManager.unregisterNetworkCallback(callback);
                } catch (Exception e) {
                    Logger.logPair("Error unregistering network callback: ", e.getMessage(), "msg");
                }
            }
        }
        networkCallbacks.clear();
        var connectedPeers = this.connectedPeers;
        Collection<PeerConnection> connections = connectedPeers.values();
        Intrinsics.checkNotNullExpressionValue(connections, "<get-values>(...)");
        for (PeerConnection connection : connections) {
            connection.close();
        }
        connectedPeers.clear();
        this.peerRecords.clear();
        this.resolvedPeers.clear();
        this.discoveryTimes.clear();
        this.peerMetadata.clear();
        this.pendingRequests.clear();
        this.ndpStartTimes.clear();
        this.peerCache.clear();
        this.acceptRateLimits.clear();
        this.pendingHandshakes.set(0);
        var publish = this.publishSession;
        if (publish != null) {
            publish.close();
        }
        this.publishSession = null;
        var subscribe = this.subscribeSession;
        if (subscribe != null) {
            subscribe.close();
        }
        this.subscribeSession = null;
        var session = this.awareSession;
        if (session != null) {
            session.close();
        }
        this.awareSession = null;
        try {
            var socket = this.serverSocket;
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            Logger.logPair("Error closing server socket: ", e.getMessage(), "msg");
        }
        this.serverSocket = null;
        // The scope itself stays in scopeRef; only its context is cancelled, which also cancels
        // the accept loop launched in it.
        ComparatorFactory.cancel(getScope().getCoroutineContext());
    }

    public final void unregisterCallback(String peerIdHex) {
        // The entry is removed before unregistering, so it is gone from the map even if the
        // unregister call throws.
        var callback = this.networkCallbacks.remove(peerIdHex);
        if (callback == null) return;
        try {
            var systemService = this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            var connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(callback);
            }
        } catch (Exception e) {
            Logger.logQuad("Error unregistering network callback for ", StringUtil.take(8, peerIdHex), ": ", e.getMessage(), "msg");
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so any throwable passes through
        // without a throws clause.
        throw (T) thrown;
    }
}
