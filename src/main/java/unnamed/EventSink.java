package unnamed;

public interface EventSink extends BaseTask {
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
        int zeroIndex = ForwardDefaults.ZERO_INDEX;
        return ForwardDefaults.EMPTY_COLOR;
    }

    void handle();

    void dispatch(PointerInputState pointerState, Event event, long timeMillis);
}
