package unnamed;

/**
 * The state a resolver's frame (CoroutineStateMachine) keeps while the resolve call is suspended;
 * the frame only stores it.
 */
public interface CoroutineState {
}
