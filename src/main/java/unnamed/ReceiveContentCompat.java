/*
 * Inserts received clip content into a TextView's editable text. Content from source 2 is returned
 * unchanged. For anything else, each clip item is turned into text; the first non-null item
 * replaces the current selection and later ones are appended on new lines. Null is then returned
 * to report that all the content was consumed.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

public final class ReceiveContentCompat {
    public static ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentInfo2) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(contentInfo2);
        }
        if (contentInfo2.getSource() == 2) {
            return contentInfo2;
        }
        ClipData clipData = contentInfo2.getClip();
        // Flag bit 1 selects plain text: items are coerced to text and any Spanned result is
        // flattened with toString. Otherwise the styled text is kept.
        boolean z = (contentInfo2.getFlags() & 1) != 0;
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        int i = 0;
        for (int i2 = 0; i2 < clipData.getItemCount(); i2++) {
            CharSequence coerceToText;
            if (z) {
                coerceToText = clipData.getItemAt(i2).coerceToText(context);
                if (coerceToText instanceof Spanned) {
                    coerceToText = coerceToText.toString();
                }
            } else {
                coerceToText = clipData.getItemAt(i2).coerceToStyledText(context);
            }
            if (coerceToText != null) {
                // Each later item goes after a newline at the selection end, which sits after the
                // text inserted so far.
                if (i != 0) {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), coerceToText);
                } else {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Bounds are ordered and clamped at 0, so a reversed selection with start 5
                    // and end 2 replaces 2 to 5, and no selection (-1) inserts at 0. Moving the
                    // cursor to the range end first lets it land after the replacement.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, max2);
                    editable.replace(max, max2, coerceToText);
                    i = 1;
                }
            }
        }
        return null;
    }
}
