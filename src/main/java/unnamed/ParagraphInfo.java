/*
 * Places one Paragraph inside a longer text by its character range, line range and vertical span.
 * The methods map between the paragraph's own coordinates and the whole text's: rectangles move by
 * top, packed index ranges shift by startIndex, and outer indices become local ones. equals and
 * hashCode use all seven fields.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.Paragraph;

public final class ParagraphInfo {
    public final Paragraph paragraph;
    public final int startIndex;
    public final int endIndex;
    public final int startLine;
    public final int endLine;
    public final float top;
    public final float bottom;

    public ParagraphInfo(Paragraph paragraph, int startIndex, int endIndex, int startLine, int endLine, float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLine = startLine;
        this.endLine = endLine;
        this.top = top;
        this.bottom = bottom;
    }

    public final Rect translateByTop(Rect rect2) {
        float f = this.top;
        // Moves by x = 0 and y = top. Example: top 40f moves the rectangle down by 40.
        return rect2.translate(0.0f, f);
    }

    /**
     * Both 32-bit halves of range are moved by startIndex and repacked with
     * MutableStateFactory.packRange. With startIndex 100, halves 2 and 5 become 102 and 105.
     */
    public final long offsetIndices(long range, boolean keepZero) {
        // With keepZero set, a range equal to TextRanges.ZERO is returned as is instead of being
        // shifted.
        if (keepZero) {
            long zero = TextRanges.ZERO;
            if (TextRanges.isEqual(range, zero)) {
                return zero;
            }
        }
        int start = this.startIndex;
        return MutableStateFactory.packRange((int) (range >> 32) + start, (int) (range & 0xFFFFFFFFL) + start);
    }

    /**
     * Inverse of translateByTop: it moves a rectangle from the whole text's coordinates into the
     * paragraph's, so with top 40 a rectangle at y 100 ends at y 60.
     */
    public final Rect translateByNegativeTop(Rect rect2) {
        float f = -this.top;
        return rect2.translate(0.0f, f);
    }

    /**
     * The index is bounded through Backoff.coerceIn with startIndex and endIndex, then startIndex
     * is subtracted to make it local to this paragraph.
     */
    public final int coerceIndexInParagraph(int index) {
        int end = this.endIndex;
        int start = this.startIndex;
        return Backoff.coerceIn(index, start, end) - start;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ParagraphInfo)) {
            return false;
        }
        ParagraphInfo other = (ParagraphInfo) object;
        Paragraph paragraph = other.paragraph;
        if (!this.paragraph.equals(paragraph)) {
            return false;
        }
        if (this.startIndex != other.startIndex) {
            return false;
        }
        if (this.endIndex != other.endIndex) {
            return false;
        }
        if (this.startLine != other.startLine) {
            return false;
        }
        if (this.endLine != other.endLine) {
            return false;
        }
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f, in
        // line with Float.hashCode.
        if (Float.compare(this.top, other.top) != 0) {
            return false;
        }
        return Float.compare(this.bottom, other.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order that equals checks them, each step through a Logger2
        // helper with 31; bottom is added last.
        int result = this.paragraph.hashCode() * 31;
        int withStart = Logger2.hashInt(this.startIndex, result, 31);
        int withEnd = Logger2.hashInt(this.endIndex, withStart, 31);
        int withStartLine = Logger2.hashInt(this.startLine, withEnd, 31);
        int withEndLine = Logger2.hashInt(this.endLine, withStartLine, 31);
        int withTop = Logger2.hashFloat(this.top, withEndLine, 31);
        return Float.hashCode(this.bottom) + withTop;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ParagraphInfo(paragraph=");
        stringBuilder.append(this.paragraph);
        stringBuilder.append(", startIndex=");
        stringBuilder.append(this.startIndex);
        stringBuilder.append(", endIndex=");
        stringBuilder.append(this.endIndex);
        // The line fields are printed under the labels startLineIndex and endLineIndex.
        stringBuilder.append(", startLineIndex=");
        stringBuilder.append(this.startLine);
        stringBuilder.append(", endLineIndex=");
        stringBuilder.append(this.endLine);
        stringBuilder.append(", top=");
        stringBuilder.append(this.top);
        stringBuilder.append(", bottom=");
        float f = this.bottom;
        return Strings2.appendEnd(stringBuilder, f, ')');
    }
}
