/*
 * Builds, signs and broadcasts an identity announcement carrying a nickname, the static public key
 * and the Ed25519 signing public key, then records the packet through the sender's delegate.
 * invoke makes a fresh copy through create and runs its invokeSuspend body to the end; that body
 * never suspends, and every path returns Unit. If the static key, the encoded signing key or the
 * encoded payload is missing, the run ends quietly before anything is sent.
 */
package unnamed;

import com.torrara.noghteha.model.IdentityAnnouncement;
import com.torrara.noghteha.model.RoutedPacket;

import java.util.concurrent.ThreadLocalRandom;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IdentityAnnounceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EncryptionHandler identity;
    public final String displayName;
    public final MessageSender service;
    public final String routeDestination;

    public IdentityAnnounceContinuation(String displayName, MessageSender service, EncryptionHandler identity, String routeDestination, Continuation completion) {
        super(2, completion);
        this.displayName = displayName;
        this.service = service;
        this.identity = identity;
        this.routeDestination = routeDestination;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        EncryptionHandler handler = this.identity;
        String destination = this.routeDestination;
        return new IdentityAnnounceContinuation(this.displayName, this.service, handler, destination, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        IdentityAnnounceContinuation created = (IdentityAnnounceContinuation) this.create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result, before any work starts.
        ResultKt.throwOnFailure(result);
        MessageSender sender = this.service;
        String nickname = this.displayName;
        if (nickname == null) {
            // With no display name given, a fallback nickname comes from Strings2.orDefault using
            // the thread-local random generator.
            nickname = Strings2.orDefault(ThreadLocalRandom.current(), "noghteh");
        }

        EncryptionHandler handler = this.identity;
        byte[] staticKey = handler.getStaticPublicKey();
        Unit unit = Unit.INSTANCE;
        if (staticKey == null) {
            return unit;
        } else {
            byte[] signingKey = ((Ed25519PublicKeyParameters) handler.getSigningKeyPair().publicKey).getEncoded();
      if (signingKey == null) {
         return unit;
      } else {
         byte[] payload = (new IdentityAnnouncement(nickname, staticKey, signingKey)).encode();
         if (payload == null) {
            return unit;
         } else {
           PacketType.Companion defaultType = PacketType.Companion;
           String destination = this.routeDestination;
        // Type byte 7 marks the packet. It starts unsigned and is replaced by the signed copy only
        // when both the signable bytes and the signature are non-null, so a failed signing still
        // broadcasts the unsigned packet.
        ProtocolPacket packet = new ProtocolPacket((byte)7, destination, payload);
            byte[] signable = packet.toSignableBytes();
            if (signable != null) {
               byte[] signature = handler.sign(signable);
               ProtocolPacket signed;
               if (signature != null) {
                  signed = ProtocolPacket.copy$default(packet, signature, (byte)0, 191);
               } else {
                  signed = null;
               }

               if (signed != null) {
                  packet = signed;
               }
            }

            // If delegate is null, nothing is broadcast, but the log line and the guarded track
            // step still run.
            RssiMonitor monitor = sender.delegate;
            if (monitor != null) {
               RoutedPacket routed = new RoutedPacket(packet, null, null, null, 14, null);
               MeshService.broadcastPacket(monitor.meshService, routed);
            }

            Strings2.joinParts("Sent iOS-compatible signed TLV announce (", payload.length, " bytes)", "msg");

            // Tracking is best-effort: any exception is caught and logged with its message, the
            // broadcast already sent stands, and invokeSuspend still returns Unit.
            try {
               RssiMonitor tracker = sender.delegate;
               if (tracker != null) {
                  tracker.track(packet);
               }
            } catch (Exception e) {
               Logger.warn("Failed to track broadcast announce for sync: ", e.getMessage(), "msg");
            }

            return unit;
         }
      }
      }
    }
}
