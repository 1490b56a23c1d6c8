/*
 * Reruns an image bubble renderer with the message, image paths, click and cancel callbacks and
 * outgoing flag it captured. invoke takes the Composer from its first argument and unboxes and
 * drops the second. It passes the stored changed flags, with their lowest bit set, through sZ.tag.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.torrara.noghteha.model.NoghtehaMessage;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restart block of the image bubbles: kind 0 reruns renderImageMessageWithProgress, 1 renderImageMessage. */
public final class ScopeUpdateImageMessage implements Function2 {
    public final NoghtehaMessage message;
    public final List imagePaths;
    public final Function3 onImageClick;
    public final Function1 onCancel;
    public final boolean isOutgoing;
    public final int changed;
    public final int kind;

    public ScopeUpdateImageMessage(NoghtehaMessage message, List imagePaths, Function3 onImageClick, Function1 onCancel, boolean isOutgoing, int changed, int kind) {
        this.message = message;
        this.imagePaths = imagePaths;
        this.onImageClick = onImageClick;
        this.onCancel = onCancel;
        this.isOutgoing = isOutgoing;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        int flags = sZ.tag(this.changed | 1);
        // Only kind 0 selects the progress renderer; any other value, not just 1, falls through to
        // renderImageMessage.
        if (this.kind == 0) {
            // Unlike the voice and file renderers, both image renderers take the Composer and
            // flags as their last two arguments.
            MessageContentRenderer.renderImageMessageWithProgress(this.message, this.imagePaths, this.onImageClick, this.onCancel, this.isOutgoing, composer, flags);
        } else {
            MessageContentRenderer.renderImageMessage(this.message, this.imagePaths, this.onImageClick, this.onCancel, this.isOutgoing, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
