/*
 * Replays one of two composables with values captured at construction, as a two-argument
 * composable callback. Kind 0, from the first constructor, calls Closer.renderSheet with two
 * flags, a modifier and a value supplier. Kind 1, from the second constructor, renders a text
 * message with its Context. In both kinds the composer comes from the first argument. The stored
 * flags, with the lowest bit set, go through LittleEndianReader.tag before being passed on.
 */
package unnamed;

import android.content.Context;
import androidx.compose.ui.Modifier;

import com.torrara.noghteha.model.NoghtehaMessage;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderTextMessageScope implements Function2 {
    public final int changedFlags;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int kind;
    /**
     * primary and secondary hold differently typed values for each kind and are cast back in
     * invoke, so they are only valid together with the kind their constructor set.
     */
    public final Object primary;
    public final Object secondary;

    public RenderTextMessageScope(boolean flagOne, boolean flagTwo, Modifier modifierChain, ValueSupplier valueSupplier, int changedFlags) {
        this.kind = 0;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.primary = modifierChain;
        this.secondary = valueSupplier;
        this.changedFlags = changedFlags;
    }

    public RenderTextMessageScope(NoghtehaMessage noghtehaMessage, boolean flagOne, boolean flagTwo, Context context, int changedFlags) {
        this.kind = 1;
        this.primary = noghtehaMessage;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.secondary = context;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // The lowest bit is forced on before the flags are passed on, whatever the stored
                // changedFlags were.
                int tag = LittleEndianReader.tag(this.changedFlags | 1);
                Modifier modifierChain = (Modifier) this.primary;
                Closer.renderSheet(this.flagOne, this.flagTwo, modifierChain, (ValueSupplier) this.secondary, composer, tag);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) first;
                ((Integer) second).intValue();
                int tag2 = LittleEndianReader.tag(this.changedFlags | 1);
                MessageContentRenderer.renderTextMessage((NoghtehaMessage) this.primary, this.flagOne, this.flagTwo, (Context) this.secondary, composer2, tag2);
                return Unit.INSTANCE;
        }
    }
}
