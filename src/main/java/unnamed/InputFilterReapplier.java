/*
 * Re-runs emoji processing on a TextView once EmojiCompat finishes loading. onInitialized posts
 * this object to the view's handler. run then processes the whole text again, but only if the
 * given InputFilter is still among the view's filters and the view is attached, and afterwards
 * restores the selection. Both the view and the filter are held weakly, so once either is
 * collected each step returns without doing any work.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class InputFilterReapplier extends EmojiCompat.InitCallback implements Runnable {
    public final WeakReference<InputFilter> filterRef;
    public final WeakReference<TextView> viewRef;

    public InputFilterReapplier(TextView textView, InputFilter filterHolder) {
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(filterHolder);
    }

    @Override
    public final void onInitialized() {
        TextView textView = this.viewRef.get();
        if (textView == null) {
            return;
        }
        // A null handler means nothing is posted, so no re-run happens for this initialization.
        Handler handler = textView.getHandler();
        if (handler == null) {
            return;
        }
        handler.post(this);
    }

    @Override
    public final void run() {
        TextView textView = this.viewRef.get();
        InputFilter filterHolder = this.filterRef.get();
        if (filterHolder != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters == null) {
                return;
            }
            // Filters are matched by identity; if the filter is no longer set on the view, the
            // loop runs off the end and returns.
            int i = 0;
            while (true) {
                if (i >= filters.length) {
                    return;
                }
                if (filters[i] != filterHolder) {
                    i++;
                } else if (!textView.isAttachedToWindow()) {
                    return;
                } else {
                    CharSequence text = textView.getText();
                    EmojiCompat instance = EmojiCompat.get();
                    int i2 = 0;
                    if (text != null) {
                        instance.getClass();
                        i2 = text.length();
                    }
                    CharSequence apply = instance.process(text, 0, i2);
                    // When process hands back the same object nothing changed, so setText is
                    // skipped and the view keeps its text.
                    if (text == apply) {
                        return;
                    }
                    // The selection is read from the processed text before setText and put back
                    // after it, because setText replaces the view's text.
                    int selectionStart = Selection.getSelectionStart(apply);
                    int selectionEnd = Selection.getSelectionEnd(apply);
                    textView.setText(apply);
                    if (!(apply instanceof Spannable)) {
                        return;
                    }
                    Spannable spannable = (Spannable) apply;
                    // Each end is restored only if it is valid: start 3 with end -1 collapses the
                    // cursor to 3, and with both negative no selection is set.
                    if (selectionStart >= 0 && selectionEnd >= 0) {
                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                        return;
                    } else if (selectionStart >= 0) {
                        Selection.setSelection(spannable, selectionStart);
                        return;
                    } else if (selectionEnd < 0) {
                        return;
                    } else {
                        Selection.setSelection(spannable, selectionEnd);
                        return;
                    }
                }
            }
        }
    }
}
