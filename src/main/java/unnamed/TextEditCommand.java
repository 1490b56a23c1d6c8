package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

/**
 * An EditCommand written against TextEditBuffer, the fields view of Compose's EditingBuffer: the
 * text input service applies it through EditCommand.applyTo, which runs it on a view of the buffer.
 */
public interface TextEditCommand extends EditCommand {
    void applyTo(TextEditBuffer buffer);

    @Override
    default void applyTo(EditingBuffer buffer) {
        TextEditBuffer view = new TextEditBuffer(buffer);
        applyTo(view);
        view.commit();
    }
}
