/*
 * Runs one link that moves whole byte payloads in both directions as framed transfers: begin (type
 * 1) with a SHA-256 hash and length, data chunks (2), end (3), acks (4), cancels (5), plus a
 * one-time confirm frame (6) that must arrive before anything else is accepted. Outgoing transfers
 * go through send, which lets one sender at a time hold the fair sendLock, places each frame in
 * the single pendingFrame slot via sendWithStall, then waits in awaitStatus for the peer's final
 * ack. Incoming frames enter through handleFrame, which fills the single incoming buffer, checks
 * its hash on end and queues acks or cancels into the bounded outbox. All mutable fields are
 * guarded by lock, and changed is signalled on each change so waiters re-check status, window and
 * stall time.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.text.Charsets;

public final class ChannelSession {
    public final InputStream input;
    public final OutputStream output;
    /**
     * Both key arrays are handed to the writer and reader here, and close passes them to
     * clearBytes after destroying both ciphers.
     */
    public final byte[] writeKey;
    public final byte[] readKey;
    public final ChannelHost host;
    public final ClientSocket connection;
    public final ValueSupplier clock;
    public final ChannelLimits limits;
    public final SecureWriter writer;
    public final SecureReader reader;
    /**
     * lock guards every mutable field below; changed is signalled whenever one of them changes,
     * and sendLock is fair so senders waiting in tryLock get it roughly in arrival order.
     */
    public final ReentrantLock lock;
    public final Condition changed;
    public final ReentrantLock sendLock;
    /**
     * Holds ack and cancel frames; queueAck and queueCancel stop adding once it holds 64 frames.
     */
    public final Outbox outbox;

    /**
     * CONFIRM_TAG followed by the nonce; a type 6 payload must equal it byte for byte to
     * authenticate the session.
     */
    public final byte[] authKey;

    /**
     * send starts only when ready and authenticated are both true and closed is false; closing
     * lets close run its teardown once.
     */
    public boolean ready;
    public boolean authenticated;
    public boolean closing;
    public boolean closed;
    public long lastActivity;
    /**
     * Receive state for the one inbound transfer; null when none, and a begin frame arriving while
     * it is set is refused.
     */
    public EncodingBuffer incoming;
    /**
     * Outbound transfer that incoming ack and cancel frames are matched against by their first 8
     * bytes.
     */
    public PendingRequest activeRequest;
    /**
     * One-frame slot; sendWithStall waits until it is null before placing the next frame.
     */
    public Frame pendingFrame;
    /**
     * Counts send calls between their registration and their finally block.
     */
    public int inFlight;

    /**
     * Both sets hold toHexId strings; an id in abortedIds makes statusOf report ABORTED and is
     * removed when that send ends.
     */
    public final HashSet abortedIds;
    public final HashSet activeIds;

    public static final byte[] CONFIRM_TAG = "nfl-confirm".getBytes(Charsets.US_ASCII);

    public ChannelSession(InputStream input, OutputStream output, byte[] writeKey, byte[] readKey, byte[] nonce, ChannelLimits limits, ChannelHost host, ClientSocket connection, ValueSupplier clock) throws NoSuchAlgorithmException {
        this.input = input;
        this.output = output;
        this.writeKey = writeKey;
        this.readKey = readKey;
        this.limits = limits;
        this.host = host;
        this.connection = connection;
        this.clock = clock;

        // The expected confirm payload is fixed per session by the nonce.
        this.authKey = ArrayUtilsKt.concatenate(CONFIRM_TAG, nonce);
        this.writer = new SecureWriter(output, writeKey);
        this.reader = new SecureReader(input, readKey);

        this.lock = new ReentrantLock();
        this.changed = lock.newCondition();
        this.sendLock = new ReentrantLock(true);
        this.outbox = new Outbox();
        this.lastActivity = ((Number) clock.get2()).longValue();
        this.abortedIds = new HashSet();
        this.activeIds = new HashSet();
    }

    public final boolean isReady() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return ready && authenticated && !closed;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sends data as one transfer and blocks until the peer reports a final status or the transfer
     * fails. Throws IllegalArgumentException unless hash is 32 bytes and data holds 1 to
     * limits.maxSize bytes. The first 8 bytes of hash identify the transfer on the wire and, as 16
     * hex characters, in activeIds and abortedIds. completion is called once the end frame gets
     * its slot; abort.check returning false after sendLock is taken ends with ABORTED before any
     * frame is placed. progress receives acknowledged byte counts, only when they change.
     */
    public final SendStatus send(
            byte[] data,
            byte[] hash,
            ValueSupplier completion,
            AbortCheck abort,
            ProgressCallback progress) {
        if (hash.length != 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (data.length == 0 || data.length > limits.maxSize) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        String id = toHexId(hash);
        ReentrantLock lock = this.lock;
        lock.lock();
        // closed is checked before the confirmation state, so a closed channel reports
        // CHANNEL_CLOSED even if never confirmed; a successful registration must be undone in
        // finally.
        try {
            if (closed) {
                return SendStatus.CHANNEL_CLOSED;
            }
            if (!ready || !authenticated) {
                return SendStatus.NOT_CONFIRMED;
            }
            inFlight++;
            activeIds.add(id);
        } finally {
            lock.unlock();
        }

        // Tells finally whether to release sendLock and clear activeRequest.
        boolean heldSendLock = false;
        try {
            // Wait for the shared send lock; give up if the channel closes or this transfer is aborted meanwhile
            while (!heldSendLock) {
                // The 100 ms timeout lets a close or abort be noticed while another transfer holds
                // sendLock. heldSendLock is set before the checks, so if the lock was just taken
                // and the channel closed, the early return still releases it in finally.
                heldSendLock = sendLock.tryLock(100L, TimeUnit.MILLISECONDS);
                lock.lock();
                try {
                    if (closed) {
                        return SendStatus.CHANNEL_CLOSED;
                    }
                    // remove consumes the abort flag in the same step as detecting it.
                    if (abortedIds.remove(id)) {
                        return SendStatus.ABORTED;
                    }
                } finally {
                    lock.unlock();
                }
            }

            if (!(Boolean) abort.check()) {
                return SendStatus.ABORTED;
            }

            // Acks and cancels carry only these 8 bytes, and handleFrame matches them with
            // prefixEquals.
            byte[] requestId = Arrays.copyOf(hash, 8);
            PendingRequest request = new PendingRequest(requestId, data.length);
            lock.lock();
            try {
                // The stall timer for the begin frame counts from here; ack frames refresh it.
                request.lastActivity = ((Number) clock.get2()).longValue();
                activeRequest = request;
                lastActivity = ((Number) clock.get2()).longValue();
            } finally {
                lock.unlock();
            }

            // Layout is the 32-byte hash then the big-endian length, matching the 36-byte check in
            // handleFrame; for 1000 bytes, bytes 32 to 35 are 00 00 03 E8.
            byte[] beginPayload = new byte[36];
            System.arraycopy(hash, 0, beginPayload, 0, 32);
            writeInt(32, beginPayload, data.length);
            Frame begin = new Frame(1, beginPayload, 0, beginPayload.length);
            // Target progress 0 means the begin frame waits only for a free slot, never for the
            // window.
            SendStatus failure = sendWithStall(request, id, begin, 0);
            int progressLast = 0;

            if (failure == null) {
                int offset = 0;
                while (offset < data.length) {
                    // With chunkSize 4096 and 10000 bytes of data, chunks are 4096, 4096 and 1808
                    // bytes, with target progress 4096, 8192 and 10000.
                    int chunkSize = Math.min(limits.chunkSize, data.length - offset);
                    Frame chunk = new Frame(2, data, offset, chunkSize);
                    int targetProgress = offset + chunkSize;
                    SendStatus status = sendWithStall(request, id, chunk, targetProgress);
                    if (status != null) {
                        failure = status;
                        break;
                    }
                    lock.lock();
                    int currentProgress;
                    try {
                        // Read under lock because handleFrame raises request.progress when ack
                        // frames arrive.
                        currentProgress = request.progress;
                    } finally {
                        lock.unlock();
                    }
                    if (currentProgress != progressLast) {
                        progress.invoke(currentProgress);
                        progressLast = currentProgress;
                    }
                    offset += chunkSize;
                }
            }

            boolean completed = false;
            if (failure == null) {
                // The end frame targets the full length, so it waits until data.length minus the
                // acknowledged count fits in the window.
                Frame end = new Frame(3, new byte[0], 0, 0);
                SendStatus status = sendWithStall(request, id, end, data.length);
                if (status == null) {
                    completed = true;
                } else {
                    failure = status;
                }
                // completion runs only when the end frame got its slot; its return value is not
                // used.
                if (completed) {
                    completion.get();
                }
            }

            if (failure == null) {
                // Reached only when every frame was placed; waits for the peer's final ack.
                failure = awaitStatus(request, id, progress, progressLast);
            }

            // Tells the peer to drop the transfer on any failure except OK and CHANNEL_CLOSED, and
            // except HASH_MISMATCH after the end frame was placed, because handleFrame clears the
            // peer's incoming state on end. Clearing pendingFrame first drops a frame of this
            // transfer still waiting in the slot.
            if (failure != SendStatus.OK && failure != SendStatus.CHANNEL_CLOSED
                    && (!completed || failure != SendStatus.HASH_MISMATCH)) {
                lock.lock();
                try {
                    pendingFrame = null;
                    changed.signalAll();
                } finally {
                    lock.unlock();
                }
                queueCancel(hash);
            }
            return failure;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return SendStatus.ABORTED;
        } finally {
            // Runs on every exit, including returns while waiting for sendLock. activeRequest is
            // cleared only by the holder of sendLock, since before that it may belong to another
            // sender.
            lock.lock();
            try {
                inFlight--;
                if (heldSendLock) {
                    activeRequest = null;
                }
                activeIds.remove(id);
                abortedIds.remove(id);
                lastActivity = ((Number) clock.get2()).longValue();
                changed.signalAll();
            } finally {
                lock.unlock();
            }
            // sendLock is released after activeRequest is cleared, so the next sender never sees
            // this transfer's request.
            if (heldSendLock) {
                sendLock.unlock();
            }
        }
    }

    /**
     * Loops on statusOf until the peer's final status, a close, an abort or a stall. A changed
     * acknowledged count is passed to progress after lock is released, so the callback runs
     * without holding lock; that round skips the wait and checks again at once. Stalls are
     * measured from request.lastActivity, which ack frames refresh.
     */
    public final SendStatus awaitStatus(PendingRequest request, String id, ProgressCallback progress, int lastProgress) throws InterruptedException {
        int progressLast = lastProgress;
        ReentrantLock lock = this.lock;
        while (true) {
            // -1 means no new progress to report this round.
            int previous = -1;
            SendStatus status = null;
            lock.lock();
            try {
                status = statusOf(request, id);
                if (status == null) {
                    if (request.progress != progressLast) {
                        previous = request.progress;
                        progressLast = previous;
                    } else {
                        long elapsed = ((Number) clock.get2()).longValue() - request.lastActivity;
                        // A negative elapsed time (clock went backwards) also counts as a stall.
                        // With stallTimeout 5000 and elapsed 4950 the loop waits 50 and checks
                        // again; at elapsed 5000 it returns STALLED.
                        if (elapsed < 0 || elapsed >= limits.stallTimeout) {
                            status = SendStatus.STALLED;
                        } else {
                            long targetTime = limits.stallTimeout - elapsed;
                            // Capped at 100 ms so the loop re-checks even when nothing signals.
                            changed.await(Math.min(100L, targetTime), TimeUnit.MILLISECONDS);
                        }
                    }
                }
            } finally {
                lock.unlock();
            }
            if (previous >= 0) {
                progress.invoke(previous);
            }
            if (status != null) {
                return status;
            }
        }
    }

    // Hands the frame to the writer once the slot is free and the peer's acks are within the window
    public final SendStatus sendWithStall(PendingRequest request, String id, Frame frame, int targetProgress) throws InterruptedException {
        ChannelLimits limits = this.limits;
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Returns null once the frame is placed, otherwise the status that ends the transfer;
            // a final ack from the peer, such as status 3, stops sending before the remaining
            // chunks.
            while (true) {
                SendStatus status = statusOf(request, id);
                if (status != null) {
                    return status;
                }
                // With window 65536, acknowledged 32768 and target 102400, the gap 69632 is too
                // wide; after an ack raises progress to 40960 the gap 61440 fits.
                if (pendingFrame == null && (targetProgress - request.progress <= limits.window)) {
                    pendingFrame = frame;
                    changed.signalAll();
                    return null;
                }

                // Measured from the last ack, not from when this call started.
                long elapsed = ((Number) clock.get2()).longValue() - request.lastActivity;
                if (elapsed < 0 || elapsed >= limits.stallTimeout) {
                    return SendStatus.STALLED;
                }

                long targetTime = limits.stallTimeout - elapsed;
                changed.await(Math.min(100L, targetTime), TimeUnit.MILLISECONDS);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Callers hold lock. Checks run in a fixed order: close, local abort, peer cancel, then the
     * peer's status code, where -1 means no final status yet. Codes other than 1, 3 and 4 map to
     * HASH_MISMATCH, including 2, which handleFrame sends when the hash check fails.
     */
    public final SendStatus statusOf(PendingRequest request, String id) {
        if (closed) {
            return SendStatus.CHANNEL_CLOSED;
        }
        if (abortedIds.contains(id)) {
            return SendStatus.ABORTED;
        }
        if (request.cancelled) {
            return SendStatus.PEER_CANCELLED;
        }
        switch (request.statusCode) {
            case -1:
                return null;
            case 0:
                return SendStatus.HASH_MISMATCH;
            case 1:
                return SendStatus.OK;
            case 2:
                return SendStatus.HASH_MISMATCH;
            case 3:
                return SendStatus.QUOTA;
            case 4:
                return SendStatus.TOO_LARGE;
            default:
                return SendStatus.HASH_MISMATCH;
        }
    }

    /**
     * Payload is the first 8 bytes of requestId followed by a flag byte 1; the frame is silently
     * dropped when the channel is closed or the outbox already holds 64 frames.
     */
    public final void queueCancel(byte[] requestId) {
        byte[] payload = new byte[9];
        System.arraycopy(requestId, 0, payload, 0, 8);
        payload[8] = (byte) 1;

        Outbox queue = this.outbox;
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (!closed && queue.size < 64) {
                queue.addLast(new Frame(5, payload, 0, payload.length));
                changed.signalAll();
            }
        } finally {
            lock.unlock();
        }
    }

    // Queues an ack frame; callers hold the lock
    public final boolean queueAck(int bytesReceived, byte[] requestId, int statusCode) {
        // Returning false lets handleFrame report that no ack could be queued.
        if (closed || outbox.size >= 64) {
            return false;
        }
        // Layout is an 8-byte id, a 4-byte big-endian count and one status byte, matching the
        // 13-byte check for type 4 frames.
        byte[] payload = new byte[13];
        System.arraycopy(requestId, 0, payload, 0, 8);
        writeInt(8, payload, bytesReceived);
        payload[12] = (byte) statusCode;
        Outbox queue = this.outbox;
        queue.addLast(new Frame(4, payload, 0, payload.length));
        changed.signalAll();
        return true;
    }

    /**
     * Marks closed and drops receive state, queued frames and the pending slot under lock, so
     * every waiter wakes and statusOf returns CHANNEL_CLOSED. Only the first call goes on to close
     * the socket and streams, destroy both ciphers and clear the keys. An exception from closing
     * one resource is ignored so the rest still runs.
     */
    public final void close() {
        ReentrantLock lock = this.lock;
        boolean wasClosing = false;
        lock.lock();
        try {
            wasClosing = closing;
            closed = true;
            closing = true;

            EncodingBuffer session = incoming;
            if (session != null && session.output != null) {
                // Partly received data is cleared before the buffer is dropped.
                ArrayUtilsKt.clearBytes(session.output);
            }
            incoming = null;
            outbox.clear();
            pendingFrame = null;
            changed.signalAll();
        } finally {
            lock.unlock();
        }
        if (wasClosing) {
            return;
        }

        try { connection.close(); } catch (Exception error) {}
        try { input.close(); } catch (Exception error) {}
        try { output.close(); } catch (Exception error) {}

        SecureWriter writer = this.writer;
        // Holding each object's lock keeps this from interleaving with other code synchronized on
        // the same object.
        synchronized (writer.lock) {
            writer.closed = true;
            writer.cipher.destroy();
        }
        SecureReader reader = this.reader;
        synchronized (reader.lock) {
            reader.closed = true;
            reader.cipher.destroy();
        }
        ArrayUtilsKt.clearBytes(writeKey);
        ArrayUtilsKt.clearBytes(readKey);
        // Removes the link from the manager by host's peer id and the first entry of
        // host.channels; any exception is ignored.
        try {
            FastLinkManager manager = (FastLinkManager) host.linkManager;
            ChannelSession channel = ((ChannelSession[]) host.channels)[0];
            manager.removeLink((String) host.peerId, channel);
        } catch (Exception error) {}
    }

    /**
     * Compares only the first 8 bytes; either array shorter than 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean prefixEquals(byte[] left, byte[] right) {
        for (int i = 0; i < 8; i++) {
            if (left[i] != right[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Big-endian; each byte is masked with 0xFF so its sign does not spread into higher bits.
     * Bytes FF 00 00 01 give -16777215, which the begin handler rejects as a length.
     */
    public static int readInt(int offset, byte[] bytes) {
        int high = (bytes[offset] & 0xFF) << 24;
        int next = (bytes[offset + 1] & 0xFF) << 16;
        int middle = high | next;
        middle |= (bytes[offset + 2] & 0xFF) << 8;
        return middle | (bytes[offset + 3] & 0xFF);
    }

    /**
     * Inverse of readInt: 1000 written at offset 32 yields 00 00 03 E8.
     */
    public static void writeInt(int offset, byte[] bytes, int value) {
        bytes[offset] = (byte) (value >> 24);
        bytes[offset + 1] = (byte) (value >> 16);
        bytes[offset + 2] = (byte) (value >> 8);
        bytes[offset + 3] = (byte) value;
    }

    /**
     * envelope.size is the frame type and envelope.storage its payload. Returns false for
     * malformed or unexpected frames or when no ack could be queued, true when the frame was
     * handled or ignored. Only a type 6 frame is accepted before authentication, and only once.
     */
    public final boolean handleFrame(MultiPurposeCache envelope) throws NoSuchAlgorithmException {
        byte[] payload = (byte[]) envelope.storage;
        ValueSupplier clock = this.clock;
        ReentrantLock lock = this.lock;
        Condition changed = this.changed;
        int code = envelope.size;
        if (code == 6) {
            lock.lock();
            try {
                // MessageDigest.isEqual compares without stopping at the first differing byte; a
                // second confirm frame is refused.
                if (authenticated || !MessageDigest.isEqual(payload, authKey)) {
                    return false;
                }
                authenticated = true;
                lastActivity = ((Number) clock.get2()).longValue();
                changed.signalAll();
                return true;
            } finally {
                lock.unlock();
            }
        }

        // Taken as a snapshot; each branch below takes lock again for its own state.
        lock.lock();
        boolean authed = false;
        try {
            authed = authenticated;
        } finally {
            lock.unlock();
        }
        if (!authed) {
            return false;
        }

        ChannelLimits limits = this.limits;
        switch (code) {
            // Requires a 36-byte payload and no inbound transfer in progress. A length outside 1
            // to limits.maxSize creates a session with no buffer, so its data and end frames are
            // absorbed, and is answered with status 4, which the sender reads as TOO_LARGE.
            case 1: {
                if (payload.length != 36) {
                    return false;
                }
                // The full 32-byte hash is kept for the end-of-transfer check; acks send only its
                // first 8 bytes.
                byte[] requestId = Arrays.copyOf(payload, 32);
                int totalLength = readInt(32, payload);
                boolean accepted = false;
                lock.lock();
                try {
                    if (incoming != null) {
                        return false;
                    }
                    if (totalLength <= 0 || totalLength > limits.maxSize) {
                        EncodingBuffer session = new EncodingBuffer(requestId, 0, null);
                        long now = ((Number) clock.get2()).longValue();
                        // Both fields start at the current clock reading; data frames later
                        // refresh lowBits.
                        session.highBits = now;
                        session.lowBits = now;
                        incoming = session;
                        accepted = queueAck(0, requestId, 4);
                        return accepted;
                    }
                    // The whole buffer is allocated up front, bounded by the maxSize check above.
                    byte[] output = new byte[totalLength];
                    EncodingBuffer session = new EncodingBuffer(requestId, totalLength, output);
                    long now = ((Number) clock.get2()).longValue();
                    session.highBits = now;
                    session.lowBits = now;
                    incoming = session;
                    lastActivity = ((Number) clock.get2()).longValue();
                    accepted = true;
                    return true;
                } finally {
                    lock.unlock();
                }
            }
            // Without an inbound transfer, or for an empty payload or one that would run past the
            // bound, returns false and stores nothing. Stored data is acked only after at least
            // limits.ackWindow bytes since the last ack and not yet at the end: with ackWindow
            // 16384 and 4096-byte chunks, positions 4096 to 12288 send no ack, 16384 sends one and
            // sets limit to 16384.
            case 2: {
                boolean accepted = false;
                boolean clearPayload = false;
                lock.lock();
                try {
                    EncodingBuffer session = incoming;
                    if (session != null) {
                        // position may never pass this bound.
                        int expected = session.offset;
                        session.lowBits = ((Number) clock.get2()).longValue();
                        byte[] output = session.output;
                        if (output == null) {
                            return true;
                        }
                        if (payload.length != 0) {
                            int nextPosition = session.position + payload.length;
                            if (nextPosition <= expected) {
                                System.arraycopy(payload, 0, output, session.position, payload.length);
                                session.position += payload.length;
                                int position = session.position;
                                if (position - session.limit < limits.ackWindow || position >= expected) {
                                    clearPayload = true;
                                } else {
                                    session.limit = position;
                                    accepted = queueAck(position, session.input, 0);
                                }
                            }
                        }
                    }
                } finally {
                    lock.unlock();
                }
                if (clearPayload) {
                    // The chunk is stored and needs no ack yet; wipe the received copy
                    ArrayUtilsKt.clearBytes(payload);
                    return true;
                }
                return accepted;
            }
            case 3: {
                EncodingBuffer session;
                byte[] hash;
                lock.lock();
                try {
                    // incoming is taken and cleared under lock so hashing runs without holding it.
                    session = incoming;
                    if (session == null) {
                        return false;
                    }
                    hash = session.input;
                    incoming = null;
                    lastActivity = ((Number) clock.get2()).longValue();
                } finally {
                    lock.unlock();
                }
                byte[] output = session.output;
                // A session with no buffer was already answered with status 4 at begin.
                if (output == null) {
                    return true;
                }
                // Verified only when every byte arrived: SHA-256 of the buffer is compared with
                // the begin hash.
                if (session.position == session.offset) {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    byte[] allowed = digest.digest(output);
                    if (MessageDigest.isEqual(allowed, hash)) {
                        boolean accepted;
                        lock.lock();
                        try {
                            accepted = queueAck(session.position, hash, 1);
                        } finally {
                            lock.unlock();
                        }
                        // When the ack cannot be queued, the buffer is cleared and the data is not
                        // handed on.
                        if (!accepted) {
                            ArrayUtilsKt.clearBytes(output);
                            return accepted;
                        }
                        // The verified buffer is passed to a FastLinkFileReceiver launched on the
                        // mesh service's scope, with a peer id resolved from this link's host.
                        FastLinkManager linkManager = (FastLinkManager) host.linkManager;
                        SyncSession sync = host.session;
                        String self = (String) host.peerId;
                        String allowedPeerKey = sync.peerId;
                        String peerId = linkManager.resolveAddress(self, allowedPeerKey);
                        Strings2.log("FastLink file received (", output.length, " bytes)", "msg");
                        RssiMonitor monitor = linkManager.host;
                        MeshService meshService = monitor.meshService;
                        FastLinkFileReceiver task = new FastLinkFileReceiver(output, meshService, peerId, null);
                        Launcher.launch(meshService.getServiceScope(), null, null, task, 3);
                        return true;
                    }
                }
                // Incomplete or corrupted file: wipe it and report the mismatch to the sender
                ArrayUtilsKt.clearBytes(output);
                boolean nackQueued;
                lock.lock();
                try {
                    // Status 2 maps to HASH_MISMATCH in the sender's statusOf.
                    nackQueued = queueAck(session.position, hash, 2);
                } finally {
                    lock.unlock();
                }
                return nackQueued;
            }
            // Matched against activeRequest by the first 8 bytes; a count outside 0 to totalLength
            // rejects the frame. Progress only grows, so late or repeated acks cannot move it
            // back, and the first nonzero status is kept while later ones are ignored. Either
            // change refreshes the stall timer.
            case 4: {
                if (payload.length != 13) {
                    return false;
                }
                int byteCount = readInt(8, payload);
                int statusByte = payload[12] & 0xFF;
                lock.lock();
                try {
                    PendingRequest pending = activeRequest;
                    if (pending != null && prefixEquals(payload, pending.id)) {
                        if (byteCount < 0 || byteCount > pending.totalLength) {
                            return false;
                        }
                        if (byteCount > pending.progress) {
                            pending.progress = byteCount;
                            pending.lastActivity = ((Number) clock.get2()).longValue();
                        }
                        if (statusByte != 0 && pending.statusCode == -1) {
                            pending.statusCode = statusByte;
                            pending.lastActivity = ((Number) clock.get2()).longValue();
                        }
                        changed.signalAll();
                    }
                } finally {
                    lock.unlock();
                }
                // Drop this link's peer from the mesh service's transfer registry
                FastLinkManager linkManager = (FastLinkManager) host.linkManager;
                RssiMonitor monitor = linkManager.host;
                String linkPeerId = ((PeerHandle) host.peer).id;
                // This runs for every well-formed ack, whether or not it matched activeRequest.
                monitor.meshService.pendingTransfers.remove(linkPeerId);
                return true;
            }
            // A 9-byte cancel first ends a matching inbound transfer, clearing its buffer;
            // otherwise it marks a matching outbound request, which statusOf then reports as
            // PEER_CANCELLED. The flag byte is not read, and an unmatched cancel still returns
            // true.
            case 5: {
                boolean accepted = false;
                if (payload.length != 9) {
                    return false;
                }
                lock.lock();
                try {
                    EncodingBuffer session = incoming;
                    if (session != null && prefixEquals(payload, session.input)) {
                        byte[] output = session.output;
                        if (output != null) {
                            ArrayUtilsKt.clearBytes(output);
                        }
                        incoming = null;
                        lastActivity = ((Number) clock.get2()).longValue();
                        accepted = true;
                        return accepted;
                    }
                    PendingRequest pending = activeRequest;
                    if (pending != null) {
                        boolean matchesActive = prefixEquals(payload, pending.id);
                        if (matchesActive) {
                            pending.cancelled = true;
                            changed.signalAll();
                        }
                    }
                    accepted = true;
                } finally {
                    lock.unlock();
                }
                return accepted;
            }
            // Unknown frame types are accepted and ignored.
            default:
                return true;
        }
    }

    /**
     * Turns the first 8 bytes into 16 lowercase hex digits; masking gives values 0 to 255, so each
     * byte yields exactly two digits, e.g. 0A FF gives "0aff".
     */
    public static String toHexId(byte[] bytes) {
        StringBuilder builder = new StringBuilder(16);
        for (int j = 0; j < 8; j++) {
            builder.append(String.format("%02x", Arrays.copyOf(new Object[]{bytes[j] & 0xFF}, 1)));
        }
        return builder.toString();
    }
}
