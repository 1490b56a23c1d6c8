package unnamed;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;

// Static holder: Compose's RectangleShape, kotlin.jvm.internal.TypeIntrinsics casts and a list copy.
public final class MiscUtils {
    // The default shape of backgrounds and borders.
    public static final Shape POOL = RectangleShapeKt.getRectangleShape();

    private MiscUtils() {
    }

    // Throws ClassCastException unless fn is a function of the given arity. The arity comes first.
    public static Object checkFunctionArity(int arity, Object fn) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(fn, arity);
    }

    // The `as MutableMap` cast.
    public static Map s(Object map) {
        return TypeIntrinsics.asMutableMap(map);
    }

    // A read-only copy, so later changes to the caller's list do not show through.
    public static List snapshot(Iterable list) {
        return CollectionsKt.toList(list);
    }
}
