/*
 * Holds iteration state over a CodePointSource. reset returns to the root source, the initial
 * break state and a cleared flag. hasVariationSelectorNext reads a byte from the current source
 * entry's metadata table and falls back to checking the last code point.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class GraphemeReader {

    public CodePointSource pendingCodePoint;
    public int lastCodePoint;
    public int stateFlag;
    public int breakState;
    public final CodePointSource rootIterator;
    public CodePointSource currentIterator;

    public GraphemeReader(CodePointSource codePointSource) {
        super();
        // breakState starts at 1, and reset restores this same value.
        this.breakState = 1;
        this.rootIterator = codePointSource;
        this.currentIterator = codePointSource;
    }

    public final void reset() {
        this.breakState = 1;
        this.currentIterator = this.rootIterator;
        this.stateFlag = 0;
    }

    public final boolean hasVariationSelectorNext() {

        FilteredIterator h = this.currentIterator.entry.metadata();

        // Offset of the flag field in the table, 0 when it is absent
        int offset = h.readShortAt(6);
        if (offset != 0) {
            // Reads the byte at the field offset plus the table's cursor in the backing
            // ByteBuffer; any nonzero value counts as set.
            byte first = ((ByteBuffer) h.owner).get(offset + h.cursor);
            if (first != 0) {
                return true;
            }
        }
        // U+FE0F, the emoji presentation selector
        return this.lastCodePoint == 65039;
    }
}
