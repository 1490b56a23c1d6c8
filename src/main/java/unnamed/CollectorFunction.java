/*
 * A one-argument function whose behaviour depends on mode. Mode 0 treats its argument as a
 * DrawingCanvas and calls block with it and null. Any other mode unpacks a V7 entry, passing the
 * value of its f and the result of Ay0.of applied to its g. Both paths return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CollectorFunction extends Lambda implements Function1 {
    public final int mode;
    public final Function2 block;

    /**
     * Every mode stores block the same way; the case 1 branch only reads ContextKey.b in addition.
     */
    public CollectorFunction(int i, Function2 block) {
        super(1);
        this.mode = i;
        switch (i) {
            case 1: {
                FM0 key = ContextKey.b;
                this.block = block;
                break;
            }
            default:
                this.block = block;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        Function2 block = this.block;
        switch (i) {
            case 0:
                block.invoke((DrawingCanvas) obj, null);
                return unit;
            default:
                V7 entry = (V7) obj;
                Object context = entry.f.getValue();
                FM0 key = ContextKey.b;
                block.invoke(context, Ay0.of.invoke(entry.g));
                return unit;
        }
    }
}
