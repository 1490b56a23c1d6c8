package unnamed;

import androidx.compose.ui.text.input.EditingBuffer;

/**
 * The edit commands' view of Compose's EditingBuffer, whose members are internal to ui-text (reached
 * here under their compiled names): text, selection and composition read as fields, refreshed after
 * each change made through this view. A command may clear the composition by setting both
 * composition fields to -1; commit() hands that on to the buffer.
 */
public class TextEditBuffer {
    public final EditingBuffer target;
    public String text;
    public int selectionStart;
    public int selectionEnd;
    /** -1 (EditingBuffer.NOWHERE) when there is no composition. */
    public int compositionStart;
    public int compositionEnd;

    public TextEditBuffer(EditingBuffer target) {
        this.target = target;
        refresh();
    }

    /** Reads the buffer's text, selection and composition again. */
    public final void refresh() {
        this.text = target.toString();
        this.selectionStart = target.getSelectionStart$ui_text_release();
        this.selectionEnd = target.getSelectionEnd$ui_text_release();
        this.compositionStart = target.getCompositionStart$ui_text_release();
        this.compositionEnd = target.getCompositionEnd$ui_text_release();
    }

    /** Removes the text in [start, end); the buffer moves selection and composition with it. */
    public final void delete(int start, int end) {
        target.delete$ui_text_release(start, end);
        refresh();
    }

    public final void setSelection(int start, int end) {
        target.setSelection$ui_text_release(start, end);
        refresh();
    }

    public final void setComposition(int start, int end) {
        target.setComposition$ui_text_release(start, end);
        refresh();
    }

    /** A composition cleared through the fields ends on the buffer too (its text stays). */
    public final void commit() {
        if (compositionStart == -1 && target.hasComposition$ui_text_release()) {
            target.commitComposition$ui_text_release();
            refresh();
        }
    }
}
