package unnamed;

import androidx.work.impl.model.WorkSpec;

public final class NetworkNotRoamingController extends Tr {
    public final int c;

    static {
        hT.r(ImageUtils.createWorkTag("NetworkNotRoamingCtrlr"), "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
    }

    public NetworkNotRoamingController(js tracker) {
        super(tracker);
        hT.s(tracker, "tracker");
        this.c = 7;
    }

    @Override
    public final int b() {
        return this.c;
    }

    @Override
    public final boolean c(WorkSpec workSpec) {
        // Applies only to work specs whose k.b equals 4.
        return workSpec.k.b == 4;
    }

    @Override
    public final boolean d(Object obj) {
        Vb0 networkState = (Vb0) obj;
        hT.s(networkState, "value");
        // Returns true when either networkState.b or networkState.e is false.
        return !networkState.b || !networkState.e;
    }
}
