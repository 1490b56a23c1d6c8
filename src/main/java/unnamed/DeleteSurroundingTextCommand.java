/*
 * Text edit command that deletes a number of characters before the selection start and after the
 * selection end, clamped to the text bounds. The constructor rejects negative counts. applyTo
 * deletes the trailing range first, because that deletion leaves the selection start unchanged, so
 * the leading range can still be measured from it.
 */
package unnamed;

public final class DeleteSurroundingTextCommand implements TextEditCommand {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        boolean valid = true;
        if (lengthBeforeCursor < 0 || lengthAfterCursor < 0) {
            valid = false;
        }
        if (valid) {
            return;
        }
        // Reached only when at least one count is negative.
        Preconditions2.failArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
    }

    @Override
    public final void applyTo(TextEditBuffer buffer) {
        int selectionEnd = buffer.selectionEnd;
        int end = selectionEnd + this.lengthAfterCursor;
        String text = buffer.text;
        // On overflow of the addition, fall back to the text length
        int clampedEnd = ((selectionEnd ^ end) & (this.lengthAfterCursor ^ end)) < 0 ? text.length() : end;
        // The end is capped at the text length. With text length 10, selectionEnd 5 and 8 after,
        // the end 13 becomes 10.
        buffer.delete(buffer.selectionEnd, Math.min(clampedEnd, text.length()));
        int selectionStart = buffer.selectionStart;
        int start = selectionStart - this.lengthBeforeCursor;
        // On overflow of the subtraction, fall back to zero
        buffer.delete(Math.max(0, ((selectionStart ^ start) & (this.lengthBeforeCursor ^ selectionStart)) < 0 ? 0 : start), buffer.selectionStart);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingTextCommand)) {
            return false;
        }
        DeleteSurroundingTextCommand other = (DeleteSurroundingTextCommand) obj;
        if (this.lengthBeforeCursor == other.lengthBeforeCursor && this.lengthAfterCursor == other.lengthAfterCursor) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Uses the same two fields that equals compares, so equal commands hash alike.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return Strings2.appendAndClose(sb, this.lengthAfterCursor, ')');
    }
}
