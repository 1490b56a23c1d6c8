package unnamed;

/**
 * Base of the chat screen's sheet/dialog states (DefaultInstance, EmptyMarker,
 * ForwardMessageState, ...).
 */
public abstract class ChatScreenState {
}
