/*
 * Coroutine body that records a peer's favorite flag against its noise key and notifies the view
 * model. It resolves a name and key from the mesh service's peer info, or from the peer ID itself
 * when that is a 64-character hex string. Any exception inside is caught, so a failure ends the
 * work without reaching the caller.
 */
package unnamed;

import com.torrara.noghteha.ui.viewmodel.PrivateChatViewModel;

import java.util.ArrayList;
import java.util.regex.Pattern;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleFavoriteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivateChatViewModel this$0;
    public final String $peerId;

    public ToggleFavoriteLambda(PrivateChatViewModel privateChatViewModel, String peerId, Continuation continuation) {
        super(2, continuation);
        this.this$0 = privateChatViewModel;
        this.$peerId = peerId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ToggleFavoriteLambda(this.this$0, this.$peerId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call works on a fresh copy bound to the given continuation, runs its body straight
        // away and returns Unit.
        ToggleFavoriteLambda lambda = (ToggleFavoriteLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PrivateChatViewModel viewModel = this.this$0;
        String peerId = this.$peerId;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        try {
            String nickname = (String) viewModel.meshService.getNicknames().get(peerId);
            // The name falls back to the peer ID when the mesh service knows no nickname for it.
            if (nickname == null) {
                nickname = peerId;
            }
            PeerInfo peerInfo = viewModel.meshService.getPeerInfo(peerId);
            byte[] noiseKey = null;
            // Peer info carrying a noise key overrides both the key and the name.
            if ((peerInfo != null ? peerInfo.noisePublicKey : null) != null) {
                noiseKey = peerInfo.noisePublicKey;
                nickname = peerInfo.nickname;
            } else if (peerId.length() == 64) {
                // A 64-character hex peer ID is the noise key itself.
                Pattern compile = Pattern.compile("^[0-9a-fA-F]+$");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                if (compile.matcher(peerId).matches()) {
                    try {
                        // Each pair of hex digits becomes a byte, so 64 characters give 32 bytes.
                        // A pair such as ff parses to 255 and is stored as the byte -1.
                        ArrayList chunks = StringUtil.chunkPairs(peerId, 2);
                        ArrayList bytes = new ArrayList<>(CollectionSizer.collectionSizeHint(chunks, 10));
                        for (String chunk : (ArrayList<String>) chunks) {
                            CommonUtils.checkRadix(16);
                            bytes.add(Byte.valueOf((byte) Integer.parseInt(chunk, 16)));
                        }
                        noiseKey = ListOps.toByteArray(bytes);
                        // A stored favorite for the key supplies the name. If this lookup throws,
                        // the key parsed above is still kept and used below.
                        PeerPacket favorite = viewModel.favoritesPersistence.findFavorite(noiseKey);
                        if (favorite != null) {
                            nickname = favorite.nickname;
                        }
                    } catch (Exception e) {
                        Intrinsics.checkNotNullParameter("Failed to parse noise key from peerID " + peerId + ": " + e.getMessage(), "msg");
                    }
                }
            }
            // Without a key, nothing is saved or sent. Otherwise the current flag is read by the
            // key's fingerprint, stored with the name and key, and then sent in the notification.
            if (noiseKey != null) {
                viewModel.getIdentityManager().getClass();
                String fingerprint = SecureStateStore.generateFingerprint(noiseKey);
                boolean isFavorite = viewModel.dataManager.isFavorite(fingerprint);
                viewModel.favoritesPersistence.setFavorite(nickname, isFavorite, noiseKey);
                viewModel.sendFavoriteNotification(peerId, nickname, isFavorite);
            }
        } catch (Exception e) {
            PD.w("Failed to toggle favorite for ", peerId, ": ", e.getMessage(), "msg");
        }
        return Unit.INSTANCE;
    }
}
