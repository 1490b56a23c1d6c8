/*
 * A disposable handle that also exposes its parent Job and lets a caller cancel it with a cause,
 * reporting the outcome as a boolean.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface TaskJob extends DisposableHandle {

    public Job getParent();
    boolean cancelWithCause(Throwable t);
}
