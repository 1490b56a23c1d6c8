/*
 * Walks a string's characters front to back for Kotlin's CharIterator; index holds the next
 * position and only ever increases.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.CharIterator;

/**
 * Iterates the characters of a string in order.
 */
public final class StringIterator extends CharIterator {
    public final String text;
    public int index;

    public StringIterator(String text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return index < text.length();
    }

    @Override
    public char nextChar() {
        // Past the end this throws NoSuchElementException carrying the index, e.g. "3" for a
        // three-character string.
        if (index >= text.length()) {
            throw new NoSuchElementException(String.valueOf(index));
        }
        return text.charAt(index++);
    }
}
