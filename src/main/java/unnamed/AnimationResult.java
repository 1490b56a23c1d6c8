package unnamed;

public final class AnimationResult {
    public final X7 endState;
    public final R7 endReason;

    public AnimationResult(X7 endState, R7 endReason) {
        this.endState = endState;
        this.endReason = endReason;
    }

    /**
     * Prints endReason before endState, the reverse of the field order.
     */
    public final String toString() {
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ')';
    }
}
