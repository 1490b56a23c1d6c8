package unnamed;

/**
 * Shared empty stack trace for exceptions that skip filling in their trace.
 */
public abstract class StackTraceCache {
    public static final StackTraceElement[] emptyTrace = new StackTraceElement[0];
}
