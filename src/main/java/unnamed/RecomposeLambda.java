/*
 * Replays one of three composables with arguments stored at construction, as a two-argument
 * composable callback. The kind picks the target: 0 a back handler, 1 a toolbar, and any other
 * value switchable content. The composer comes from the first argument. The stored flags, with the
 * lowest bit set, go through LittleEndianReader.tag to form the flags passed on. The first
 * constructor fixes kind 1 with a ToolbarState; the second takes the kind and a ContentBlock.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecomposeLambda extends Lambda implements Function2 {
    public final Object content;
    public final boolean enabled;
    public final int flags;
    public final int kind;

    public RecomposeLambda(ToolbarState toolbarState, boolean enabled, int flags) {
        super(2);
        this.kind = 1;
        this.content = toolbarState;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.kind;
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        switch (i) {
            case 0:
                // content is cast to the type each kind expects, so a kind that does not match the
                // stored content throws a ClassCastException.
                int tag = LittleEndianReader.tag(this.flags | 1);
                LazyItemSource.backHandler(this.enabled, (ValueSupplier) this.content, composer, tag);
                return Unit.INSTANCE;
            case 1:
                int tag2 = LittleEndianReader.tag(this.flags | 1);
                ColorMath.toolbar((ToolbarState) this.content, this.enabled, composer, tag2);
                return Unit.INSTANCE;
            default:
                int tag3 = LittleEndianReader.tag(this.flags | 1);
                MathUtils.SwitchableContent(this.enabled, (Function2) this.content, composer, tag3);
                return Unit.INSTANCE;
        }
    }

    public RecomposeLambda(boolean enabled, ContentBlock contentBlock, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.enabled = enabled;
        this.content = contentBlock;
        this.flags = flags;
    }
}
