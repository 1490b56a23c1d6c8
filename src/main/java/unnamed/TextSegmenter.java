/*
 * Splits accessibility text into character-like or word segments around an offset, using the
 * BreakIterator in iterator. initialize must run first; following and preceding then walk
 * boundaries and return getRange's result, or null when no segment exists. kind 0 returns the span
 * between adjacent boundaries; other kinds keep only spans that start at a letter or digit and end
 * at a word end.
 */
package unnamed;

import androidx.compose.ui.platform.AccessibilityIterators;
import java.text.BreakIterator;

public final class TextSegmenter extends AccessibilityIterators.AbstractTextSegmentIterator {
    public static TextSegmenter CHARACTER_INSTANCE;
    public static TextSegmenter WORD_INSTANCE;
    /**
     * Must be assigned before initialize, following or preceding runs; when it is null, those
     * methods call hT.len("impl") and throw.
     */
    public BreakIterator iterator;
    /**
     * Fixed at construction; 0 selects boundary-to-boundary segments and every other value selects
     * word segments.
     */
    public final int kind;

    @Override
    public final int[] following(int offset) {
        int[] result = null;
        switch (this.kind) {
            case 0:
                // No segment follows an offset at or past the end, or any offset in empty text; a
                // negative offset starts from 0.
                if (getText().length() <= 0 || offset >= getText().length()) {
                    return null;
                }
                if (offset < 0) {
                    offset = 0;
                }
                while (true) {
                    BreakIterator breakIterator = this.iterator;
                    if (breakIterator == null) {
                        hT.len("impl");
                        throw null;
                    } else if (breakIterator.isBoundary(offset)) {
                        BreakIterator breakIterator2 = this.iterator;
                        if (breakIterator2 != null) {
                            int following = breakIterator2.following(offset);
                            if (following == -1) {
                                return null;
                            }
                            return getRange(offset, following);
                        }
                        hT.len("impl");
                        throw null;
                    } else {
                        BreakIterator breakIterator3 = this.iterator;
                        if (breakIterator3 != null) {
                            offset = breakIterator3.following(offset);
                            if (offset == -1) {
                                return null;
                            }
                        } else {
                            hT.len("impl");
                            throw null;
                        }
                    }
                }
            default:
                if (getText().length() <= 0 || offset >= getText().length()) {
                    return null;
                }
                if (offset < 0) {
                    offset = 0;
                }
                while (true) {
                    // The test is true exactly when offset is not on a letter or digit, so the
                    // loop advances past non-word text. In "hi there" (boundaries 0, 2, 3, 8),
                    // offset 2 steps to 3, following(3) gives 8, and isWordEnd(8) holds, so 3 to 8
                    // is returned.
                    if (!isWordChar(offset) && (!isWordChar(offset) || (offset != 0 && isWordChar(offset - 1)))) {
                        BreakIterator breakIterator4 = this.iterator;
                        if (breakIterator4 != null) {
                            offset = breakIterator4.following(offset);
                            if (offset == -1) {
                                return null;
                            }
                        } else {
                            hT.len("impl");
                            throw null;
                        }
                    } else {
                        BreakIterator breakIterator5 = this.iterator;
                        if (breakIterator5 == null) {
                            hT.len("impl");
                            throw null;
                        }
                        int following2 = breakIterator5.following(offset);
                        // A segment that ends on a non-word character, or that has no boundary
                        // left, yields null rather than a shorter range.
                        if (!(following2 == -1 || !isWordEnd(following2))) {
                            result = getRange(offset, following2);
                        }
                        return result;
                    }
                }
        }
    }

    @Override
    public final int[] preceding(int offset) {
        int[] result = null;
        switch (this.kind) {
            case 0:
                // Offsets at or before 0, or empty text, have nothing before them; offsets past
                // the end are clamped to the text length.
                if (getText().length() <= 0 || offset <= 0) {
                    return null;
                }
                if (offset > getText().length()) {
                    offset = getText().length();
                }
                while (true) {
                    BreakIterator breakIterator = this.iterator;
                    if (breakIterator == null) {
                        hT.len("impl");
                        throw null;
                    } else if (breakIterator.isBoundary(offset)) {
                        BreakIterator breakIterator2 = this.iterator;
                        if (breakIterator2 != null) {
                            int preceding = breakIterator2.preceding(offset);
                            if (preceding == -1) {
                                return null;
                            }
                            return getRange(preceding, offset);
                        }
                        hT.len("impl");
                        throw null;
                    } else {
                        BreakIterator breakIterator3 = this.iterator;
                        if (breakIterator3 != null) {
                            offset = breakIterator3.preceding(offset);
                            if (offset == -1) {
                                return null;
                            }
                        } else {
                            hT.len("impl");
                            throw null;
                        }
                    }
                }
            default:
                if (getText().length() <= 0 || offset <= 0) {
                    return null;
                }
                if (offset > getText().length()) {
                    offset = getText().length();
                }
                while (true) {
                    // isWordEnd(offset) needs a word character at offset - 1, so the loop steps
                    // back while the character before offset is not a letter or digit. In "hi
                    // there", offset 3 steps to 2, then preceding(2) gives 0, returning 0 to 2.
                    if (offset > 0 && !isWordChar(offset - 1) && !isWordEnd(offset)) {
                        BreakIterator breakIterator4 = this.iterator;
                        if (breakIterator4 != null) {
                            offset = breakIterator4.preceding(offset);
                            if (offset == -1) {
                                return null;
                            }
                        } else {
                            hT.len("impl");
                            throw null;
                        }
                    } else {
                        BreakIterator breakIterator5 = this.iterator;
                        if (breakIterator5 == null) {
                            hT.len("impl");
                            throw null;
                        }
                        int preceding2 = breakIterator5.preceding(offset);
                        // The range is kept only when its start is a word start: a letter or digit
                        // at preceding2, at index 0 or with no letter or digit just before it.
                        if (!(preceding2 == -1 || !isWordChar(preceding2) || (preceding2 != 0 && isWordChar(preceding2 - 1)))) {
                            result = getRange(preceding2, offset);
                        }
                        return result;
                    }
                }
        }
    }

    /**
     * BreakIterator.setText also resets the iterator's position, so one instance can segment a new
     * string.
     */
    public final void initialize(String string) {
        switch (this.kind) {
            case 0:
                this.text = string;
                BreakIterator breakIterator = this.iterator;
                if (breakIterator != null) {
                    breakIterator.setText(string);
                    return;
                } else {
                    hT.len("impl");
                    throw null;
                }
            default:
                this.text = string;
                BreakIterator breakIterator2 = this.iterator;
                if (breakIterator2 != null) {
                    breakIterator2.setText(string);
                    return;
                } else {
                    hT.len("impl");
                    throw null;
                }
        }
    }

    public boolean isWordChar(int offset) {
        if (offset < 0 || offset >= getText().length()) {
            return false;
        }
        // codePointAt reads a full surrogate pair at its first unit, so letters outside the basic
        // plane count as word characters at that offset.
        return Character.isLetterOrDigit(getText().codePointAt(offset));
    }

    public TextSegmenter(int kind) {
        this.kind = kind;
    }

    /**
     * True when offset sits right after a letter or digit and is either the text end or a non-word
     * position; in "hi there", 2 and 8 qualify and 1 does not.
     */
    public boolean isWordEnd(int offset) {
        return offset > 0 && isWordChar(offset - 1) && (offset == getText().length() || !isWordChar(offset));
    }

}
