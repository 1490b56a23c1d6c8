/*
 * Packs two ints into the inherited long size at construction and keeps a kind tag; resolveKey
 * returns Integer.MIN_VALUE whatever the kind or key.
 */
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import kotlin.jvm.functions.Function1;

public final class IntPairLong extends PackedSize {
    public final int kind;

    public IntPairLong(int first, int second, int kind) {
        super();
        this.kind = kind;
        // both ints share one long, the first one in the high 32 bits
        setSize(second & 0xffffffffL | (long) first << 32);
    }

    private final void applyFloatFrame(long time, float scale, Function1 callback) {}

    private final void bindCallback(long time, float scale, Function1 callback) {}

    private final void applyLayout(long time, float scale, Function1 callback) {}

    @Override
    public final void arrange(long time, float scale, Function1 callback) {
        int kind = this.kind;
    }

    @Override
    public final int resolveKey(AlignmentLine key) {
        switch (kind) {
            case 0:
                return Integer.MIN_VALUE;
            case 1:
                return Integer.MIN_VALUE;
            default:
                return Integer.MIN_VALUE;
        }
    }
}
