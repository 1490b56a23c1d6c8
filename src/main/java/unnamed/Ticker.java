package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending tick for the given time; ResumableWork re-enters tick on resume.
 */
public interface Ticker {
    Object tick(long time, Continuation continuation);
}
