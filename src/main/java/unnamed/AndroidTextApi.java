/*
 * Static helpers that cast an object to SegmentFinder, add one visible line's bounds to a
 * CursorAnchorInfo builder, and build a grapheme-cluster segment finder from text and paint.
 */
package unnamed;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class AndroidTextApi {
    public static SegmentFinder asSegmentFinder(Object obj) {
        // Throws ClassCastException when obj is not a SegmentFinder.
        return (SegmentFinder) obj;
    }

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static GraphemeClusterSegmentFinder newGraphemeClusterSegmentFinder(CharSequence text, TextPaint textPaint2) {
        return new GraphemeClusterSegmentFinder(text, textPaint2);
    }

    public static void noOp() {
    }
}
