package unnamed;

import androidx.compose.ui.text.input.EditingBuffer;

/**
 * TextEditBuffer as SetSelectionCommand reads it: buffer is the text the command starts from.
 */
public final class EditContext extends TextEditBuffer {
    public final String buffer;

    public EditContext(EditingBuffer target) {
        super(target);
        this.buffer = text;
    }
}
