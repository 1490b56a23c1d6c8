/*
 * Coroutine body that sends a read receipt for one message to one peer. If the peer ID is in the
 * geohash alias registry and a routing table exists, the receipt is routed by connection state. It
 * goes over the mesh when the peer is connected and has a Noise session, is skipped when the peer
 * is connected without one, and otherwise joins a bounded Nostr queue that is flushed at once. Any
 * other peer gets the message ID as a READ_RECEIPT Noise payload, encrypted for the recipient,
 * packed into a protocol packet, then signed and broadcast through the sender's delegate. Failures
 * on that encrypted path are logged, not thrown.
 */
package unnamed;

import com.torrara.noghteha.model.NoisePayload;
import com.torrara.noghteha.model.NoisePayloadType;
import com.torrara.noghteha.model.ReadReceipt;
import com.torrara.noghteha.model.RoutedPacket;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

public final class ReadReceiptSender extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final String $messageId;
    public final String $recipientId;
    public final EncryptionHandler $encryptor;
    /**
     * Its delegate's mesh service signs and broadcasts the packet; with no delegate nothing is
     * sent.
     */
    public final MessageSender keyManager;
    public final String $senderId;
    /**
     * Supplies the ttl stamped on the outgoing packet.
     */
    public final ContactStore $senderIdentity;

    public ReadReceiptSender(String messageId, String recipientId, EncryptionHandler encryptor, MessageSender keyManager, String senderId, ContactStore senderIdentity, Continuation continuation) {
        // Arity 2: the scope receiver and the continuation.
        super(2, continuation);
        this.$messageId = messageId;
        this.$recipientId = recipientId;
        this.$encryptor = encryptor;
        this.keyManager = keyManager;
        this.$senderId = senderId;
        this.$senderIdentity = senderIdentity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.$senderId;
        ContactStore lightweightPacketEncoder = this.$senderIdentity;
        ReadReceiptSender readReceiptSender = ReadReceiptSender.this;
        return new ReadReceiptSender(readReceiptSender.$messageId, readReceiptSender.$recipientId, readReceiptSender.$encryptor, readReceiptSender.keyManager, str, lightweightPacketEncoder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs its body with Unit as the initial result.
        return ((ReadReceiptSender) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure; the body has no suspension points, so it runs once
        // from top to bottom.
        ResultKt.throwOnFailure(obj);
        Logger.log4("Sending read receipt for message ", this.$messageId, " to ", this.$recipientId, "msg");
        RoutingTable routingTable = RoutingTable.instance;
        boolean contains;
        try {
            AliasMap aliases = GeohashAliasRegistry.aliases;
            HashMap hashMap;
            // The registry is copied while holding its lock and searched after the lock is
            // released, so the lock covers only the copy.
            synchronized (aliases) {
                hashMap = new HashMap(aliases);
            }
            contains = hashMap.containsKey(this.$recipientId);
        } catch (IllegalStateException exception) {
            Logger.log2("Geohash alias registry not initialized: ", exception.getMessage(), "msg");
            contains = false;
        } catch (Exception exception2) {
            Logger.log2("Failed to check geohash alias registry: ", exception2.getMessage(), "msg");
            contains = false;
        }

        // Geohash peers are routed over the mesh when connected, otherwise over Nostr
        if (contains && routingTable != null) {
            String messageId = this.$messageId;
            ReadReceipt receipt = new ReadReceipt(messageId, null, 2, null);
            String recipientId = this.$recipientId;
            hT.s(recipientId, "toPeerID");

            boolean irYes = false;

            MeshService mesh = routingTable.mesh;
            PeerInfo peer = mesh.getPeerInfo(recipientId);
            // Connected only when peer info exists and its connected flag is set.
            if (peer != null && peer.connected) {
                irYes = true;
            }

            boolean hasSession = mesh.getNoiseService().hasSession(recipientId);

            if (irYes && hasSession) {
                hT.s(Logger.concat5("Routing READ via mesh to ", AddressFormatter.prefix(8, recipientId), "\u2026 id=",
                        AddressFormatter.prefix(8, receipt.getOriginalMessageID()), "\u2026"), "msg");
                String originalMessageId = receipt.getOriginalMessageID();
                String nickname = (String) mesh.getPeerNicknames().get(recipientId);
                mesh.sendReadReceipt(originalMessageId, recipientId, nickname == null ? mesh.localNickname() : nickname);
            } else if (irYes && !hasSession) {
                Logger.log3("Skipping READ receipt (mesh connected, no session yet) to ", AddressFormatter.prefix(8, recipientId), "\u2026", "msg");
            } else {
                hT.s(Logger.concat5("Routing READ via Nostr to ", AddressFormatter.prefix(8, recipientId), "\u2026 id=",
                        AddressFormatter.prefix(8, receipt.getOriginalMessageID()), "\u2026"), "msg");
                NostrQueue queue = routingTable.nostr;
                ConcurrentLinkedQueue queue2 = queue.pending;
                // The pending queue is capped at 1000 reads; at size 1000, poll drops the oldest,
                // and offer brings it back to 1000.
                if (queue2.size() >= 1000) {
                    queue2.poll();
                }
                queue2.offer(new QueuedRead(receipt, recipientId));
                queue.flush();
            }

            // The geohash path ends here and never reaches the encrypted broadcast below.
            return Unit.INSTANCE;
        }

        try {
            if (false) {
                throw (GeneralSecurityException) null;
            }
            NoisePayloadType payloadType = NoisePayloadType.READ_RECEIPT;
            // The payload is only the UTF-8 message ID, tagged READ_RECEIPT and encoded before
            // encryption.
            byte[] bytes = this.$messageId.getBytes(Charsets.UTF_8);

            hT.r(bytes, "getBytes(...)");
            NoisePayload payload = new NoisePayload(payloadType, bytes);
            byte[] encoded = payload.encode();
            // Encrypted for the recipient ID; GeneralSecurityException and IllegalStateException
            // get their own log messages below.
            byte[] encryptedPayload = $encryptor.encrypt(encoded, this.$recipientId);
            PacketType.Companion utils = PacketType.Companion;
            String senderId = $senderId;
            // Both IDs are hex strings turned into byte arrays by MessageSender.hexToBytes8.
            byte[] senderIdBytes = MessageSender.hexToBytes8(senderId);

            byte[] bytes2 = MessageSender.hexToBytes8(this.$recipientId);
            long currentTimeMillis = System.currentTimeMillis();
            byte ttl = this.$senderIdentity.ttl;

            // Carries the sender and recipient ID bytes, the current time in milliseconds, the
            // encrypted payload and the ttl from senderIdentity.
            ProtocolPacket packet = new ProtocolPacket((byte) 2, (byte) 17, senderIdBytes, bytes2, currentTimeMillis, encryptedPayload, null, ttl);

            // The delegate is read twice: the packet is signed only if a delegate exists at this
            // read and broadcast only if one exists at the next; with none, the receipt is built
            // but never sent.
            RssiMonitor delegate = this.keyManager.delegate;
            if (delegate != null) {
                packet = delegate.meshService.signPacket(packet);
            }

            delegate = this.keyManager.delegate;
            if (delegate != null) {
                RoutedPacket routedPacket = new RoutedPacket(packet, null, null, null, 14, null);
                MeshService.broadcastPacket(delegate.meshService, routedPacket);
            }

            hT.s("Sent read receipt to " + this.$recipientId + " for message " + this.$messageId, "msg");
        } catch (GeneralSecurityException e) {
            Logger.log4("Encryption failed for read receipt to ", this.$recipientId, ": ", e.getMessage(), "msg");
        } catch (IllegalStateException e) {
            Logger.log4("Invalid session state for read receipt to ", this.$recipientId, ": ", e.getMessage(), "msg");
        } catch (Exception e) {
            Logger.log4("Failed to send read receipt to ", this.$recipientId, ": ", e.getMessage(), "msg");
        }
        return Unit.INSTANCE;
    }
}
