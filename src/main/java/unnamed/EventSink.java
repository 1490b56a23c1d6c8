package unnamed;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.node.PointerInputModifierNode;

/**
 * Compose's PointerInputModifierNode as the app's copies name it: the library's members hand on to
 * the copy's (onPointerEvent goes to dispatch in each Kotlin implementation, as Java cannot name it).
 */
public interface EventSink extends BaseTask, PointerInputModifierNode {
    default void onStart() {}

    /**
     * Invalidation and configuration changes both route to handle() unless overridden.
     */
    @Override
    default void onInvalidate() {
        handle();
    }

    default void onConfigChange() {
        handle();
    }

    /**
     * Never reports done unless an implementation overrides this.
     */
    default boolean isDone() {
        return false;
    }

    default long defaultDelay() {
        int zeroIndex = ForwardDefaults.zero;
        return ForwardDefaults.packedZero;
    }

    void handle();

    void dispatch(PointerEvent pointerState, PointerEventPass event, long timeMillis);

    /** Whether siblings under the pointer get its events too. */
    default boolean sharesPointerInput() {
        return false;
    }

    @Override
    default void onCancelPointerInput() {
        handle();
    }

    @Override
    default void onDensityChange() {
        onInvalidate();
    }

    @Override
    default void onViewConfigurationChange() {
        onConfigChange();
    }

    @Override
    default boolean interceptOutOfBoundsChildEvents() {
        return isDone();
    }

    @Override
    default boolean sharePointerInputWithSiblings() {
        return sharesPointerInput();
    }
}
