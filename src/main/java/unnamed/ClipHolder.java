/*
 * Wraps one Android ClipData in a final field, handed on unchanged.
 */
package unnamed;

import android.content.ClipData;

public final class ClipHolder {
    public final ClipData clipData;

    public ClipHolder(ClipData clipData) {
        this.clipData = clipData;
    }
}
