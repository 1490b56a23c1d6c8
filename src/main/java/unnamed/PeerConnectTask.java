/*
 * Opens an outgoing TCP connection to a Wi-Fi Aware peer over the given Network and registers it
 * with the connector. It connects with a 10-second timeout and writes the connector's own peer ID
 * as raw bytes. It then wraps the socket in a PeerConnection, replaces any existing connection for
 * that peer and clears the peer's pending NDP start time. Finally it removes matching peer
 * records, starts the connection and notifies the optional debug log. Any failure undoes the
 * peer's registration. The body runs straight through without suspending.
 */
package unnamed;

import android.net.Network;

import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PeerConnectTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Network val$network;

    public final Inet6Address val$address;

    public final int val$port;

    public final AwarePeer val$peer;

    public final WifiAwareConnector this$0;

    public PeerConnectTask(final Network network, final Inet6Address address, final int port, final AwarePeer peer, final WifiAwareConnector connector, final Continuation continuation) {
        super(2, continuation);
        this.val$network = network;
        this.val$address = address;
        this.val$port = port;
        this.val$peer = peer;
        this.this$0 = connector;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Each coroutine start gets a fresh instance carrying the same captured network, address,
        // port, peer and connector.
        return new PeerConnectTask(this.val$network, this.val$address, this.val$port, this.val$peer, this.this$0, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((PeerConnectTask) this.create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resume is thrown here before any socket work.
        ResultChecks.throwOnFailure(o);
        Socket socket = null;
        try {
            // The socket comes from the Network's own factory, so its traffic is bound to that
            // network rather than the default one.
            socket = this.val$network.getSocketFactory().createSocket();
            final InetSocketAddress endpoint = new InetSocketAddress(this.val$address, this.val$port);
            final StringBuilder sb = new StringBuilder("Connecting TCP socket to peer: ");
            sb.append(this.val$peer.peerId);
            sb.append(" at ");
            sb.append(this.val$address);
            sb.append(":");
            sb.append(this.val$port);
            ParamChecks.checkNotNull(sb.toString(), "msg");
            // The timeout is 10000 ms. A timeout or refusal throws into the catch block, which
            // does the cleanup.
            socket.connect(endpoint, 10000);
            final StringBuilder sb2 = new StringBuilder("TCP connection established to peer: ");
            sb2.append(this.val$peer.peerId);
            ParamChecks.checkNotNull(sb2.toString(), "msg");
            // the outgoing side announces its own peer ID first
            final byte[] bytes = HexUtils.decodeHex(this.this$0.peerId);
            final OutputStream outputStream = socket.getOutputStream();
            // The ID bytes are written and flushed before the connection is started, so they reach
            // the peer ahead of anything the connection sends.
            outputStream.write(bytes);
            outputStream.flush();
            final StringBuilder sb3 = new StringBuilder("Sent peer ID to ");
            sb3.append(this.val$peer.peerId);
            sb3.append(" (");
            sb3.append(bytes.length);
            sb3.append(" bytes)");
            ParamChecks.checkNotNull(sb3.toString(), "msg");
            final PeerConnection connection = new PeerConnection(this.val$peer.peerId, socket, true);
            // The callback is attached before start, so events from the running connection reach
            // the connector.
            connection.registry = new ConnectionCallback(this.this$0);
            // The old connection is taken out of the map and closed before the new one is stored,
            // so the map never holds two connections for one peer.
            final PeerConnection peerConnection = (PeerConnection) this.this$0.connectedPeers.remove(this.val$peer.peerId);
            if (peerConnection != null) {
                final StringBuilder sb4 = new StringBuilder("Closing existing connection to ");
                sb4.append(AddressFormatter.abbreviate(8, this.val$peer.peerId));
                sb4.append(" before new outgoing connection");
                ParamChecks.checkNotNull(sb4.toString(), "msg");
                peerConnection.close();
            }
            this.this$0.connectedPeers.put(this.val$peer.peerId, connection);
            this.this$0.ndpStartTimes.remove(this.val$peer.peerId);
            final Collection entries = this.this$0.peerRecords.entrySet();
            final AwarePeer awarePeer = this.val$peer;
            final EntryMatcher matcher = new EntryMatcher(awarePeer, 0);
            // Drops every peerRecords entry that the EntryMatcher built for this peer accepts.
            entries.removeIf(new PredicateAdapter(9, matcher));
            connection.start();
            final DebugLog debugLog = this.this$0.debugLog;
            if (debugLog != null) {
                debugLog.record(this.val$peer.peerId);
            }
        }
        catch (final Exception ex) {
            // Any exception, including a failed ID write, closes the socket, removes the peer and
            // unregisters its callback. Nothing is rethrown, and Unit is returned either way.
            Logger.logQuad("Failed to establish connection to ", this.val$peer.peerId, ": ", ex.getMessage(), "msg");
            this.this$0.removePeer(this.val$peer.peerId);
            this.this$0.unregisterCallback(this.val$peer.peerId);
            // The socket is null when createSocket itself failed. Errors from close are swallowed
            // so that cleanup finishes.
            if (socket != null) {
                try {
                    socket.close();
                }
                catch (final Exception ignored) {
                }
            }
        }
        return Unit.INSTANCE;
    }
}
