/*
 * invokeSuspend first asks the encryption handler whether a session with the peer exists. If one
 * exists, it builds a private-message packet stamped with the current time, wraps it in a typed
 * noise payload and encrypts it for the peer. It then packs the result into a protocol packet from
 * the sender key to the peer id, which the delegate's mesh service prepares and broadcasts.
 * Without a session, it queues a pending entry and asks the delegate for a handshake. The body has
 * no suspension points and always returns Unit.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.model.NoisePayload;
import com.torrara.noghteha.model.NoisePayloadType;
import com.torrara.noghteha.model.PrivateMessagePacket;
import com.torrara.noghteha.model.RoutedPacket;

import java.security.GeneralSecurityException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Sends a forwarded private message to a peer, queueing it when there is no
 * session yet or sending fails.
 */
public final class ForwardPrivateMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EncryptionHandler sessions;
    public final String peerId;
    public final NoghtehaMessage message;
    public final MessageSender service;
    public final String senderId;
    public final String senderKey;
    public final ContactStore keyInfo;

    public ForwardPrivateMessageAction(EncryptionHandler sessions, String peerId, NoghtehaMessage message, MessageSender service, String senderId, String senderKey, ContactStore keyInfo, Continuation continuation) {
        super(2, continuation);
        this.sessions = sessions;
        this.peerId = peerId;
        this.message = message;
        this.service = service;
        this.senderId = senderId;
        this.senderKey = senderKey;
        this.keyInfo = keyInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        final String senderKey = this.senderKey;
        final ContactStore keyInfo = this.keyInfo;
        return new ForwardPrivateMessageAction(sessions, peerId, message, service, senderId, senderKey, keyInfo, completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // o1 is passed to create and ignored there; o2 must be a Continuation. The body runs
        // synchronously and its Unit result is returned.
        final Continuation continuation = create(o1, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        ((ForwardPrivateMessageAction) continuation).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result, before any work starts.
        ResultKt.throwOnFailure(obj);
        final EncryptionHandler sessions = this.sessions;
        final String peerId = this.peerId;
        if (sessions.hasSession(peerId)) {
            final NoghtehaMessage nogthehaMessage = this.message;
            final MessageSender messageSender = this.service;
            try {
                final PrivateMessagePacket privateMessagePacket = new PrivateMessagePacket(nogthehaMessage.getId(), nogthehaMessage.getContent(), nogthehaMessage.getSender(), System.currentTimeMillis(), nogthehaMessage.isForwarded(), nogthehaMessage.getForwardedFrom(), null, 64, null);
                final NoisePayloadType noisePayloadType = NoisePayloadType.PRIVATE_MESSAGE;
                final byte[] encode = privateMessagePacket.encode();
                // Encryption covers the typed noise payload rather than the bare packet bytes. A
                // GeneralSecurityException here is handled by the first catch.
                final byte[] encode2 = sessions.encrypt(new NoisePayload(noisePayloadType, encode).encode(), peerId);
                final PacketType.Companion default1 = PacketType.Companion;
                final String senderKey = this.senderKey;
                // Both ids are hex strings converted by hexToBytes8. The sender key becomes the
                // packet's sender field and the peer id its recipient field.
                final byte[] bytes8 = MessageSender.hexToBytes8(senderKey);
                final byte[] bytes82 = MessageSender.hexToBytes8(peerId);
                final long currentTimeMillis = System.currentTimeMillis();
                // The keyInfo ttl byte is passed as the protocol packet's last argument.
                final byte keyId = this.keyInfo.ttl;
                // Wrap the encrypted payload into a protocol packet
                final ProtocolPacket protocolPacket = new ProtocolPacket((byte)2, (byte)17, bytes8, bytes82, currentTimeMillis, encode2, null, keyId);
                final RssiMonitor delegate = messageSender.delegate;
                // With no delegate, both preparation and broadcast are skipped, and the success
                // line below is still logged.
                final ProtocolPacket prepared = delegate != null ? delegate.meshService.preparePacket(protocolPacket) : protocolPacket;
                final RssiMonitor delegate2 = messageSender.delegate;
                if (delegate2 != null) {
                    MeshService.broadcastPacket(delegate2.meshService, new RoutedPacket(prepared, null, null, null, 14, null));
                }
                AppLog.log("Sent FORWARDED PRIVATE MESSAGE to ".concat(peerId), "msg");
            }
            catch (final GeneralSecurityException e) {
                AppLog.log("Encryption failed for forwarded private message: " + e.getMessage(), "msg");
                final String content = nogthehaMessage.getContent();
                final String tempId = nogthehaMessage.getId();
                final NoghtehaMessage message = this.message;
                final String senderId = this.senderId;
                MessageSender.queuePendingMessage(messageSender, peerId, new PeerSession(content, senderId, tempId, message, null, 40));
            }
            catch (final Exception e2) {
                AppLog.log("Unexpected error sending forwarded private message: " + e2.getMessage(), "msg");
                final String content2 = nogthehaMessage.getContent();
                final String tempId2 = nogthehaMessage.getId();
                final NoghtehaMessage message2 = this.message;
                final String senderId2 = this.senderId;
                MessageSender.queuePendingMessage(messageSender, peerId, new PeerSession(content2, senderId2, tempId2, message2, null, 40));
            }
        }
        else {
            // The entry is queued before the handshake is requested, so it is already pending when
            // the request goes out.
            AppLog.log("No session for " + peerId + ", queueing forwarded message and initiating handshake", "msg");
            final MessageSender messageSender = this.service;
            final String content3 = this.message.getContent();
            final String tempId3 = this.message.getId();
            final NoghtehaMessage message3 = this.message;
            final String senderId3 = this.senderId;
            MessageSender.queuePendingMessage(messageSender, peerId, new PeerSession(content3, senderId3, tempId3, message3, null, 40));
            final RssiMonitor delegate3 = messageSender.delegate;
            // With no delegate set, the message stays queued and no handshake is requested.
            if (delegate3 != null) {
                delegate3.requestHandshake(peerId);
            }
        }
        return Unit.INSTANCE;
    }
}
