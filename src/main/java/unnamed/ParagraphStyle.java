/*
 * Immutable set of paragraph-level text attributes with value semantics. The constructor stores
 * every field and then rejects a negative line height, and mergeWith overlays another style
 * through ParagraphStyles.merge. equals, hashCode and toString all go over the same nine fields,
 * so two styles built from equal arguments compare, hash and print alike.
 */
package unnamed;

import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.TextUnitType;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.style.LineHeightStyle;

public final class ParagraphStyle implements StyleAnnotation {
    public final int hyphens;
    public final PlatformParagraphStyle platformStyle;
    public final TextMotion textMotion;
    public final int textAlign;
    public final int textDirection;
    /**
     * Packed text-unit value; it is read only through TextUnits helpers, never as a plain number.
     */
    public final long lineHeight;
    public final TextIndent textIndent;
    public final LineHeightStyle lineHeightStyle;
    /**
     * Compared with plain != in equals, unlike the other int attributes, which go through their
     * own isEqual helpers.
     */
    public final int lineBreak;

    public ParagraphStyle(int alignment, int direction, long height, TextIndent textIndent2, PlatformParagraphStyle platformStyle2, LineHeightStyle lineHeightStyle2, int lineBreak2, int hyphens2, TextMotion textMotion2) {
        this.textAlign = alignment;
        this.textDirection = direction;
        this.lineHeight = height;
        this.textIndent = textIndent2;
        this.platformStyle = platformStyle2;
        this.lineHeightStyle = lineHeightStyle2;
        this.lineBreak = lineBreak2;
        this.hyphens = hyphens2;
        this.textMotion = textMotion2;
        // The sentinel TextUnits.identifier is allowed as is; any other value needs a non-negative
        // magnitude. Writing !(v >= 0) also rejects NaN, so a line height with value -2 or NaN
        // fails, while 0 passes.
        if (!TextUnits.isEqual(height, TextUnits.identifier) && !(TextUnits.getValue(height) >= 0.0f)) {
            ErrorChecks.fail("lineHeight can't be negative (" + TextUnits.getValue(height) + ')');
        }
    }

    public final ParagraphStyle mergeWith(ParagraphStyle paragraphStyle) {
        // A null style leaves this one unchanged and returns the same instance, with no copy.
        if (paragraphStyle == null) {
            return this;
        }
        // This style is the base and the argument's fields are supplied as overrides;
        // ParagraphStyles.merge decides how each field wins.
        return ParagraphStyles.merge(this, paragraphStyle.textAlign, paragraphStyle.textDirection, paragraphStyle.lineHeight, paragraphStyle.textIndent, paragraphStyle.platformStyle, paragraphStyle.lineHeightStyle, paragraphStyle.lineBreak, paragraphStyle.hyphens, paragraphStyle.textMotion);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphStyle)) {
            return false;
        }
        ParagraphStyle paragraphStyle = (ParagraphStyle) obj;
        // Fields are checked in constructor order and the first mismatch returns false; reference
        // fields use null-aware equality.
        if (!Strategy.isEqual(this.textAlign, paragraphStyle.textAlign)) {
            return false;
        }
        if (!TextDirections.isEqual(this.textDirection, paragraphStyle.textDirection)) {
            return false;
        }
        if (!TextUnits.isEqual(this.lineHeight, paragraphStyle.lineHeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textIndent, paragraphStyle.textIndent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.platformStyle, paragraphStyle.platformStyle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineHeightStyle, paragraphStyle.lineHeightStyle)) {
            return false;
        }
        if (this.lineBreak != paragraphStyle.lineBreak) {
            return false;
        }
        if (!Hyphens.isEqual(this.hyphens, paragraphStyle.hyphens)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textMotion, paragraphStyle.textMotion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as in equals with a factor of 31, so styles that are
        // equal hash alike.
        int combine = Logger.combine(this.textDirection, Integer.hashCode(this.textAlign) * 31, 31);
        TextUnitType[] textUnitTypeArr = TextUnits.types;
        int combineLong = Logger.combineLong(this.lineHeight, combine, 31);
        TextIndent textIndent2 = this.textIndent;
        // A null reference field adds 0 before the multiplication by 31.
        int hashCode = (combineLong + (textIndent2 != null ? textIndent2.hashCode() : 0)) * 31;
        PlatformParagraphStyle platformParagraphStyle = this.platformStyle;
        int hashCode2 = (hashCode + (platformParagraphStyle != null ? platformParagraphStyle.hashCode() : 0)) * 31;
        LineHeightStyle lineHeightStyle2 = this.lineHeightStyle;
        int hashCode3 = (hashCode2 + (lineHeightStyle2 != null ? lineHeightStyle2.hashCode() : 0)) * 31;
        int combineBreak = Logger.combine(this.lineBreak, hashCode3, 31);
        int combineHyphens = Logger.combine(this.hyphens, combineBreak, 31);
        TextMotion textMotion2 = this.textMotion;
        // textMotion is added last, with no trailing multiplication.
        return combineHyphens + (textMotion2 != null ? textMotion2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Enum-like int and packed fields are rendered through their describe helpers, not as raw
        // numbers.
        return "ParagraphStyle(textAlign=" + Strategy.describe(this.textAlign) + ", textDirection=" + TextDirections.describe(this.textDirection) + ", lineHeight=" + TextUnits.describe(this.lineHeight) + ", textIndent=" + this.textIndent + ", platformStyle=" + this.platformStyle + ", lineHeightStyle=" + this.lineHeightStyle + ", lineBreak=" + LineBreaks.describe(this.lineBreak) + ", hyphens=" + Hyphens.describe(this.hyphens) + ", textMotion=" + this.textMotion + ')';
    }
}
