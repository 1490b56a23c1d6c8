/*
 * Reruns a voice or file bubble renderer with the message, cancel callback and outgoing flag it
 * captured. invoke takes the Composer from its first argument and unboxes and ignores the second.
 * It sets the lowest bit of the stored changed flags and passes them through sZ.tag. The file
 * field, fixed by whichever constructor ran, picks the renderer, and no field changes after
 * construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.torrara.noghteha.model.NoghtehaMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of the voice and file bubbles; the constructor used decides which one reruns:
 * (message, onCancel, isOutgoing) the voice note (renderPartialDeliveryMessage),
 * (message, isOutgoing, onCancel) the file card (renderFileMessage).
 */
public final class ScopeUpdateFileMessage implements Function2 {
    public final NoghtehaMessage message;
    public final Function1 onCancel;
    public final boolean isOutgoing;
    public final int changed;
    public final boolean file;

    public ScopeUpdateFileMessage(NoghtehaMessage message, Function1 onCancel, boolean isOutgoing, int changed) {
        this.message = message;
        this.onCancel = onCancel;
        this.isOutgoing = isOutgoing;
        this.changed = changed;
        this.file = false;
    }

    /**
     * Only the order of onCancel and isOutgoing tells this constructor from the one above, so
     * swapping those two arguments at a call site changes which renderer reruns.
     */
    public ScopeUpdateFileMessage(NoghtehaMessage message, boolean isOutgoing, Function1 onCancel, int changed) {
        this.message = message;
        this.onCancel = onCancel;
        this.isOutgoing = isOutgoing;
        this.changed = changed;
        this.file = true;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        int flags = sZ.tag(this.changed | 1);
        if (this.file) {
            MessageContentRenderer.renderFileMessage(flags, composer, this.onCancel, this.message, this.isOutgoing);
        } else {
            MessageContentRenderer.renderPartialDeliveryMessage(flags, composer, this.onCancel, this.message, this.isOutgoing);
        }
        return Unit.INSTANCE;
    }
}
