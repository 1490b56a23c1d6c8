package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

/**
 * Cancellation exception that carries the job it belongs to.
 */
public final class ScopeCancellationException extends CancellationException {

    /**
     * Transient, so the job is not serialized and is null after deserialization.
     */
    public final transient Job job;

    public ScopeCancellationException(String message, Job job) {
        super(message);
        this.job = job;
    }
}
