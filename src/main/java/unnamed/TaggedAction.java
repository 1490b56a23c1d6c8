/*
 * Composable lambda that renders one of two rows with a label and a Modifier. The argument order
 * of the constructor picks the mode. invoke casts the first argument to Composer and, for mode 0,
 * calls gT.TaggedRow; for any other mode it calls WindowUtils.LoadingRow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class TaggedAction implements Function2 {
    public final String label;
    public final Modifier body;
    public final int flags;
    public final int mode;

    /**
     * Modifier-first order selects mode 1, the LoadingRow branch.
     */
    public TaggedAction(Modifier action, String tag, int flags) {
        this.mode = 1;
        this.body = action;
        this.label = tag;
        this.flags = flags;
    }

    /**
     * Tag-first order selects mode 0, the TaggedRow branch.
     */
    public TaggedAction(String tag, Modifier action, int flags) {
        this.mode = 0;
        this.label = tag;
        this.body = action;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object emitter, Object changed) {
        int mode = this.mode;
        Composer composer = (Composer)emitter;
        ((Integer)changed).intValue();
        switch(mode) {
            case 0: {
                // The lowest bit of flags is set before BitMask.tag, so flags 4 becomes 5.
                gT.TaggedRow(BitMask.tag(this.flags | 1), composer, this.body, this.label);
                return Unit.INSTANCE;
            }
            default: {
                WindowUtils.LoadingRow(BitMask.tag(this.flags | 1), composer, this.body, this.label);
                return Unit.INSTANCE;
            }
        }
    }
}
