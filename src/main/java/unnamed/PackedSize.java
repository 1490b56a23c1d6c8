package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import kotlin.jvm.functions.Function1;

public abstract class PackedSize {

    /**
     * The measured width, coerced into the bounds.
     */
    public int width;

    /**
     * The measured height, coerced into the bounds.
     */
    public int height;

    /**
     * The measured size, width in the high 32 bits and height in the low 32 bits.
     */
    public long size = 0L & 0xFFFFFFFFL | 0L << 32;

    /**
     * The bounds the measured size is coerced into.
     */
    public long padding = SizeDefaults.b;

    /**
     * The offset that centers the measured size within the coerced size.
     */
    public long offset = 0L;

    /**
     * The content associated with this result, if any.
     */
    public Object getContent() {
        return null;
    }

    /**
     * The measured height (low 32 bits of the size).
     */
    public int getLowSize() {
        return (int) (size & 0xFFFFFFFFL);
    }

    /**
     * The measured width (high 32 bits of the size).
     */
    public int getHighSize() {
        return (int) (size >> 32);
    }

    /**
     * Update the size of this result.
     */
    public final void setSize(final long size) {
        // Recalculates only when the packed value actually changes. Equal sizes do nothing.
        if (!Packed.b(this.size, size)) {
            this.size = size;
            update();
        }
    }

    /**
     * Update the bounds the size is coerced into.
     */
    public final void setPadding(final long padding) {
        if (!FloatValue.c(this.padding, padding)) {
            this.padding = padding;
            update();
        }
    }

    /**
     * Coerces the measured size into the bounds and recomputes the centering offset.
     */
    public final void update() {
        this.width = MathUtils.s((int) (this.size >> 32),
                FloatValue.k(padding),
                FloatValue.i(padding));
        int coercedHeight = this.height = MathUtils.s((int) (this.size & 0xFFFFFFFFL),
                FloatValue.j(padding),
                FloatValue.h(padding));
        int coercedWidth = this.width;
        long size = this.size;

        // Each half is computed separately. The height half is masked so a negative value does not
        // spill into the width. Example: measured width 100 coerced to 80 gives (80-100)/2 = -10
        // in the high 32 bits.
        this.offset = (long) ((coercedWidth - (int) (size >> 32)) / 2) << 32
                | 0xFFFFFFFFL & (coercedHeight - (int) (size & 0xFFFFFFFFL)) / 2;
    }

    public abstract int resolveKey(AlignmentLine key);

    public abstract void arrange(long width, float height, Function1 placementBlock);
}
