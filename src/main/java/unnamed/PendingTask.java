/*
 * Holds an owner, a key, a value and a mutable count given at construction, plus a composable
 * lambda field that stays null until assigned.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class PendingTask {
    public ComposableLambdaImpl task;
    public final TaskOwner owner;
    public final Object key;
    public final Object value;
    public int count;

    public PendingTask(TaskOwner taskOwner, int i, Object obj, Object obj2) {
        this.owner = taskOwner;
        this.key = obj;
        this.value = obj2;
        this.count = i;
    }
}
