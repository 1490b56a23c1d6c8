package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * layoutResult must be set before any call. Each read of it throws while it is null.
 */
public final class LayoutTextNavigator extends NavigatorBase {

    public static LayoutTextNavigator instance;
    public final static TextDirection rtlDirection;
    public final static TextDirection ltrDirection;
    public Table layoutResult;

    @Override
    public final int[] getParagraphBoundsAfter(int offset) {
        int length = getText().length();

        // Empty text, or an offset at or past the end, has nothing after it, so the result is
        // null.
        if (length <= 0) {
            return null;
        }

        if (offset >= getText().length()) {
            return null;
        }

        int paragraphIndex;

        TextDirection textDirection = rtlDirection;
        // A negative offset starts from the line holding offset 0.
        if (offset < 0) {
            Table result = layoutResult;
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            paragraphIndex = result.layout.lineAt(0);
        } else {
            Table result = layoutResult;
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            paragraphIndex = result.layout.lineAt(offset);

            // If the offset is not exactly this line's rtlDirection boundary, the search starts
            // from the next line.
            if (getLineBoundary(paragraphIndex, textDirection) != offset) {
                paragraphIndex += 1;
            }
        }

        Table result1 = layoutResult;
        if (result1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }

        // Stepping past the last line gives null.
        if (paragraphIndex >= result1.layout.lineCount) {
            return null;
        }

        int lineBoundary = getLineBoundary(paragraphIndex, textDirection);

        // The end is one past the ltrDirection boundary.
        int i = getLineBoundary(paragraphIndex, ltrDirection) + 1;
        return createRange(lineBoundary, i);
    }

    @Override
    public final int[] getParagraphBoundsBefore(int offset) {
        int paragraphIndex;
        if (getText().length() <= 0) {
            return null;
        }

        // Offset 0 or less has nothing before it.
        if (offset <= 0) {
            return null;
        }

        TextDirection textDirection = ltrDirection;
        // An offset past the end uses the line at the text length.
        if (offset > getText().length()) {
            Table result = layoutResult;
            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            int length = getText().length();
            paragraphIndex = result.layout.lineAt(length);
        } else {
            Table result1 = layoutResult;
            if (result1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }
            paragraphIndex = result1.layout.lineAt(offset);

            if (getLineBoundary(paragraphIndex, textDirection) + 1 != offset) {
                paragraphIndex -= 1;
            }
        }

        if (paragraphIndex < 0) {
            return null;
        }

        TextDirection textDirection1 = rtlDirection;
        int lineBoundary = getLineBoundary(paragraphIndex, textDirection1);

        int i = getLineBoundary(paragraphIndex, textDirection) + 1;
        return createRange(lineBoundary, i);
    }

    /**
     * Returns the start of the line, or its last offset when the paragraph direction there matches `direction`.
     */
    public final int getLineBoundary(int lineIndex, TextDirection direction) {
        Table result = layoutResult;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }

        // lineOf is called with the same index in two roles: first to choose which direction is
        // compared, then as the return value.
        int i = result.lineOf(lineIndex);
        Table result1 = layoutResult;
        if (result1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }

        if (direction != result1.directionOf(i)) {
            Table result2 = layoutResult;
            if (result2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
                throw null;
            }

            return result2.lineOf(lineIndex);
        }

        Table result3 = layoutResult;
        if (result3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutResult");
            throw null;
        }

        // When the directions match, the result is the offset from offsetAt minus one.
        return result3.layout.offsetAt(lineIndex, false) - 1;
    }

    static {
        rtlDirection = TextDirection.Rtl;
        ltrDirection = TextDirection.Ltr;
    }
}
