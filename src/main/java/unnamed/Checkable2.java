package unnamed;

public interface Checkable2 extends ComposeState {
    /**
     * Adds a single boolean check on top of ComposeState.
     */
    boolean isSatisfied();
}
