package unnamed;

/**
 * Store made once per ValueHolder4 and handed on to the sheet animation (animateFloatSuspend),
 * which passes it to its anchor callback. It is built without arguments and holds nothing itself.
 */
public final class ValueStore {
}
