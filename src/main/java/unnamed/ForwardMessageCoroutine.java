/*
 * Coroutine body that rebroadcasts a message to every peer. It settles on a payload and wraps it
 * in a ProtocolPacket with the sender's id, the broadcast recipient, the current time and the
 * identity store's TTL. The transport's delegate then transforms the packet, broadcasts it through
 * the mesh service and registers it for sync. With no payload given, a channel message is
 * reserialized as a new message from this sender, and the plain UTF-8 content is used when that
 * fails or there is no channel. Every step after building the packet needs transport.delegate;
 * with no delegate the packet is built but never sent.
 */
package unnamed;

import com.torrara.noghteha.model.MessageSerializationResult;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.model.RoutedPacket;

import java.util.Date;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class ForwardMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final byte[] payload;
   public final NoghtehaMessage message;
   public final String sender;
   public final MessageSender transport;
   public final ContactStore identity;

    public ForwardMessageCoroutine(byte[] content, NoghtehaMessage message, String sender, MessageSender transport, ContactStore identity, Continuation completion) {
      super(2, completion);
      this.payload = content;
      this.message = message;
      this.sender = sender;
      this.transport = transport;
      this.identity = identity;
   }

    @Override
    public final Continuation create(Object value, Continuation completion) {
      return new ForwardMessageCoroutine(this.payload, this.message, this.sender, this.transport, this.identity, completion);
    }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Creates a fresh copy bound to the given completion and runs the body directly; the body
      // has no suspension point, so the result is always Unit.
      ForwardMessageCoroutine coroutine = (ForwardMessageCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure delivered on resumption before any work is done.
      ResultKt.throwOnFailure(result);
      String sender = this.sender;
      byte[] payload = this.payload;
      // A supplied payload is sent exactly as given; only a null payload is built from the
      // message.
      if(payload == null) {
         NoghtehaMessage message = this.message;
         if(message.getChannel() != null) {
            String content = message.getContent();
            Date date = new Date();
            String channel = message.getChannel();
            // The rebuilt message carries the sender in two positions, the original content and
            // channel, and the current time; the other arguments are null or false.
            MessageSerializationResult serialized = new NoghtehaMessage(null, sender, content, null, date, false, null,
                    false, null, sender, null, channel, null, false, null, null, false, null, null, false, false,
                    2094569, null).toBinaryPayloadResult();
            if(serialized instanceof MessageSerializationResult.Success) {
               payload = ((MessageSerializationResult.Success)serialized).getData();
            } else {
               // Any result other than Success falls back to the plain content bytes, so the
               // forward still goes out.
               payload = message.getContent().getBytes(Charsets.UTF_8);
               Intrinsics.checkNotNullExpressionValue(payload, "getBytes(...)");
            }
         } else {
            payload = message.getContent().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(payload, "getBytes(...)");
         }
      }

      MessageSender transport = this.transport;
      // MessageSender.hexToBytes8 turns the sender string into the packet's sender id.
      byte[] senderId = MessageSender.hexToBytes8(sender);
      // The broadcast recipient addresses every peer.
      byte[] recipient = EmptyBytes.BROADCAST;
      long timestamp = System.currentTimeMillis();
      byte ttl = this.identity.ttl;
      // The timestamp is taken now rather than copied from the message, and the TTL comes from the
      // identity store, so each forward starts with the local TTL.
      ProtocolPacket packet = new ProtocolPacket((byte)1, (byte)2, senderId, recipient, timestamp, payload, null, ttl);

      // Apply outbound signing if available
      RssiMonitor delegate = transport.delegate;
      // The delegate is re-read before each step, so each step does its own null check.
      if(delegate != null) {
         // The returned packet replaces the original, so the broadcast and the sync tracking below
         // both use the transformed packet.
         packet = delegate.meshService.applyOutbound(packet);
      }

      RssiMonitor broadcaster = transport.delegate;
      if(broadcaster != null) {
         RoutedPacket routed = new RoutedPacket(packet, null, null, null, 14, null);
         MeshService.broadcastPacket(broadcaster.meshService, routed);
      }

      // An exception from sync tracking is logged and swallowed, so it cannot escape after the
      // broadcast has already been sent.
      try {
         RssiMonitor tracker = transport.delegate;
         if(tracker != null) {
            tracker.trackForSync(packet);
         }
      } catch(Exception e) {
         Logger.log("Failed to track forwarded message for sync: ", e.getMessage(), "msg");
      }

      return Unit.INSTANCE;
   }
}
