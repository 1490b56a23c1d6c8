/*
 * Sends one private message as a coroutine body that never suspends. When the crypto handler has a
 * session with the recipient, the message id and sender are built into a PrivateMessagePacket,
 * wrapped in a PRIVATE_MESSAGE NoisePayload, encrypted for the recipient and placed in a
 * ProtocolPacket. The delegate's mesh service prepares and broadcasts that packet. Any exception
 * on that path queues the message through MessageSender.queuePendingMessage and asks the delegate
 * to start a handshake. Without a session, the message goes straight into the manager's
 * per-recipient pending list, which is capped at 50, and a handshake is requested as well.
 */
package unnamed;

import com.torrara.noghteha.model.NoisePayload;
import com.torrara.noghteha.model.NoisePayloadType;
import com.torrara.noghteha.model.PrivateMessagePacket;
import com.torrara.noghteha.model.RoutedPacket;

import java.security.GeneralSecurityException;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SendPrivateMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String messageId;
    public final EncryptionHandler crypto;
    public final String recipient;
    public final String sender;
    public final MessageSender manager;
    public final String senderNick;
    public final String recipientKey;
    public final ContactStore options;

    /**
     * Arity 2 matches Function2; create copies the captured values unchanged into each new
     * instance.
     */
    public SendPrivateMessageJob(String messageId, EncryptionHandler crypto, String recipient, String sender, MessageSender manager, String senderNick, String recipientKey, ContactStore options, Continuation continuation) {
        super(2, continuation);
        this.messageId = messageId;
        this.crypto = crypto;
        this.recipient = recipient;
        this.sender = sender;
        this.manager = manager;
        this.senderNick = senderNick;
        this.recipientKey = recipientKey;
        this.options = options;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendPrivateMessageJob(this.messageId, this.crypto, this.recipient, this.sender, this.manager, this.senderNick, this.recipientKey, this.options, continuation);
    }

    /**
     * Each invocation builds a fresh instance for the given continuation and runs the body at once
     * with Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendPrivateMessageJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The body has no suspension point, so it always runs to completion and never returns
        // COROUTINE_SUSPENDED.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        String str = this.messageId;
        // A null messageId gets a random UUID. That one id, str2, is then used on every path,
        // whether the message is sent or queued.
        if (str == null) {
            str = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
        }
        String str2 = str;
        boolean hasSession = this.crypto.hasSession(this.recipient);
        Unit unit = Unit.INSTANCE;
        if (hasSession) {
            try {
                // encrypt does not declare GeneralSecurityException; this keeps the catch below valid
                if (false) {
                    throw (GeneralSecurityException) null;
                }
                PrivateMessagePacket privateMessagePacket = new PrivateMessagePacket(str2, this.sender, null, null, false, null, null, 124, null);
                byte[] bArrEncode = privateMessagePacket.encode();
                // A null encoding ends the job without sending, queueing or starting a handshake.
                if (bArrEncode == null) {
                    return unit;
                }
                byte[] bArrEncrypt = this.crypto.encrypt(new NoisePayload(NoisePayloadType.PRIVATE_MESSAGE, bArrEncode).encode(), this.recipient);
                RelayUtils relayUtils = RelayUtils.INSTANCE;
                MessageSender manager = this.manager;
                String strHexToBytes8 = this.recipientKey;
                // getClass() forces a null check on manager before the static helper calls.
                manager.getClass();
                byte[] bArrHexToBytes8 = MessageSender.hexToBytes8(strHexToBytes8);
                byte[] bArrHexToBytes82 = MessageSender.hexToBytes8(this.recipient);
                // The packet carries the recipientKey and recipient bytes from hexToBytes8, the
                // current time in milliseconds, the encrypted payload and the ttl taken from
                // options.
                long jCurrentTimeMillis = System.currentTimeMillis();
                byte b2 = this.options.ttl;
                ProtocolPacket protocolPacket = new ProtocolPacket((byte) 2, (byte) 17, bArrHexToBytes8, bArrHexToBytes82, jCurrentTimeMillis, bArrEncrypt, null, b2);
                MessageSender manager2 = this.manager;
                RssiMonitor fingerprintDelegate = manager2.delegate;
                // Without a delegate, the unprepared packet is built but never broadcast.
                ProtocolPacket outgoingPacket = fingerprintDelegate != null ? fingerprintDelegate.meshService.preparePacket(protocolPacket) : protocolPacket;
                RssiMonitor fingerprintDelegate2 = manager2.delegate;
                if (fingerprintDelegate2 != null) {
                    RoutedPacket routedPacket = new RoutedPacket(outgoingPacket, null, null, null, 14, null);
                    MeshService.broadcastPacket(fingerprintDelegate2.meshService, routedPacket);
                }
                Intrinsics.checkNotNullParameter("Sent encrypted private message to " + this.recipient + " (" + bArrEncrypt.length + " bytes)", "msg");
            } catch (GeneralSecurityException e) {
                Intrinsics.checkNotNullParameter("Encryption failed for private message to " + this.recipient + ": " + e.getMessage(), "msg");
                // Every failure on the send path takes the same recovery: the message is queued as
                // a PeerSession that keeps its id, then a handshake is requested if a delegate
                // exists.
                MessageSender.queuePendingMessage(this.manager, this.recipient, new PeerSession(this.sender, this.senderNick, str2, null, null, 56));
                RssiMonitor fingerprintDelegate3 = this.manager.delegate;
                if (fingerprintDelegate3 != null) {
                    fingerprintDelegate3.initiateHandshake(this.recipient);
                }
            } catch (IllegalStateException e2) {
                Intrinsics.checkNotNullParameter("Invalid session state for private message to " + this.recipient + ": " + e2.getMessage(), "msg");
                MessageSender.queuePendingMessage(this.manager, this.recipient, new PeerSession(this.sender, this.senderNick, str2, null, null, 56));
                RssiMonitor fingerprintDelegate4 = this.manager.delegate;
                if (fingerprintDelegate4 != null) {
                    fingerprintDelegate4.initiateHandshake(this.recipient);
                }
            } catch (Exception e3) {
                Intrinsics.checkNotNullParameter("Unexpected error encrypting private message for " + this.recipient + ": " + e3.getMessage(), "msg");
                MessageSender.queuePendingMessage(this.manager, this.recipient, new PeerSession(this.sender, this.senderNick, str2, null, null, 56));
                RssiMonitor fingerprintDelegate5 = this.manager.delegate;
                if (fingerprintDelegate5 != null) {
                    fingerprintDelegate5.initiateHandshake(this.recipient);
                }
            }
        } else {
            Logger.log("No session with ", this.recipient, ", queuing message and initiating handshake", "msg");
            ConcurrentHashMap concurrentHashMap = this.manager.pendingMessageQueues;
            Object obj2 = concurrentHashMap.get(this.recipient);
            // putIfAbsent settles a race with another thread creating the same recipient's list:
            // whichever list landed in the map is the one used, so no message goes into a
            // discarded list.
            if (obj2 == null) {
                obj2 = new CopyOnWriteArrayList();
                Object objPutIfAbsent = concurrentHashMap.putIfAbsent(this.recipient, obj2);
                if (objPutIfAbsent != null) {
                    obj2 = objPutIfAbsent;
                }
            }
            CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) obj2;
            // The list is capped at 50 per recipient. With 49 queued, the message is added as the
            // 50th; the next call finds 50 and drops it, though the handshake below is still
            // requested.
            if (copyOnWriteArrayList.size() >= 50) {
                Intrinsics.checkNotNullParameter(Logger.concat("SECURITY: Dropping pending message for ", this.recipient, " - queue full (", copyOnWriteArrayList.size(), "/50)"), "msg");
            } else {
                // Unlike the failure path, this entry carries the recipient's stored fingerprint
                // from PeerIdentityCache.
                copyOnWriteArrayList.add(new PeerSession(this.sender, this.senderNick, str2, null, PeerIdentityCache.staticLock.getInstance().getStoredFingerprint(this.recipient), 24));
                Intrinsics.checkNotNullParameter(Logger.concat("Queued private message for ", this.recipient, " (", copyOnWriteArrayList.size(), "/50)"), "msg");
            }
            RssiMonitor fingerprintDelegate6 = this.manager.delegate;
            if (fingerprintDelegate6 != null) {
                fingerprintDelegate6.initiateHandshake(this.recipient);
            }
        }
        return Unit.INSTANCE;
    }
}
