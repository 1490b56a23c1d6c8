/*
 * Runs one framed, proof-checked socket link: start installs the output stream and writes this
 * side's proof, then launches a read loop and a keepalive loop in the link's own IO scope. The
 * read loop checks the peer's proof against one computed with the IDs swapped, and only then hands
 * data frames to the registry. Both loops and send share the closed and verified flags and
 * lastReceived. Any read, write or proof failure leads to close, which acts once, cancels the
 * scope and tells the registry. The registry also supplies the local peer ID, so it is set before
 * start.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * One TCP link to a Wi-Fi Aware peer, after the peer IDs were exchanged. Frames are a type byte, a
 * 4-byte big-endian length and the payload. Each side first proves it runs the same protocol with
 * an HMAC-SHA256 (key "datasync") over "sender:receiver" peer IDs; only a verified link carries
 * packets. A keepalive ping goes out every 15 s, and a link silent for 60 s is closed.
 */
public final class PeerConnection {
    /** Dispatcher of the Wi-Fi Aware transport: sockets block, so IO. */
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();

    public static final byte FRAME_VERIFY = 1;
    public static final byte FRAME_DATA = 2;
    public static final byte FRAME_PING = 3;
    /**
     * Upper bound on a payload (524,288 bytes). The read loop rejects a larger or negative length
     * before allocating, so a corrupt header never allocates more than this.
     */
    public static final int MAX_FRAME_BYTES = 512 * 1024;
    public static final long KEEPALIVE_INTERVAL_MS = 15_000L;
    /**
     * Four keepalive intervals. A peer that falls silent is dropped by the first tick that finds
     * more than 60,000 ms since its last frame, so after 60 to 75 s.
     */
    public static final long KEEPALIVE_TIMEOUT_MS = 60_000L;

    public final String peerId;
    public final Socket socket;
    /** True when this side dialled the link. */
    public final boolean outgoing;
    /**
     * closed lets close act only once. verified flips once, when the peer's proof matches.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final AtomicBoolean verified = new AtomicBoolean(false);
    public volatile ConnectionCallback registry;
    /**
     * Set at construction, so a link that never sends a frame still times out.
     */
    public volatile long lastReceived = System.currentTimeMillis();
    public final CoroutineScope scope;
    private final Object writeLock = new Object();
    private DataOutputStream output;

    public PeerConnection(String peerId, Socket socket, boolean outgoing) {
        this.peerId = peerId;
        this.socket = socket;
        this.outgoing = outgoing;
        // SupervisorJob lets a failing loop leave its sibling running. close cancels the whole
        // scope.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(SupervisorKt.SupervisorJob(null)));
    }

    /** Sends the proof, then reads frames and keeps the link alive until it closes. */
    public final void start() {
        try {
            OutputStream stream = this.socket.getOutputStream();
            synchronized (this.writeLock) {
                // Published under writeLock, the lock sendFrame holds. Until it is set, sendFrame
                // throws.
                this.output = new DataOutputStream(stream);
            }
            // This side's proof is proof(local, remote). The peer checks it against proof(its
            // remote, its local), which is the same input.
            sendFrame(FRAME_VERIFY, proof(localPeerId(), this.peerId));
        } catch (Exception e) {
            Logger.logQuad("WiFi Aware link to ", StringUtil.take(8, this.peerId), " failed to start: ", e.getMessage(), "msg");
            close();
            return;
        }
        // Both loops start only after the proof was written. readLoop blocks on the socket, and
        // keepaliveLoop suspends between pings.
        Launcher.launch(this.scope, null, null, (receiver, continuation) -> {
            readLoop();
            return Unit.INSTANCE;
        }, 3);
        Launcher.launch(this.scope, null, null, (receiver, continuation) -> keepaliveLoop(this, continuation), 3);
    }

    /** Sends one packet; false when the link is closed, not verified yet, or the write failed. */
    public final boolean send(byte[] data) {
        // Data is refused before verification, as the read loop also drops data frames until then.
        if (this.closed.get() || !this.verified.get()) {
            return false;
        }
        try {
            sendFrame(FRAME_DATA, data);
            return true;
        } catch (IOException e) {
            Logger.logQuad("WiFi Aware write to ", StringUtil.take(8, this.peerId), " failed: ", e.getMessage(), "msg");
            close();
            return false;
        }
    }

    public final void close() {
        // The read loop, the keepalive and send may all call close. Only the first caller closes
        // the socket and notifies the registry.
        if (!this.closed.compareAndSet(false, true)) {
            return;
        }
        try {
            // Closing the socket also ends readLoop's pending read. That exception is not logged,
            // because closed is already set.
            this.socket.close();
        } catch (IOException e) {
            Logger.logPair("Error closing WiFi Aware socket: ", e.getMessage(), "msg");
        }
        CoroutineScopeKt.cancel(this.scope, null);
        ConnectionCallback callback = this.registry;
        if (callback != null) {
            callback.onClosed(this);
        }
    }

