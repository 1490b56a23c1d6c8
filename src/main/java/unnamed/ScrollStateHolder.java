package unnamed;

public final class ScrollStateHolder extends R70 implements Ty {
    /**
     * Public and non-final, so it can be reassigned from outside.
     */
    public B0 state;
}
