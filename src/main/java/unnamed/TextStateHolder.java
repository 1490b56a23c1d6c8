package unnamed;

/**
 * Holder of an edit text's state whose controller hears the text's changes through
 * TextWatcherAdapter (as Material's end-icon layout hands its edit text's changes to the current
 * end-icon delegate).
 */
public interface TextStateHolder {
    /** The controller hearing the text changes now. */
    Controller getController();

    /** Hears the edit text's changes. */
    interface Controller {
        /** The text was changed (afterTextChanged). */
        void onTextChanged();

        /** The text is about to change (beforeTextChanged). */
        void onBeforeChange();
    }
}
