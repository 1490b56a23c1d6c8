/*
 * Stores every argument of one Launcher.launch call so that call can run again later as a
 * two-argument function of a Compose Composer and a boxed Integer. Each invoke replays the same
 * stored values, adding only the composer and two flag words built from the stored masks, and
 * returns Unit.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ChatViewAction implements Function2 {
    public final float scale;
    public final String chatId;
    public final String draftText;
    public final String nickname;
    public final ChatViewModel viewModel;
    public final AppTheme theme;
    public final ValueSupplier onJoin;
    public final ValueSupplier onLeave;
    public final ValueSupplier onSend;
    public final ValueSupplier onPassword;
    public final ValueSupplier onRetry;
    public final ValueSupplier onDismiss;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Raw masks, only turned into call flags inside invoke.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ChatViewAction(float scale, String chatId, String draftText, String nickname, ChatViewModel viewModel, AppTheme theme, ValueSupplier onJoin, ValueSupplier onLeave, ValueSupplier onSend, ValueSupplier onPassword, ValueSupplier onRetry, ValueSupplier onDismiss, Modifier modifier,
            boolean enabled, int changedFlags, int defaultFlags) {
        this.scale = scale;
        this.chatId = chatId;
        this.draftText = draftText;
        this.nickname = nickname;
        this.viewModel = viewModel;
        this.theme = theme;
        this.onJoin = onJoin;
        this.onLeave = onLeave;
        this.onSend = onSend;
        this.onPassword = onPassword;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Bit 0 is set on the stored change mask before BitMask.tag, so the call sees that bit on
        // whatever was captured; the default mask goes through tag as stored.
        int tag = BitMask.tag(this.changedFlags | 1);
        int tag1 = BitMask.tag(this.defaultFlags);
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        Launcher.launch(this.scale, chatId, draftText, nickname, viewModel, theme, onJoin, onLeave, onSend, onPassword, this.onRetry, onDismiss, modifier, enabled, composer, tag, tag1);
        return Unit.INSTANCE;
    }
}
