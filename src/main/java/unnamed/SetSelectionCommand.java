/*
 * Applying the command wraps the buffer in an EditContext and sets a selection there. equals and
 * hashCode use the raw offsets, so commands whose offsets clamp to the same range can still
 * differ.
 */
package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

/**
 * [EditCommand] that sets the selection. Both offsets are clamped to the buffer
 * length and applied so that the smaller one becomes the selection start.
 */
public final class SetSelectionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void applyTo(EditingBuffer buffer) {
        apply(new EditContext(buffer));
    }

    /**
     * Example: start 8 and end 3 on a 5-character buffer clamp to 5 and 3, so the selection set is
     * (3, 5). Equal clamped offsets take the else branch and give a collapsed selection.
     */
    public final void apply(EditContext context) {
        int length = context.buffer.length();
        int newStart = MathUtils.clamp(start, 0, length);
        int length1 = context.buffer.length();
        int newEnd = MathUtils.clamp(end, 0, length1);

        if (newStart < newEnd) {
            context.setSelection(newStart, newEnd);
        } else {
            context.setSelection(newEnd, newStart);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SetSelectionCommand)) return false;
        SetSelectionCommand other = (SetSelectionCommand) obj;
        int start = other.start;
        if (this.start != start) return false;
        return end == other.end;
    }

    @Override
    public final int hashCode() {
        // Commands that are equal hash alike. For example, (2, 7) gives 2 * 31 + 7 = 69.
        return start * 31 + end;
    }

    @Override
    public final String toString() {
        return Helpers.appendAndClose(new StringBuilder("SetSelectionCommand(start=").append(start).append(", end="), end, ')');
    }
}
