package unnamed;

import android.view.KeyEvent;

import androidx.compose.foundation.text.KeyCommand;

/**
 * Text-field input mapping: a key event to the edit action it stands for (null for none), and the
 * offset mapping between typed and shown text.
 */
public interface KeyMapper {
    KeyCommand mapKeyEvent(KeyEvent keyEvent);

    /** Offset in the typed text to offset in the shown text. */
    int identity(int offset);

    /** Offset in the shown text to offset in the typed text. */
    int identityInt(int offset);
}
