/*
 * A suspend block that sends one text message over the mesh as a broadcast packet. When a topic is
 * given it builds a NoghtehaMessage and uses that message's binary payload, falling back to the
 * UTF-8 text when serialization does not succeed. Without a topic the payload is the plain UTF-8
 * text. The payload goes into a ProtocolPacket carrying hexToBytes8 of the peer id and
 * EmptyBytes.BROADCAST, and the sender's delegate, if present, prepares, broadcasts and records
 * that packet. The block never suspends and returns Unit.
 */
package unnamed;

import com.torrara.noghteha.model.MessageSerializationResult;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.model.RoutedPacket;

import java.util.Date;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class SendMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String topic;
    public final String peerId;
    public final String text;
    public final List entries;
    public final MessageSender sender;
    public final ContactStore contacts;

    public SendMessageContinuation(String str, String str2, String str3, List list, MessageSender messageSender, ContactStore contactStore, Continuation continuation) {
        super(2, continuation);
        this.topic = str;
        this.peerId = str2;
        this.text = str3;
        this.entries = list;
        this.sender = messageSender;
        this.contacts = contactStore;
    }

    /**
     * Copies every captured value into a new instance bound to the given continuation. invoke then
     * runs that copy, so each call starts from fresh state.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendMessageContinuation(this.topic, this.peerId, this.text, this.entries, this.sender, this.contacts, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendMessageContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resumption is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        String str = this.peerId;
        byte[] bytes;
        if (this.topic != null) {
            Date date = new Date();
            List list = this.entries;
            // An empty entries list is passed as null, and peerId fills two of the message's
            // slots.
            NoghtehaMessage noghtehaMessage = new NoghtehaMessage(null, str, this.text, null, date, false, null, false, null, str, list.isEmpty() ? null : list, this.topic, null, false, null, null, false, null, null, false, false, 2093545, null);
            MessageSerializationResult binaryPayloadResult = noghtehaMessage.toBinaryPayloadResult();
            if (binaryPayloadResult instanceof MessageSerializationResult.Success) {
                bytes = ((MessageSerializationResult.Success) binaryPayloadResult).getData();
            } else {
                // When serialization gives a result other than Success, the topic message is still
                // sent, but as plain UTF-8 text.
                bytes = this.text.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            }
        } else {
            bytes = this.text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        }
        PacketType.Companion relayUtils = PacketType.Companion;
        // The packet carries the current wall-clock time in milliseconds and the ttl from the
        // contacts store.
        ProtocolPacket protocolPacket = new ProtocolPacket((byte) 1, (byte) 2, MessageSender.hexToBytes8(str), EmptyBytes.BROADCAST, System.currentTimeMillis(), bytes, null, this.contacts.ttl);
        MessageSender messageSender = this.sender;
        RssiMonitor fingerprintDelegate = messageSender.delegate;
        // Without a delegate the packet is built but is not prepared, broadcast or tracked.
        if (fingerprintDelegate != null) {
            // preparePacket can return a different packet, and that returned packet is the one
            // broadcast and tracked afterwards.
            protocolPacket = fingerprintDelegate.meshService.preparePacket(protocolPacket);
        }
        MessageSender messageSender2 = this.sender;
        RssiMonitor fingerprintDelegate2 = messageSender2.delegate;
        if (fingerprintDelegate2 != null) {
            MeshService.broadcastPacket(fingerprintDelegate2.meshService, new RoutedPacket(protocolPacket, null, null, null, 14, null));
        }
        // A failure while tracking is only logged, so it cannot fail the call after the broadcast
        // has already gone out.
        try {
            RssiMonitor fingerprintDelegate3 = messageSender2.delegate;
            if (fingerprintDelegate3 != null) {
                fingerprintDelegate3.trackSentPacket(protocolPacket);
            }
        } catch (Exception e) {
            Logger.log("Failed to track sent message for sync: ", e.getMessage(), "msg");
        }
        return Unit.INSTANCE;
    }
}
