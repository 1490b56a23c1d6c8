/*
 * Orders DeviceConnection values by the score that ConnectionState3.scoreOf gives each one under
 * the stored owner. ComparatorFactory.compareValues sets the sign. Both branches of mode run the
 * same steps, so in this code the mode value does not change the ordering.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class EventComparator implements Comparator {
    public final int mode;
    public final ConnectionState3 owner;

    public EventComparator(ConnectionState3 connectionInfo, int i) {
        this.mode = i;
        this.owner = connectionInfo;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Case 0 and the default branch are identical, so any mode sorts by the same score.
        switch (this.mode) {
            case 0:
                DeviceConnection connectionInfo = (DeviceConnection) obj;
                // A null element throws here rather than being scored.
                Intrinsics.checkNotNull(connectionInfo);
                ConnectionState3 connectionInfo2 = this.owner;
                Integer score = ConnectionState3.scoreOf(connectionInfo2, connectionInfo);
                DeviceConnection connectionInfo3 = (DeviceConnection) obj2;
                Intrinsics.checkNotNull(connectionInfo3);
                // compareValues ranks the two Integer scores; a negative result places the first
                // connection before the second.
                return ComparatorFactory.compareValues(score, ConnectionState3.scoreOf(connectionInfo2, connectionInfo3));
            default:
                DeviceConnection connectionInfo4 = (DeviceConnection) obj;
                Intrinsics.checkNotNull(connectionInfo4);
                ConnectionState3 connectionInfo5 = this.owner;
                Integer score2 = ConnectionState3.scoreOf(connectionInfo5, connectionInfo4);
                DeviceConnection connectionInfo6 = (DeviceConnection) obj2;
                Intrinsics.checkNotNull(connectionInfo6);
                return ComparatorFactory.compareValues(score2, ConnectionState3.scoreOf(connectionInfo5, connectionInfo6));
        }
    }
}
