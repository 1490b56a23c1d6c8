/*
 * Coroutine that stores a proof key in the key store's pinned-key storage with a flag. The flag is
 * true only when the peer identity cache holds a matching encoding of the key for the peer id, and
 * either message persistence is enabled for the bridge's service context or the bridge already
 * knows the key. create copies the captured store, peer id and key into a new instance, and invoke
 * runs that instance at once with Unit. Any exception is logged and the result is still Unit.
 */
package unnamed;

import com.torrara.noghteha.db.NoghtehaDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProvenKeyRecorder extends GF0 implements Function2 {

    public final KeyStore2 keyStore;
    public final byte[] proofKey;
    public final String peerId;

    public ProvenKeyRecorder(final Continuation $completion, final KeyStore2 $keyStore, final String $peerId, final byte[] $proofKey) {
        super(2, $completion);
        this.keyStore = $keyStore;
        this.proofKey = $proofKey;
        this.peerId = $peerId;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final byte[] proofKey = this.proofKey;
        final String peerId = this.peerId;
        return new ProvenKeyRecorder(continuation, this.keyStore, peerId, proofKey);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ProvenKeyRecorder) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        byte[] proofKey = this.proofKey;
        KeyStore2 keyStore = this.keyStore;
        bX.is(o);
        try {
            final CourierStorage storage = keyStore.getStorage();
            RssiMonitor bridge = keyStore.getBridge();

            final String string = PeerIdentityCache.encode(proofKey);
            final String peerId = this.peerId;
            // Short-circuit order means the persistence and known-key checks run only after the
            // cache match succeeds.
            final boolean n = PeerIdentityCache.staticLock.getInstance().store.matchesKey(peerId, string)
                    && (NoghtehaDatabase.Companion.isMessagePersistenceEnabled(bridge.service.context) || bridge.isKnownKey(proofKey));
            ((PinnedKeyStore)storage.pinnedKeys).putKey(proofKey, n);
        } catch (final Exception ex) {
            Logger.logMessage("Could not record a proven courier key: ", ex.getMessage(), "msg");
        }
        return Unit.INSTANCE;
    }
}
