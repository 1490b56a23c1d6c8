/*
 * Coroutine body that sends a text and byte payload on a channel identified by sessionId. It
 * builds a message object stamped with the current date and serializes it to binary. It then wraps
 * the bytes in a ProtocolPacket addressed to EmptyBytes.BROADCAST with the configured ttl, and
 * hands the packet to the sender's RssiMonitor delegate for processing, broadcast and tracking.
 * The body never suspends and always finishes with Unit.
 */
package unnamed;

import com.torrara.noghteha.model.MessageSerializationResult;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.model.RoutedPacket;

import java.util.Date;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendEncryptedMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String sessionId;
    public final String messageText;
    public final byte[] dataBytes;
    public final MessageSender channel;
    public final ContactStore config;

    public SendEncryptedMessage(String str, String messageText, byte[] dataBytes, MessageSender channel, ContactStore config, Continuation continuation) {
        super(2, continuation);
        this.sessionId = str;
        this.messageText = messageText;
        this.dataBytes = dataBytes;
        this.channel = channel;
        this.config = config;
    }

    @Override // unnamed.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance carrying the same captured values.
        return new SendEncryptedMessage(sessionId, messageText, dataBytes, channel, config, continuation);
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SendEncryptedMessage) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Date date = new Date();
        String str = this.sessionId;
        // sessionId fills two fields of the message; the text, the bytes and the trailing mask
        // value are passed as given.
        NoghtehaMessage noghtehaMessage = new NoghtehaMessage(null, str, "", null, date, false, null, false, null, str, null, this.messageText, this.dataBytes, true, null, null, false, null, null, false, false, 2082281, null);
        MessageSerializationResult binaryPayloadResult = noghtehaMessage.toBinaryPayloadResult();
        // Any serialization result other than Success skips sending entirely and raises no error.
        if (binaryPayloadResult instanceof MessageSerializationResult.Success) {
            byte[] data = ((MessageSerializationResult.Success) binaryPayloadResult).getData();
            PacketType.Companion relayUtils = PacketType.Companion;
            MessageSender messageSender = this.channel;
            messageSender.getClass();
            // The sender id comes from MessageSender.hexToBytes8(sessionId). The timestamp is read
            // separately from the message date, so the two can differ slightly.
            ProtocolPacket protocolPacket = new ProtocolPacket((byte) 1, (byte) 2, MessageSender.hexToBytes8(str), EmptyBytes.BROADCAST, System.currentTimeMillis(), data, null, this.config.ttl);
            RssiMonitor rssiMonitor = messageSender.delegate;
            // With a delegate, the packet is replaced by whatever meshService.idx returns, and
            // that replacement is the packet broadcast and tracked.
            if (rssiMonitor != null) {
                protocolPacket = rssiMonitor.meshService.idx(protocolPacket);
            }
            RssiMonitor rssiMonitor2 = messageSender.delegate;
            // With no delegate, nothing is broadcast or tracked, and the call still completes
            // normally.
            if (rssiMonitor2 != null) {
                MeshService.broadcastPacket(rssiMonitor2.meshService, new RoutedPacket(protocolPacket, null, null, null, 14, null));
            }
            try {
                RssiMonitor rssiMonitor3 = messageSender.delegate;
                if (rssiMonitor3 != null) {
                    rssiMonitor3.trackPacket(protocolPacket);
                }
            } catch (Exception e) {
                Logger.log("Failed to track encrypted channel message for sync: ", e.getMessage(), "msg");
            }
        }
        return Unit.INSTANCE;
    }
}
