/*
 * WorkManager constraint controller that watches network state through the given tracker. It
 * applies to work requiring a non-roaming network and holds that work back while the device is
 * offline or roaming. getReason reports the fixed code set in the constructor.
 */
package unnamed;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    /**
     * Set to 7 by the constructor and returned unchanged by getReason.
     */
    public final int c;

    static {
        hT.r(androidx.work.Logger.tagWithPrefix("NetworkNotRoamingCtrlr"), "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
        hT.s(tracker, "tracker");
        this.c = 7;
    }

    @Override
    public final int getReason() {
        return this.c;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        // Applies only to work specs that need a network that is not roaming.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(NetworkState obj) {
        NetworkState networkState = obj;
        hT.s(networkState, "value");
        // Constrained while the network is not connected or is roaming.
        return !networkState.isConnected() || !networkState.isNotRoaming();
    }
}