    private void sendFrame(byte type, byte[] payload) throws IOException {
        // Header and payload are written under one lock, so a ping from the keepalive loop never
        // lands inside a data frame from send.
        synchronized (this.writeLock) {
            DataOutputStream out = this.output;
            if (out == null) {
                throw new IOException("connection not started");
            }
            out.writeByte(type);
            out.writeInt(payload.length);
            out.write(payload);
            out.flush();
        }
    }

    private void readLoop() {
        try {
            InputStream stream = this.socket.getInputStream();
            DataInputStream input = new DataInputStream(stream);
            while (!this.closed.get()) {
                byte type = input.readByte();
                int length = input.readInt();
                // A header with type 2 and length 600000 exceeds MAX_FRAME_BYTES and ends the
                // link.
                if (length < 0 || length > MAX_FRAME_BYTES) {
                    throw new IOException("frame length " + length + " out of range");
                }
                byte[] payload = new byte[length];
                input.readFully(payload);
                // Any complete frame counts as activity for the timeout, pings included.
                this.lastReceived = System.currentTimeMillis();
                switch (type) {
                    case FRAME_VERIFY:
                        onProof(payload);
                        break;
                    case FRAME_DATA:
                        ConnectionCallback callback = this.registry;
                        if (this.verified.get() && callback != null) {
                            callback.onPacket(this, payload);
                        }
                        break;
                    case FRAME_PING:
                        break;
                    default:
                        // An unknown type ends the link instead of being skipped.
                        throw new IOException("unknown frame type " + type);
                }
            }
        } catch (IOException e) {
            if (!this.closed.get()) {
                Logger.logQuad("WiFi Aware link to ", StringUtil.take(8, this.peerId), " ended: ", e.getMessage(), "msg");
            }
        }
        // Reached at end of stream (readByte throws EOFException), on a bad frame or a failed
        // proof, or after close. A second close does nothing.
        close();
    }

    private void onProof(byte[] payload) throws IOException {
        byte[] expected = proof(this.peerId, localPeerId());
        // MessageDigest.isEqual compares the whole arrays rather than stopping at the first
        // differing byte.
        if (!MessageDigest.isEqual(expected, payload)) {
            throw new IOException("peer verification failed");
        }
        // A repeated valid proof is accepted, but onVerified is called only once.
        if (this.verified.compareAndSet(false, true)) {
            MeshLog.info("WifiAwareTransport", "WiFi Aware peer verified: " + StringUtil.take(8, this.peerId));
            ConnectionCallback callback = this.registry;
            if (callback != null) {
                callback.onVerified(this);
            }
        }
    }

    private String localPeerId() {
        ConnectionCallback callback = this.registry;
        return callback != null ? callback.connector.peerId : "";
    }

    /** HMAC-SHA256 with key "datasync" over "sender:receiver". */
    public static byte[] proof(String sender, String receiver) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("datasync".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // For sender A and receiver B the MAC input is the UTF-8 of "A:B". The reverse
            // direction hashes "B:A", so each proof is bound to its direction.
            return mac.doFinal((sender + ":" + receiver).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException("HMAC unavailable: " + e.getMessage(), e);
        }
    }

    /** After each keepalive delay: false ends the loop (link closed or silent too long). */
    private boolean keepaliveTick() {
        if (this.closed.get()) {
            return false;
        }
        // The check uses strictly greater than. A gap of exactly 60,000 ms still gets a ping.
        if (System.currentTimeMillis() - this.lastReceived > KEEPALIVE_TIMEOUT_MS) {
            Logger.logTriple("WiFi Aware link to ", StringUtil.take(8, this.peerId), " timed out", "msg");
            close();
            return false;
        }
        try {
            sendFrame(FRAME_PING, new byte[0]);
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    /** Pings every KEEPALIVE_INTERVAL_MS until the link closes. */
    public static Object keepaliveLoop(PeerConnection connection, Continuation continuation) {
        ResumeContinuation3 frame;
        // A resumed frame carries the sign bit in suspendFlags. The bit is cleared and the saved
        // label decides where to continue. Otherwise a fresh frame starts at label 0.
        if (continuation instanceof ResumeContinuation3 && (((ResumeContinuation3) continuation).suspendFlags & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation3) continuation;
            frame.suspendFlags -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation3(connection, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                // Label 1 means the delay finished. The tick owed by the suspended iteration runs
                // first, and only then does the loop continue.
                frame.spilledInt++;
                if (!connection.keepaliveTick()) {
                    return Unit.INSTANCE;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (!connection.closed.get()) {
            frame.label = 1;
            // When delay suspends, this returns COROUTINE_SUSPENDED. The coroutine later re-enters
            // with label 1 and resumes at that case.
            if (DelayKt.delay(KEEPALIVE_INTERVAL_MS, frame) == suspended) {
                return suspended;
            }
            frame.spilledInt++;
            if (!connection.keepaliveTick()) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
