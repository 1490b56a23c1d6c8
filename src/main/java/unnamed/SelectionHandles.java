package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public abstract class SelectionHandles {

    public static final float DEFAULT_HANDLE_SIZE = 25 * 1;
    public static final float HANDLE_SIZE = DEFAULT_HANDLE_SIZE;
    public static final SemanticsPropertyKey SELECTION_HANDLE_INFO;

    static {
        SELECTION_HANDLE_INFO = new SemanticsPropertyKey("SelectionHandleInfo", (parent, child) -> parent); // default merge policy keeps the parent
    }

    // Packed as x in the high 32 bits and y in the low 32 bits; moves y up by one and keeps x.
    public static final long adjustPackedOffset(long packed) {
        // Each half is masked to 32 bits before the OR so a negative int cannot sign-extend over
        // x; for example, y 5.0 becomes 4.0.
        return ((Float.floatToRawIntBits(Float.intBitsToFloat((int)(packed & 4294967295L)) - 1.0f) & 4294967295L) | (
                (Float.floatToRawIntBits(Float.intBitsToFloat((int)(packed >> 32))) & 4294967295L) << 32));
    }
}
