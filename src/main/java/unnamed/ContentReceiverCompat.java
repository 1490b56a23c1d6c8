/*
 * Static helpers that connect the AndroidX ContentInfoCompat wrapper to the platform View API for
 * receiving content such as pasted or dropped data.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;
import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

public abstract class ContentReceiverCompat {

    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        ContentInfo info = payload.toContentInfo();
        Objects.requireNonNull(info);
        // The platform returns null when all content was consumed, the same object when none was,
        // or a new object holding the remainder. Returning the original payload when unchanged
        // keeps identity comparisons working for callers.
        ContentInfo result = view.performReceiveContent(info);
        if (result == null) {
            return null;
        }
        else if (result == info) {
            return payload;
        }
        else {
            return ContentInfoCompat.toContentInfoCompat(result);
        }
    }

    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }
}
