/*
 * Moves through text one laid-out line at a time for accessibility, answering following and
 * preceding with a range from getRange. Both read the shared layoutResult, which must be set
 * before any call or an uninitialized-property exception is thrown. For a left-to-right paragraph,
 * getLineBoundary asked with Rtl gives the line start, and asked with Ltr gives the last offset.
 * The range therefore runs from line start to line end.
 */
package unnamed;

import androidx.compose.ui.platform.AccessibilityIterators;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutTextNavigator extends AccessibilityIterators.AbstractTextSegmentIterator {

    public static LayoutTextNavigator instance;
    public final static ResolvedTextDirection rtlDirection;
    public final static ResolvedTextDirection ltrDirection;
    public TextLayoutResult layoutResult;

    @Override
    public final int[] following(int offset) {
        int length = getText().length();

        // Empty text, or an offset at or past the end, has no following line.
        if (length <= 0) {
            return null;
        }

        if (offset >= getText().length()) {
            return null;
        }

        int paragraphIndex;

        ResolvedTextDirection textDirection = rtlDirection;
        // A negative offset starts from the line holding offset 0.
        if (offset < 0) {
            TextLayoutResult result = layoutResult;
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            paragraphIndex = result.getLineForOffset(0);
        } else {
            TextLayoutResult result = layoutResult;
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            paragraphIndex = result.getLineForOffset(offset);

            if (getLineBoundary(paragraphIndex, textDirection) != offset) {
                paragraphIndex += 1;
            }
        }

        TextLayoutResult result1 = layoutResult;
        if (result1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }

        // Past the last line there is nothing to return.
        if (paragraphIndex >= result1.getLineCount()) {
            return null;
        }

        int lineBoundary = getLineBoundary(paragraphIndex, textDirection);

        // Adding one turns the line's last offset into an exclusive end.
        int i = getLineBoundary(paragraphIndex, ltrDirection) + 1;
        return getRange(lineBoundary, i);
    }

    @Override
    public final int[] preceding(int offset) {
        int paragraphIndex;
        if (getText().length() <= 0) {
            return null;
        }

        // Nothing precedes offset 0 or a negative offset.
        if (offset <= 0) {
            return null;
        }

        ResolvedTextDirection textDirection = ltrDirection;
        // An offset beyond the text is clamped to the line holding the text end.
        if (offset > getText().length()) {
            TextLayoutResult result = layoutResult;
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            int length = getText().length();
            paragraphIndex = result.getLineForOffset(length);
        } else {
            TextLayoutResult result1 = layoutResult;
            if (result1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            paragraphIndex = result1.getLineForOffset(offset);

            // Stays on this line only when offset is its end; otherwise the previous line is used.
            // With the same lines, preceding(5) returns [3,5] and preceding(4) steps back to
            // [0,3].
            if (getLineBoundary(paragraphIndex, textDirection) + 1 != offset) {
                paragraphIndex -= 1;
            }
        }

        if (paragraphIndex < 0) {
            return null;
        }

        ResolvedTextDirection textDirection1 = rtlDirection;
        int lineBoundary = getLineBoundary(paragraphIndex, textDirection1);

        int i = getLineBoundary(paragraphIndex, textDirection) + 1;
        return getRange(lineBoundary, i);
    }

    /**
     * Returns the start of the line, or its last offset when the paragraph direction there matches `direction`.
     */
    public final int getLineBoundary(int lineIndex, ResolvedTextDirection direction) {
        TextLayoutResult result = layoutResult;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }

        // getLineStart is called with the same index in two roles: first to choose which direction is
        // compared, then as the return value.
        int i = result.getLineStart(lineIndex);
        TextLayoutResult result1 = layoutResult;
        if (result1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }

        if (direction != result1.getParagraphDirection(i)) {
            TextLayoutResult result2 = layoutResult;
            if (result2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }

            return result2.getLineStart(lineIndex);
        }

        TextLayoutResult result3 = layoutResult;
        if (result3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }

        // When the directions match, the result is the line end from getLineEnd minus one.
        return result3.getLineEnd(lineIndex, false) - 1;
    }

    static {
        rtlDirection = ResolvedTextDirection.Rtl;
        ltrDirection = ResolvedTextDirection.Ltr;
    }
}
