package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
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

    // Material 3's Button in the compiled shape (null shape/colours/... take Button's defaults).
    public static void BluetoothButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
            BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, Composer composer, int changed, int defaults) {
        MaterialButtons.button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults);
    }

    // The same Button (the keep-running card's).
    public static void BluetoothIconButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation,
            BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function3 content, Composer composer, int changed, int defaults) {
        MaterialButtons.button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults);
    }

    // The Bluetooth check screen of the bluetooth_check route (NavRouteContent).
    public static void renderScreen(Modifier modifier, BluetoothStatus status, ValueSupplier onEnable, ValueSupplier onRetry, ValueSupplier onPermissions, boolean isLoading, Composer composer, int changed) {
        OnboardingScreens.BluetoothCheckScreen(modifier, status, onEnable, onRetry, onPermissions, isLoading, composer, changed);
    }

    // The Bluetooth-off body (turn it on, check again) in a colour scheme (ConversationLambda kind 0).
    public static void BluetoothRequiredContent(Function0 onEnable, Function0 onRetry, androidx.compose.material3.ColorScheme colorScheme, boolean isLoading, Composer composer, int changed) {
        OnboardingScreens.BluetoothRequiredContent(onEnable, onRetry, colorScheme, isLoading, composer, changed);
    }
}
