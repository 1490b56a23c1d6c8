/*
 * Coroutine body that sends one file to a peer. It takes the given payload or encodes the file
 * packet, then hashes the bytes into a transfer id. It sends only if an encryption session exists
 * and that session's identity matches any fingerprint stored for the peer. With such a session it
 * first offers the bytes to the fast-link connector unless skipFastLink is set, and falls back to
 * encrypting, signing and broadcasting a packet when that does not report success. Without a
 * session, or when the encrypt path throws, the file is queued and the delegate marks the peer
 * pending.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaFilePacket;
import com.torrara.noghteha.model.NoisePayload;
import com.torrara.noghteha.model.NoisePayloadType;
import com.torrara.noghteha.model.RoutedPacket;

import java.security.GeneralSecurityException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class FileSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] payload;
    public final NoghtehaFilePacket filePacket;
    public final MessageSender sender;
    public final EncryptionHandler session;
    public final String peerId;
    /**
     * When true, the fast-link connector is bypassed and the file goes straight to the encrypted
     * broadcast path.
     */
    public final boolean skipFastLink;
    public final String localPeerId;
    /**
     * Supplies the ttl written into the outgoing packet.
     */
    public final ContactStore identityManager;

    public FileSendCoroutine(byte[] payload, NoghtehaFilePacket filePacket, MessageSender sender, EncryptionHandler session, String peerId, boolean skipFastLink, String localPeerId, ContactStore identityManager, Continuation continuation) {
        super(2, continuation);
        this.payload = payload;
        this.filePacket = filePacket;
        this.sender = sender;
        this.session = session;
        this.peerId = peerId;
        this.skipFastLink = skipFastLink;
        this.localPeerId = localPeerId;
        this.identityManager = identityManager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies every captured field into a fresh instance bound to the new completion; the value
        // argument is ignored.
        return new FileSendCoroutine(payload, filePacket, sender, session, peerId, skipFastLink, localPeerId, identityManager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on a fresh copy and returns Unit whatever invokeSuspend returns.
        FileSendCoroutine coroutine = (FileSendCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A caller-supplied payload wins. Otherwise the packet is encoded, and a null encoding
        // ends the coroutine without sending, reporting or queuing.
        byte[] bytes = payload == null ? filePacket.encode() : payload;
        if (bytes == null) {
            return Unit.INSTANCE;
        }
        // This hex digest is the transfer id used for progress updates, the fast link, the routed
        // packet and the pending queue.
        String transferId = MessageSender.sha256Hex(sender, bytes);
        if (session.hasSession(peerId)) {
            String storedFingerprint = PeerIdentityCache.staticLock.getSingleton().getStoredFingerprint(peerId);
            String sessionIdentity = MessageSender.readSessionIdentity(sender, peerId);
            boolean sent = false;
            // Refuses only when a fingerprint is stored and the session identity is missing or
            // differs; with no stored fingerprint any session is accepted. The failure is shown as
            // progress 0 of 100, and nothing is queued.
            if (storedFingerprint != null && (sessionIdentity == null || !sessionIdentity.equals(storedFingerprint))) {
                Logger.info("SECURITY: session with ", AddressFormatter.take(8, peerId), "... does not prove this contact, file not sent", "msg");
                FragmentStats.instance.updateProgress(0, 100, transferId, "Transfer failed - the secure connection is not with this contact");
                return Unit.INSTANCE;
            }
            if (!this.skipFastLink) {
                ActionDispatcher3 connector = sender.actionDispatcher;
                if (connector != null) {
                    try {
                        // A true result ends the coroutine. A false result, an exception or a null
                        // connector leaves sent false and falls through to the broadcast path.
                        sent = connector.sendPayload(peerId, filePacket, bytes, transferId, new ViewActions(sender, filePacket, bytes, 8));
                    } catch (Exception e) {
                        Logger.warn("Fast link refused the transfer: ", e.getMessage(), "msg");
                        sent = false;
                    }
                }
                if (sent) {
                    return Unit.INSTANCE;
                }
            }
            try {
                // lets the checked exception be caught below
                if (false) {
                    throw (GeneralSecurityException) null;
                }
                Intrinsics.checkNotNullParameter("Encoded file TLV: " + bytes.length + " bytes", "msg");
                // Wraps the bytes as a FILE_TRANSFER payload before encrypting for this peer. A
                // throw here skips the broadcast and lands in the queueing handlers.
                byte[] encrypted = session.encrypt(new NoisePayload(NoisePayloadType.FILE_TRANSFER, bytes).encode(), peerId);
                Intrinsics.checkNotNullParameter("Encrypted file payload: " + encrypted.length + " bytes", "msg");
                PacketType.Companion defaultType = PacketType.Companion;
                byte[] localBytes = MessageSender.hexToBytes8(this.localPeerId);
                byte[] peerBytes = MessageSender.hexToBytes8(peerId);
                // The type byte 17 is one of the two values isTransferPacketType accepts. The
                // packet carries the current time in milliseconds, the ciphertext and the contact
                // store's ttl.
                ProtocolPacket machinePreference = new ProtocolPacket((byte) 2,
                        (byte) 17,
                        localBytes,
                        peerBytes,
                        System.currentTimeMillis(),
                        encrypted,
                        null,
                        identityManager.ttl);
                RssiMonitor delegate = sender.delegate;
                // Signing needs the delegate's mesh service; with no delegate the unsigned packet
                // is built, but the broadcast below is skipped as well.
                ProtocolPacket signedPacket = delegate != null ? delegate.meshService.sign(machinePreference) : machinePreference;
                RssiMonitor broadcastDelegate = sender.delegate;
                if (broadcastDelegate != null) {
                    RoutedPacket packet = new RoutedPacket(signedPacket, null, null, transferId, 6, null);
                    MeshService.broadcastPacket(broadcastDelegate.meshService, packet);
                }
                Intrinsics.checkNotNullParameter("Sent encrypted file to ".concat(peerId), "msg");
            } catch (GeneralSecurityException e) {
                Logger.error("Encryption failed for file to ", peerId, ": ", e.getMessage(), "msg");
                MessageSender.queuePendingFileTransfer(sender, peerId, filePacket, bytes, transferId);
                RssiMonitor delegate = sender.delegate;
                if (delegate != null) {
                    delegate.markPending(peerId);
                }
            } catch (IllegalStateException e) {
                Logger.error("Invalid session state for file to ", peerId, ": ", e.getMessage(), "msg");
                MessageSender.queuePendingFileTransfer(sender, peerId, filePacket, bytes, transferId);
                RssiMonitor delegate = sender.delegate;
                if (delegate != null) {
                    delegate.markPending(peerId);
                }
            } catch (Exception e) {
                AppLog.error("MeshMessageSender", "Unexpected error encrypting file for " + peerId + ": " + e.getMessage(), e);
                MessageSender.queuePendingFileTransfer(sender, peerId, filePacket, bytes, transferId);
                RssiMonitor delegate = sender.delegate;
                if (delegate != null) {
                    delegate.markPending(peerId);
                }
            }
        } else {
            // With no session the file is queued rather than dropped, and the delegate, if
            // present, marks the peer pending.
            Logger.info("No Noise session with ", peerId, " for file transfer, queuing and initiating handshake", "msg");
            MessageSender.queuePendingFileTransfer(sender, peerId, filePacket, bytes, transferId);
            RssiMonitor delegate = sender.delegate;
            if (delegate != null) {
                delegate.markPending(peerId);
            }
        }
        return Unit.INSTANCE;
    }
}
