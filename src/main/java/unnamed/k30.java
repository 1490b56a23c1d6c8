package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Short-named static holder: kotlin.collections.CollectionsKt.listOf(element).
public final class k30 {
    public static <T> List<T> of(T element) {
        return CollectionsKt.listOf(element);
    }

    /** Image(painter, contentDescription, modifier) cropped to the modifier's size. */
    public static void l(androidx.compose.ui.graphics.painter.Painter painter, String contentDescription, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer) {
        androidx.compose.foundation.ImageKt.Image(painter, contentDescription, modifier, null, androidx.compose.ui.layout.ContentScale.Companion.getCrop(), 0.0F, null, composer, 24576, 104);
    }
}
