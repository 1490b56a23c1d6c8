/*
 * Forwards text-change callbacks to the controller of a TextStateHolder: the before-change
 * callback calls onBeforeChange and the after-change callback calls onTextChanged.
 */
package unnamed;

import android.text.Editable;

public final class TextWatcherAdapter extends com.google.android.material.internal.TextWatcherAdapter {
    public final TextStateHolder textState;

    public TextWatcherAdapter(TextStateHolder textStateHolder) {
        this.textState = textStateHolder;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.textState.getController().onTextChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.textState.getController().onBeforeChange();
    }
}
