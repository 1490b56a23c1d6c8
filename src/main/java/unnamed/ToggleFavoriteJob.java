/*
 * Coroutine body that toggles whether a peer is a favorite. It resolves the peer's noise public
 * key and display name, first from the mesh service's peer info and otherwise by parsing the peer
 * id as hex. It then flips the favorite flag keyed by the key's fingerprint, stores the new state
 * with the nickname and notifies the peer. invoke runs the body directly, and the body never
 * suspends. Any exception is caught and logged, and the result is Unit either way.
 */
package unnamed;

import com.torrara.noghteha.ui.viewmodel.PeerViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleFavoriteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PeerViewModel model;
    public final String peerId;

    public ToggleFavoriteJob(PeerViewModel peerViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.model = peerViewModel;
        this.peerId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleFavoriteJob(this.model, this.peerId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToggleFavoriteJob job = (ToggleFavoriteJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte[] noiseKey;
        PeerViewModel peerViewModel = this.model;
        String peerId = this.peerId;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        bX.is(obj);
        try {
            // The name starts as the mesh nickname or, failing that, the peer id itself; peer info
            // that carries a key replaces it with the info's nickname.
            String nickname = (String) peerViewModel.meshService.getPeerNicknames().get(peerId);
            if (nickname == null) {
                nickname = peerId;
            }
            PeerInfo peerInfo = peerViewModel.meshService.getPeerInfo(peerId);
            if ((peerInfo != null ? peerInfo.noisePublicKey : null) != null) {
                noiseKey = peerInfo.noisePublicKey;
                nickname = peerInfo.nickname;
            } else {
                noiseKey = null;
                // Without a key from peer info, the id is parsed only if it has 64 hex characters,
                // two characters per byte, which gives 32 bytes. For example, "ff" becomes (byte)
                // 255, which is -1. A matching stored favorite supplies the nickname, and a parse
                // error is logged and leaves the key null.
                if (peerId.length() == 64) {
                    Pattern pattern = Pattern.compile("^[0-9a-fA-F]+$");
                    hT.r(pattern, "compile(...)");
                    if (pattern.matcher(peerId).matches()) {
                        try {
                            ArrayList chunks = AddressFormatter.chunked(peerId, 2);
                            ArrayList bytes = new ArrayList(CollectionSizer.dst(chunks, 10));
                            Iterator it = chunks.iterator();
                            while (it.hasNext()) {
                                CommonUtils.checkRadix(16);
                                bytes.add(Byte.valueOf((byte) Integer.parseInt((String) it.next(), 16)));
                            }
                            noiseKey = ListOps.toByteArray(bytes);
                            PeerPacket favorite = peerViewModel.favoritesPersistence.findFavorite(noiseKey);
                            if (favorite != null) {
                                nickname = favorite.nickname;
                            }
                        } catch (Exception e) {
                            hT.s("Failed to parse noise key from peerID " + peerId + ": " + e.getMessage(), "msg");
                        }
                    }
                }
            }
            // With no key found, nothing is toggled, stored or sent. Otherwise the value returned
            // by toggleFavorite is the new state, which is both persisted and sent in the
            // notification.
            if (noiseKey != null) {
                peerViewModel.getIdentityManager().getClass();
                boolean isFavorite = peerViewModel.dataManager.toggleFavorite(SecureStateStore.generateFingerprint(noiseKey));
                peerViewModel.favoritesPersistence.updateFavorite(nickname, isFavorite, noiseKey);
                peerViewModel.sendFavoriteNotification(peerId, nickname, isFavorite);
            }
        } catch (Exception e) {
            PD.w("Failed to toggle favorite for ", peerId, ": ", e.getMessage(), "msg");
        }
        return Unit.INSTANCE;
    }
}
