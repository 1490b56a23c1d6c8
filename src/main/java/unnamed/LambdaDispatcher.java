/*
 * A three-argument function whose kind selects one of seven unrelated bodies, each casting target
 * to the type it needs. The bodies build an OwnedRequest for a channel select, pass a throwable to
 * a SwitchingCallback, and open an image viewer through a callback held in a Compose State. Others
 * record a Noise session fingerprint and notify a listener, subscribe a Location Notes filter by
 * its first geohash, hand a message to a HandshakeManager, or release a semaphore permit. If kind
 * and target are mismatched, a ClassCastException is thrown.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.State;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.Semaphore;

public final class LambdaDispatcher implements Function3 {
    public final int kind;
    public final Object target;

    public LambdaDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                SelectInstance input = (SelectInstance) first;
                // The select instance comes from the first argument and the third argument is
                // passed straight into the request together with the channel.
                return new OwnedRequest(third, (BufferedChannel) this.target, input);
            case 1:
                Throwable th = (Throwable) first;
                CoroutineContext context = (CoroutineContext) third;
                ((SwitchingCallback) this.target).invoke(th);
                return Unit.INSTANCE;
            case 2:
                String str = (String) first;
                List list = (List) second;
                int intValue = (Integer) third;
                NullChecks.checkParam(str, "<unused var>");
                NullChecks.checkParam(list, "allImagePaths");
                ((Function1) ((State) this.target).getValue()).invoke(new ImageViewerState(MiscUtils.snapshot(list), intValue));
                return Unit.INSTANCE;
            case 3:
                String peerId = (String) first;
                String fingerprint = (String) second;
                Boolean bool = (Boolean) third;
                // The unboxed value is only used for the log line. The listener receives the
                // original Boolean.
                boolean wasResponder = bool;
                NullChecks.checkParam(peerId, "peerID");
                NullChecks.checkParam(fingerprint, "fingerprint");
                EqualityPolicy.logFingerprint("EncryptionService", "Noise session established (wasResponder=" + wasResponder + ")", fingerprint);
                EncryptionHandler handler = (EncryptionHandler) this.target;
                // Fingerprints are keyed by peer ID, so a later session with the same peer
                // overwrites the earlier fingerprint.
                handler.peerFingerprints.put(peerId, fingerprint);
                Function2 onEstablished = handler.onSessionEstablished;
                // The listener is optional. Without one, only the fingerprint is recorded.
                if (onEstablished != null) {
                    onEstablished.invoke(peerId, bool);
                }
                return Unit.INSTANCE;
            case 4:
                NostrFilter nostrFilter = (NostrFilter) first;
                String str4 = (String) second;
                Function1 handlerFunction = (Function1) third;
                NullChecks.checkParam(nostrFilter, "filter");
                NullChecks.checkParam(str4, "id");
                NullChecks.checkParam(handlerFunction, "handler");
                Map<String, List<String>> map = nostrFilter.tagFilters;
                List<String> geohashes;
                String str5;
                // Only the "g" tag is read, and its first entry is taken through
                // ListOps.firstOrNull. For example, tagFilters {"g": ["u4pr", "u4ps"]} subscribes
                // with "u4pr". A null map or a missing "g" key leads to no subscription.
                if (map != null && (geohashes = map.get("g")) != null) {
                    str5 = (String) ListOps.firstOrNull(geohashes);
                } else {
                    str5 = null;
                }
                if (str5 != null) {
                    NullChecks.checkParam("Location Notes subscribing to geohash: ".concat(str5), "msg");
                    // subscribe takes (id, filter, geohash, handler): the returned id names the subscription.
                    ConnectionManager2.registry.forContext((Context) this.target).subscribe(str4, nostrFilter, str5, handlerFunction);
                }
                // The ID is returned whether or not a subscription was made, so callers cannot
                // tell the two cases apart from the result.
                return str4;
            case 5:
                String str6 = (String) first;
                byte[] bArr = (byte[]) second;
                boolean booleanValue = (Boolean) third;
                // The peer ID, payload and flag are forwarded unchanged to the handshake manager's
                // static handler.
                HandshakeManager.handleMessage((HandshakeManager) this.target, str6, bArr, booleanValue);
                return Unit.INSTANCE;
            default:
                Throwable th2 = (Throwable) first;
                // The second and third arguments are only cast; the semaphore permit is released
                // whatever the throwable (its onCancellation handler).
                Unit previous = (Unit) second;
                CoroutineContext context2 = (CoroutineContext) third;
                ((Semaphore) this.target).release();
                return Unit.INSTANCE;
        }
    }
}
