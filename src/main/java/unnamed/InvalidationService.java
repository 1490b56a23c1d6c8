package unnamed;

import androidx.room.IMultiInstanceInvalidationService;

/**
 * Room's multi-instance invalidation service as its clients see it: registerCallback,
 * unregisterCallback and broadcastInvalidation, reached in process or through
 * {@link RemoteServiceProxy}.
 */
public interface InvalidationService extends IMultiInstanceInvalidationService {
}
