/*
 * Coroutine body that encodes a private message, wraps it as Nostr gift wraps and reports through
 * the callback whether at least one wrap was sent. It stops early with false for an empty
 * recipient or a failed encoding. Each wrap ID is recorded, and the wrap is then sent directly
 * through the transport when the geohash is empty, or published by the relay manager under the
 * geohash otherwise. Every path returns Unit without suspending, so one invokeSuspend call runs it
 * to the end.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends a geohash-scoped private message as Nostr gift wraps and reports success to the callback.
 */
public final class GeohashPmSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the first argument passed to create, which is the coroutine's receiver.
     */
    public Object result;
    public final SwitchingCallback callback;
    public final String geohash;
    public final String content;
    public final String messageId;
    public final String recipient;

    public final NostrIdentity sender;
    public final NostrQueue transport;

    public GeohashPmSendCoroutine(
            String recipient,
            SwitchingCallback callback,
            String messageId,
            NostrIdentity geoIdentity,
            String geohash,
            String content,
            NostrQueue transport,
            Continuation completion) {
        super(2, completion);
        this.recipient = recipient;
        this.callback = callback;
        this.messageId = messageId;
        this.sender = geoIdentity;
        this.geohash = geohash;
        this.content = content;
        this.transport = transport;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        String str = recipient;
        SwitchingCallback callback = this.callback;
        NostrIdentity sender = this.sender;
        String geohash = this.geohash;
        GeohashPmSendCoroutine geohashPmSendCoroutine = new GeohashPmSendCoroutine(str, callback, messageId, sender, geohash, content, transport, completion);
        geohashPmSendCoroutine.result = obj;
        return geohashPmSendCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body immediately with Unit as the resumed value, which passes throwOnFailure.
        GeohashPmSendCoroutine geohashPmSendCoroutine = (GeohashPmSendCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        geohashPmSendCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object geoScope = this.result;
        try {
            // An empty recipient reports false before any encoding or network work.
            if (recipient.length() == 0) {
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            Object[] objArr = new Object[4];
            // The log text uses only the first 8 characters of the recipient, the message ID and
            // the sender key; the text is built and then only given to a non-null check.
            objArr[0] = StringUtil.take(8, recipient);
            objArr[1] = StringUtil.take(8, messageId);
            objArr[2] = StringUtil.take(8, sender.publicKeyHex);
            objArr[3] = geohash;
            Intrinsics.checkNotNullParameter(
                    "GeoDM: send PM -> recip=" + ((Object) objArr[0]) + "... mid=" + ((Object) objArr[1]) + "... from=" + ((Object) objArr[2]) + "... geohash=" + ((Object) objArr[3]),
                    "msg");

            SecureRandom secureRandom = PrivateMessageEncoder.secureRandom;
            // Content and messageId are encoded together with the transport's sender peer ID; a
            // null result means encoding failed, which is reported as false.
            String payload = PrivateMessageEncoder.encode(content, messageId, transport.senderPeerId);
            if (payload == null) {
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            Iterator iterator = NostrProtocol.createGiftWraps(payload, recipient, sender).iterator();
            // Set once any wrap sends successfully and never reset. One success among several
            // wraps reports true, and zero wraps report false.
            boolean z = false;
            while (iterator.hasNext()) {
                NostrEvent event = (NostrEvent) iterator.next();
                Intrinsics.checkNotNullParameter(
                        "NostrTransport: sending geohash PM giftWrap id=" + StringUtil.take(16, event.getId()) + "...",
                        "msg");
                RelayUtils relayUtils = ConnectionManager2.relayUtils;
                // The wrap ID is recorded before sending, whether or not the send succeeds.
                RelayUtils.recordGiftWrapId(event.getId());
                // Routing depends on the geohash: "" sends with sendToRecipient to the recipient,
                // while "u4pr" publishes the event to the relays for that geohash.
                boolean success = geohash.length() == 0 ? transport.sendToRecipient(recipient, event) : relayUtils.getRelayManager().publish(geohash, event);

                if (success) {
                    z = true;
                }
            }

            callback.invoke(Boolean.valueOf(z));
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            // Any other exception is logged with its message and reported to the callback as
            // false.
            Logger.logFailure("Failed to send geohash private message: ", e.getMessage(), "msg");
            callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
