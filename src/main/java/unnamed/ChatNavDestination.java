/*
 * Renders chat navigation destinations as a four-argument composable callback. Each instance holds
 * the shared ChatViewModel and a kind fixed at construction. Every kind ends by showing ChatScreen
 * with that view model. Kind 1 reads a peer id and a nickname from the back stack entry's
 * arguments, and kind 2 reads a geohash and a location name. Each of these two kinds sanitizes its
 * id and, when the id is valid, launches a remembered effect block keyed on it. Remembered blocks
 * are rebuilt only when the composer reports a change in their inputs.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.EffectsKt;
import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.functions.Function4;
import android.os.BaseBundle;

import com.torrara.noghteha.ui.ChatViewModel;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChatNavDestination implements Function4 {

    /**
     * Selects the branch in invoke: 1 and 2 handle route arguments, and every other value only
     * shows the chat screen.
     */
    public final int kind;
    public final ChatViewModel viewModel;

    public ChatNavDestination(ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                AnimatedContentScope noOpListener = (AnimatedContentScope) scope;
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) entry;
                Composer composer2 = (Composer) composer;
                ((Number) changed).intValue();
                // A null scope or back stack entry throws a NullPointerException that names
                // "$this$composable" or the entry parameter.
                Intrinsics.checkNotNullParameter(noOpListener, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry2, "it");
                CoroutineLauncher.ChatScreen(this.viewModel, composer2, 0);
                return Unit.INSTANCE;
            case 1:
                AnimatedContentScope noOpListener2 = (AnimatedContentScope) scope;
                NavBackStackEntry backStackEntry22 = (NavBackStackEntry) entry;
                Composer composer3 = (Composer) composer;
                ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter(noOpListener2, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry22, "backStackEntry");
                NavBackStackEntry lifecycleRegistry = backStackEntry22;
                // The arguments bundle is checked for null, so a destination reached with no
                // bundle yields null strings instead of throwing.
                BaseBundle arguments = lifecycleRegistry.getArguments();
                String string = arguments != null ? arguments.getString("peerId") : null;
                BaseBundle arguments2 = lifecycleRegistry.getArguments();
                String string2 = arguments2 != null ? arguments2.getString("nickname") : null;
                // A null result from sanitizePeerId skips the effect below, and the chat screen is
                // still shown.
                String sanitizePeerId = InputSanitizer.sanitizePeerId(string);
                // The nickname is logged trimmed, and only when it is non-null and not blank; it
                // is not given to the view model here.
                if (string2 != null && !AddressFormatter.isBlank(string2)) {
                    InputSanitizer.peerLog.log(AddressFormatter.trim(string2).toString());
                }
                // The outer group wraps the conditional effect, so the composer sees the same
                // group structure whether or not the peer id is valid.
                composer3.startReplaceableGroup(461868463);
                ChatViewModel chatViewModel = this.viewModel;
                if (sanitizePeerId != null) {
                    composer3.startReplaceableGroup(-1633490746);
                    // The bitwise or runs both changed checks on every pass, so the composer's
                    // slot reads stay in order; the block is rebuilt when the view model instance
                    // or the peer id changes.
                    boolean changedInstance = composer3.changedInstance(chatViewModel) | composer3.changed(sanitizePeerId);
                    Object rememberedValue = composer3.rememberedValue();
                    // EMPTY means nothing has been remembered in this slot yet, as on the first
                    // composition.
                    if (changedInstance || rememberedValue == ComposerConstants.EMPTY) {
                        rememberedValue = new PeerEffectBlock(chatViewModel, sanitizePeerId, null);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    Function2 function2 = (Function2) rememberedValue;
                    composer3.endReplaceableGroup();
                    // The effect is keyed on the peer id, so a new id cancels the running block
                    // and starts it again for the new id.
                    EffectsKt.LaunchedEffect(sanitizePeerId, function2, composer3, 0);
                }
                composer3.endReplaceableGroup();
                CoroutineLauncher.ChatScreen(chatViewModel, composer3, 0);
                return Unit.INSTANCE;
            case 2:
                AnimatedContentScope noOpListener3 = (AnimatedContentScope) scope;
                NavBackStackEntry backStackEntry23 = (NavBackStackEntry) entry;
                Composer composer4 = (Composer) composer;
                ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter(noOpListener3, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry23, "backStackEntry");
                NavBackStackEntry lifecycleRegistry2 = backStackEntry23;
                BaseBundle arguments3 = lifecycleRegistry2.getArguments();
                String string3 = arguments3 != null ? arguments3.getString("geohash") : null;
                BaseBundle arguments4 = lifecycleRegistry2.getArguments();
                String string4 = arguments4 != null ? arguments4.getString("locationName") : null;
                // A null result from sanitizeGeohash leaves the level null as well, and only the
                // chat screen is shown.
                String sanitizeGeohash = InputSanitizer.sanitizeGeohash(string3);
                // The location name is logged trimmed, and only when it is non-null and not blank.
                if (string4 != null && !AddressFormatter.isBlank(string4)) {
                    InputSanitizer.geohashLog.log(AddressFormatter.trim(string4).toString());
                }
                // The level is derived from the sanitized geohash length. It is null when the
                // geohash was rejected or LogLevel has no level for that length.
                LogLevel forLength = sanitizeGeohash != null ? LogLevel.forLength(sanitizeGeohash.length()) : null;
                composer4.startReplaceableGroup(-242988168);
                ChatViewModel chatViewModel2 = this.viewModel;
                // Both the geohash and its derived level must be present before an effect is
                // started.
                if (!(sanitizeGeohash == null || forLength == null)) {
                    composer4.startReplaceableGroup(-1746271574);
                    // The level is compared by its ordinal, so the block is rebuilt when the
                    // level, the geohash or the view model instance changes.
                    boolean changed2 = composer4.changed(forLength.ordinal());
                    boolean changedInstance2 = changed2 | composer4.changed(sanitizeGeohash) | composer4.changedInstance(chatViewModel2);
                    Object rememberedValue2 = composer4.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == ComposerConstants.EMPTY) {
                        rememberedValue2 = new LocationEffectBlock(forLength, sanitizeGeohash, chatViewModel2, null);
                        composer4.updateRememberedValue(rememberedValue2);
                    }
                    Function2 function22 = (Function2) rememberedValue2;
                    composer4.endReplaceableGroup();
                    // The effect is keyed only on the geohash, so a rebuilt block with the same
                    // geohash does not restart an effect that is already running.
                    EffectsKt.LaunchedEffect(sanitizeGeohash, function22, composer4, 0);
                }
                composer4.endReplaceableGroup();
                CoroutineLauncher.ChatScreen(chatViewModel2, composer4, 0);
                return Unit.INSTANCE;
            // Kind 3, kind 4 and every unlisted kind behave like kind 0: they check the arguments
            // and show the chat screen, with no route handling.
            case 3:
                AnimatedContentScope noOpListener4 = (AnimatedContentScope) scope;
                NavBackStackEntry backStackEntry24 = (NavBackStackEntry) entry;
                Composer composer5 = (Composer) composer;
                ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter(noOpListener4, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry24, "it");
                CoroutineLauncher.ChatScreen(this.viewModel, composer5, 0);
                return Unit.INSTANCE;
            case 4:
                AnimatedContentScope noOpListener5 = (AnimatedContentScope) scope;
                NavBackStackEntry backStackEntry25 = (NavBackStackEntry) entry;
                Composer composer6 = (Composer) composer;
                ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter(noOpListener5, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry25, "it");
                CoroutineLauncher.ChatScreen(this.viewModel, composer6, 0);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope noOpListener6 = (AnimatedContentScope) scope;
                NavBackStackEntry backStackEntry26 = (NavBackStackEntry) entry;
                Composer composer7 = (Composer) composer;
                ((Number) changed).intValue();
                Intrinsics.checkNotNullParameter(noOpListener6, "$this$composable");
                Intrinsics.checkNotNullParameter(backStackEntry26, "it");
                CoroutineLauncher.ChatScreen(this.viewModel, composer7, 0);
                return Unit.INSTANCE;
        }
    }
}
