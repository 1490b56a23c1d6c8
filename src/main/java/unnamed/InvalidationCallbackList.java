/*
 * Callback list for Room's multi-instance invalidation service. When a registered client's process
 * dies, it removes that client's name from the service, keyed by the Integer cookie given at
 * registration.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        super();
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        IMultiInstanceInvalidationCallback invalidationCallback = (IMultiInstanceInvalidationCallback) callback;
        hT.s(invalidationCallback, "callback");
        hT.s(cookie, "cookie");
        // The cookie must be the Integer client id; any other type fails the cast before removal.
        this.service.getClientNames$room_runtime_release().remove((Integer) cookie);
    }
}
