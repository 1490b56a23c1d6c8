/*
 * A modifier node that registers itself on its TextFieldState while attached, and republishes each
 * LayoutProvider it is handed through a state flow that starts at null.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.ui.Modifier;

public final class TextFieldNode extends Modifier.Node implements TextInputModifier, PacketHandler, BaseTask {
    public final StateFlow _state;
    public TextFieldState textFieldState;
    public TextLayout textLayoutState;
    public KeyboardOptions keyboardOptions;

    public TextFieldNode(TextFieldState textFieldState, TextLayout textLayoutState, KeyboardOptions keyboardOptions) {
        this.textFieldState = textFieldState;
        this.textLayoutState = textLayoutState;
        this.keyboardOptions = keyboardOptions;
        this._state = WindowUtils.createStateFlow(null);
    }

    @Override
    public final void onDetach() {
        // Detaching clears the link so that a later node can attach.
        this.textFieldState.modifierNode = null;
    }

    @Override
    public final void onAttach() {
        // Only one node may be registered at a time; attaching while another is set is reported
        // through Precondition.check.
        if (!(this.textFieldState.modifierNode == null)) {
            Precondition.check("Expected textInputModifierNode to be null");
        }
        this.textFieldState.modifierNode = this;
    }

    @Override
    public final void handle(LayoutProvider layoutProvider) {
        this._state.setValue(layoutProvider);
    }
}
