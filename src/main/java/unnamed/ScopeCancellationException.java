package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Cancellation exception that carries the job it belongs to.
 */
public final class ScopeCancellationException extends CancellationException {

    /**
     * Transient, so the job is not serialized and is null after deserialization.
     */
    public final transient JobHandle job;

    public ScopeCancellationException(String message, JobHandle job) {
        super(message);
        this.job = job;
    }
}
