package unnamed;

/**
 * A job that exposes its parent and can be cancelled with a given cause.
 */
public interface TaskJob extends CA {

    public IT getParent();
    boolean cancelWithCause(Throwable t);
}
