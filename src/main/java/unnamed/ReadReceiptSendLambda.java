/*
 * Sends a read acknowledgement for one queued receipt. It resolves the peer's Nostr public key,
 * loads the local identity, decodes the npub to hex, encodes a READ_RECEIPT payload and sends each
 * gift-wrap event built from it through the NostrQueue. Each return path calls
 * NostrQueue.finishSend(transport) first. Cancellation is rethrown without that call.
 */
package unnamed;

import com.torrara.noghteha.model.NoisePayloadType;
import com.torrara.noghteha.model.ReadReceipt;
import com.torrara.noghteha.nostr.NostrEvent;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.bouncycastle.util.encoders.Hex;

/**
 * Coroutine body that sends a read receipt over Nostr.
 */
public final class ReadReceiptSendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NostrQueue transport;

    public final QueuedRead receipt;

    public ReadReceiptSendLambda(NostrQueue transport, QueuedRead receipt, Continuation continuation) {
        super(2, continuation);
        this.transport = transport;
        this.receipt = receipt;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ReadReceiptSendLambda(this.transport, this.receipt, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh copy bound to the given continuation and runs its body directly.
        // The body has no suspension point, so it completes before invoke returns Unit.
        ReadReceiptSendLambda lambda = (ReadReceiptSendLambda) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        QueuedRead queued = this.receipt;
        String peerID = queued.peerID;
        Unit unit = Unit.INSTANCE;
        NostrQueue transport = this.transport;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(result);
        try {
            RelayUtils shared = NostrQueue.shared;
            // A null key means the peer has no known Nostr identity. The case is logged and the
            // send ends without sending anything.
            String recipientNpub = transport.resolveNostrPublicKey(peerID);
            if (recipientNpub == null) {
                hT.s("No Nostr public key found for read receipt to: " + peerID, "msg");
                NostrQueue.finishSend(transport);
                return unit;
            }
            NostrIdentityBridge identityHelper = NostrIdentityBridge.shared;
            NostrIdentity identity = NostrIdentityBridge.loadCurrentIdentity(transport.identitySource);
            // Without a local identity nothing can be signed, so the send ends without a log
            // entry.
            if (identity == null) {
                NostrQueue.finishSend(transport);
                return unit;
            }
            ReadReceipt readReceipt = queued.receipt;
            hT.s("NostrTransport: preparing READ ack for id=" + wE0.I(8, readReceipt.getOriginalMessageID())
                    + "... to " + wE0.I(16, recipientNpub) + "...", "msg");
            String recipientHex;
            try {
                // decode yields a prefix and its data, and only the "npub" prefix is accepted. Any
                // other prefix, or a decode exception, ends the send here. Such exceptions are
                // caught locally, not by the outer handler, so no failure is logged.
                kotlin.Pair decoded = Bech32.decode(recipientNpub);
                String prefix = (String) decoded.getFirst();
                byte[] data = (byte[]) decoded.getSecond();
                if (!hT.m(prefix, "npub")) {
                    NostrQueue.finishSend(transport);
                    return unit;
                }
                recipientHex = Hex.toHexString(data);
            } catch (Exception exception) {
                NostrQueue.finishSend(transport);
                return unit;
            }
            SecureRandom random = NostrPayloadEncoder.random;
            // Encodes the original message id with peerID and transport.senderPeerId. A null
            // payload ends the send without sending.
            String payload = NostrPayloadEncoder.encode(NoisePayloadType.READ_RECEIPT,
                    readReceipt.getOriginalMessageID(), peerID, transport.senderPeerId);
            if (payload == null) {
                NostrQueue.finishSend(transport);
                return unit;
            }
            // One receipt may produce several events, each sent to recipientHex. An exception from
            // any send stops the loop and reaches the outer handler.
            for (NostrEvent event : (List<NostrEvent>) NostrProtocol.createGiftWraps(payload, recipientHex, identity)) {
                hT.s("NostrTransport: sending READ ack giftWrap id=" + wE0.I(16, event.getId()) + "...", "msg");
                transport.sendEvent(recipientHex, event);
            }
            NostrQueue.finishSend(transport);
            return unit;
        } catch (CancellationException exception) {
            throw exception;
        } catch (Exception exception) {
            hT.s("Failed to send read receipt via Nostr: " + exception.getMessage(), "msg");
        }
        NostrQueue.finishSend(transport);
        return unit;
    }
}
