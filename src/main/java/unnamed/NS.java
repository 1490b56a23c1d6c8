package unnamed;

import androidx.collection.internal.ContainerHelpersKt;

// Short-named static holder: androidx.collection's shared empty arrays.
public final class NS {
    private NS() {
    }

    // The empty IntArray every zero-capacity int collection shares.
    public static final int[] b = ContainerHelpersKt.EMPTY_INTS;
}
