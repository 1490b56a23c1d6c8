package unnamed;

/**
 * A handler run when a job completes or is cancelled. isSingleUse tells whether it may run only
 * once; invokeOnce runs it with the cause (null on normal completion).
 */
public abstract class CompletionNode {
    public abstract boolean isSingleUse();

    public abstract void invokeOnce(Throwable cause);
}
