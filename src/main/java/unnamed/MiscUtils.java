package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;

// Static holder: Compose's RectangleShape, kotlin.jvm.internal.TypeIntrinsics casts, a list copy and the
// Bluetooth check screen.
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

    // The Bluetooth check screen of the bluetooth_check route (NavRouteContent).
    public static void renderScreen(Modifier modifier, BluetoothStatus status, ValueSupplier onEnable, ValueSupplier onRetry, ValueSupplier onPermissions, boolean isLoading, Composer composer, int changed) {
        OnboardingScreens.BluetoothCheckScreen(modifier, status, onEnable, onRetry, onPermissions, isLoading, composer, changed);
    }
}
