/*
 * Handles clicks for three kinds of target chosen by i: 0 clears an InputField's text, 1 forwards
 * to an IconClickDelegate, and any other value toggles password masking on a
 * PasswordToggleDelegate's field. target is cast to the type its case expects.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Click handler for various UI components.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int i;
    public final AnimTarget target;

    public ClickHandler(AnimTarget target, int i) {
        this.i = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.i) {
            case 0:
                InputField inputField = (InputField) this.target;
                EditText editText = inputField.editText;
                // With no EditText nothing happens, not even a refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    inputField.refresh();
                    break;
                }
                break;
            case 1:
                ((IconClickDelegate) this.target).handleClick();
                break;
            default:
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) this.target;
                TextView editText3 = toggleDelegate.editText;
                if (editText3 != null) {
                    // The cursor position is read before masking changes and put back afterwards
                    // when non-negative.
                    int selectionEnd = editText3.getSelectionEnd();
                    // A field that is currently masked is unmasked; any other field becomes
                    // masked.
                    if (toggleDelegate.editText != null && toggleDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    // refresh runs after every toggle.
                    toggleDelegate.refresh();
                    break;
                }
                break;
        }
    }
}
