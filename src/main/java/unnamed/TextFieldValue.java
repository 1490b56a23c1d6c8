/*
 * Immutable text-editing snapshot: styled text, a selection range packed into a long, and an
 * optional composition range. Both ranges pass through coerceRange against the text length on
 * every construction, so a copy with shorter text applies it again to the old selection. Equality
 * compares selection, composition and text, and the hash mixes the same three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextFieldValue {
    public final Bits composition;
    public final long selection;
    public final StyledText text;

    static {
        StateSaver saver = ConfigDefaults.DEFAULT_CONFIG;
    }

    public TextFieldValue(StyledText styledText, long j, Bits range) {
        this.text = styledText;
        this.selection = WindowUtils.coerceRange(styledText.text.length(), j);
        this.composition = range != null ? new Bits(WindowUtils.coerceRange(styledText.text.length(), range.packedValue)) : null;
    }

    /**
     * Each mask bit set takes that field from value instead of from the argument: 1 for text, 2
     * for selection, 4 for composition. Composition has no parameter, so mask 3 keeps text and
     * selection but leaves composition null.
     */
    public static TextFieldValue copy$default(TextFieldValue value, StyledText text, long selection, int mask) {
        StyledText newText = text;
        if ((mask & 1) != 0) {
            newText = value.text;
        }

        long newSelection = selection;
        if ((mask & 2) != 0) {
            newSelection = value.selection;
        }

        Bits newComposition = null;
        if ((mask & 4) != 0) {
            newComposition = value.composition;
        }

        return new TextFieldValue(newText, newSelection, newComposition);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TextFieldValue)) {
            return false;
        } else {
            TextFieldValue otherVal = (TextFieldValue) other;
            long otherSelection = otherVal.selection;
            // Selections are compared through Bits.sameRange, not by raw long equality.
            return Bits.sameRange(this.selection, otherSelection)
                    && Intrinsics.areEqual(this.composition, otherVal.composition)
                    && Intrinsics.areEqual(this.text, otherVal.text);
        }
    }

    @Override
    public final int hashCode() {
        int initVal = this.text.hashCode();
        int stable = Bits.stable;
        // The text hash times 31 is mixed with the selection, then the composition's packed hash
        // is added; a null composition adds 0.
        int hash = Logger2.mixHash(this.selection, initVal * 31, 31);
        Bits composition = this.composition;
        return hash + (composition != null ? Long.hashCode(composition.packedValue) : 0);
    }

    @Override
    public final String toString() {
        StyledText text = this.text;
        long selectionVal = this.selection;
        Bits composition = this.composition;

        return "TextFieldValue(text='" + text + "', selection=" + Bits.format(selectionVal) + ", composition=" + composition + ')';
    }

    /**
     * Bit 1 of i swaps str for empty text and bit 2 swaps j for Bits.ZERO; composition always
     * starts null. For example, i = 3 ignores both arguments.
     */
    public TextFieldValue(int i, long j, String str) {
        this((i & 1) != 0 ? new StyledText("") : new StyledText(str),
                (i & 2) != 0 ? Bits.ZERO : j,
                null);
    }
}
