/*
 * Hands a drop's ClipData to a view's content receivers through ViewCompat.performReceiveContent,
 * after requesting drag-and-drop permissions from the activity for that event. The TextView
 * variant first places the cursor at the character under the drop point, inside a batch edit,
 * while the View variant delivers the content without positioning. Both return true whatever the
 * receivers do with the content.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public abstract class DragAndDropHelper {

    public static boolean handleDropOnTextView(DragEvent event, TextView view, Activity context) {
        ContentInfoCompat.Builder clipBuilder;

        ClipData originalClip = event.getClipData();
        // Permissions are requested before delivery so that receivers can open content URIs in the
        // clip; the returned permissions object is not kept.
        context.requestDragAndDropPermissions(event);
        int offset = view.getOffsetForPosition(event.getX(), event.getY());

        view.beginBatchEdit();
        try {
            // The cast needs getText() to return a Spannable, as editable text does; any other
            // text type throws ClassCastException. The selection collapses to the drop offset.
            Selection.setSelection((Spannable) view.getText(), offset);

            // Both branches carry the same clip and the same value 3; ContentInfoCompat.Builder
            // picks its own implementation by API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                clipBuilder = new ContentInfoCompat.Builder(originalClip, 3);
            } else {
                ContentInfoCompat.Builder fallback = new ContentInfoCompat.Builder(originalClip, 3);
                clipBuilder = fallback;
                fallback.setClip(originalClip);
                fallback.setSource(3);
            }

            ViewCompat.performReceiveContent(view, clipBuilder.build());

        } finally {
            // endBatchEdit sits in finally so that beginBatchEdit is always matched, even when a
            // receiver throws.
            view.endBatchEdit();
        }

        return true;
    }

    public static boolean handleDropOnView(DragEvent event, View view, Activity context) {
        ContentInfoCompat.Builder clipBuilder;

        ClipData originalClip = event.getClipData();
        context.requestDragAndDropPermissions(event);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            clipBuilder = new ContentInfoCompat.Builder(originalClip, 3);
        } else {
            ContentInfoCompat.Builder fallback = new ContentInfoCompat.Builder(originalClip, 3);
            clipBuilder = fallback;
            fallback.setClip(originalClip);
            fallback.setSource(3);
        }

        ViewCompat.performReceiveContent(view, clipBuilder.build());

        return true;
    }
}
