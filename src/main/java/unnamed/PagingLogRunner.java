/*
 * A no-argument callback whose action depends on mode, and both modes read holder.c.d and do
 * nothing when it is null. Mode 0 passes Unit to at on that object's d field. Any other mode
 * passes Boolean.TRUE to at on the e field of its f object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Build;
import android.util.Log;
import kotlin.Unit;

public final class PagingLogRunner implements Function0 {
    public final int mode;
    public final SX holder;

    public PagingLogRunner(SX holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0, negatives included, takes the default branch.
        switch (this.mode){
            case 0:
                RX pagedState = this.holder.c;
                if (Build.ID != null) {
                    Log.isLoggable("Paging", 3);
                }
                A80 pageFetcherSnapshotState = pagedState.d;
                Unit result = Unit.INSTANCE;
                if (pageFetcherSnapshotState != null) {
                    ((lS) pageFetcherSnapshotState.d).at(result);
                }
                return result;
            default:
                RX pagedState2 = this.holder.c;
                if (Build.ID != null) {
                    Log.isLoggable("Paging", 3);
                }
                A80 pageFetcherSnapshotState2 = pagedState2.d;
                if (pageFetcherSnapshotState2 != null) {
                    ((mi0) pageFetcherSnapshotState2.f).e.at(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
