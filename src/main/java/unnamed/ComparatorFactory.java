package unnamed;

import java.util.Comparator;
import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.JobKt;

// Static holder for kotlin.comparisons (compareValues, compareBy), CoroutineContext.plus under
// several names, the coroutine-context cancel and the array copyOfRange bound check. ArrayUtilsKt
// extends it as the part of the arrays facade it builds on.
public abstract class ComparatorFactory {
    // Outlined.BookmarkBorder: the bookmark toggle while not selected, built on first use by
    // FavoriteIconContent and kept here.
    public static androidx.compose.ui.graphics.vector.ImageVector bookmarkBorderIcon;

    // Nulls sort first; otherwise first.compareTo(second).
    public static int compareValues(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }

    // Value of one hex digit, either case; IllegalArgumentException for any other character.
    public static int hexDigit(char c) {
        return kotlin.text.CharsKt.digitToInt(c, 16);
    }

    // Compares by each selector in turn until one gives a non-zero result.
    public static Comparator combine(Function1... selectors) {
        return ComparisonsKt.compareBy(selectors);
    }

    // context + other
    public static CoroutineContext combine(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    public static CoroutineContext create(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    public static CoroutineContext createScope(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    public static CoroutineContext plus(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    public static CoroutineContext merge(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    // Cancels the Job of the context, if it has one.
    public static void cancel(CoroutineContext context) {
        JobKt.cancel(context, null);
    }

    // Throws IndexOutOfBoundsException when toIndex > size.
    public static void run(int toIndex, int size) {
        ArraysKt.copyOfRangeToIndexCheck(toIndex, size);
    }

    /**
     * The file card of a file message: a full-width clickable Card whose body is NoghtehaFileCard,
     * with the send progress (and the cancel button) shown while progress is non-null.
     */
    public static void fileMessage(com.torrara.noghteha.model.NoghtehaFilePacket packet, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, Float progress, kotlin.jvm.functions.Function0 onCancel, String path, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.State progressState = androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(progress != null ? progress : 0.0f, composer, 0);
        androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.b.f(androidx.compose.foundation.layout.d.d(modifier != null ? modifier : androidx.compose.ui.Modifier.Companion, 1.0f), false, null, null, onClick, 7);
        kotlin.jvm.functions.Function3 body = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1404321938, true, new NoghtehaFileCard(progress != null, progressState, packet, onCancel), composer, 54);
        androidx.compose.material3.CardKt.Card(cardModifier, null, null, null, null, body, composer, 196608, 30);
    }

    /** The MIME type label of a file card. */
    public static void mimeTypeLabel(String mimeType, androidx.compose.runtime.Composer composer, int changed) {
        MimeTypeLabelKt.MimeTypeLabel(mimeType, composer, changed);
    }
}
