/*
 * Singly linked node that pairs a Runnable with the Executor to run it on; EMPTY is one shared
 * node with both set to null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorNode {
    public static final ExecutorNode EMPTY = new ExecutorNode(null, null);
    public ExecutorNode next;
    public final Runnable runnable;
    public final Executor executor;

    public ExecutorNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
