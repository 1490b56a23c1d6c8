/*
 * Mutable holder of four nullable drawing objects: an image bitmap, its canvas, a draw scope and a
 * border path. All four start null. Equality, hashing and the string form all cover exactly these
 * four fields.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;

public final class BorderCache {
    public ImageBitmap imageBitmap = null;
    public Canvas canvas = null;
    public CanvasDrawScope canvasDrawScope = null;
    public Path borderPath = null;

    /**
     * Two caches are equal only when every field matches its counterpart under hT.m. The fields
     * are checked in declaration order, and the first mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderCache)) {
            return false;
        }
        BorderCache other = (BorderCache) obj;
        if (!hT.m(this.imageBitmap, other.imageBitmap)) {
            return false;
        }
        if (!hT.m(this.canvas, other.canvas)) {
            return false;
        }
        if (!hT.m(this.canvasDrawScope, other.canvasDrawScope)) {
            return false;
        }
        if (!hT.m(this.borderPath, other.borderPath)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, where a null field counts as 0.
     * For example, with only borderPath set the first three terms are all 0, so the result is just
     * the path's hash. Because the fields are mutable, changing one changes the hash.
     */
    @Override
    public final int hashCode() {
        ImageBitmap bitmap = this.imageBitmap;
        int result = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        Canvas drawCanvas = this.canvas;
        int result2 = (result + (drawCanvas == null ? 0 : drawCanvas.hashCode())) * 31;
        CanvasDrawScope drawScope = this.canvasDrawScope;
        int result3 = (result2 + (drawScope == null ? 0 : drawScope.hashCode())) * 31;
        Path path = this.borderPath;
        return result3 + (path != null ? path.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BorderCache(imageBitmap=" + this.imageBitmap + ", canvas=" + this.canvas + ", canvasDrawScope=" + this.canvasDrawScope + ", borderPath=" + this.borderPath + ")";
    }
}
