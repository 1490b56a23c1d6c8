package unnamed;

import java.util.ArrayList;

/** The transfers of one group (one message's parts, or one file): TransferTracker.transfersByGroup. */
public final class TransferGroup {
    public final String groupKey;
    public final ArrayList<TransferEntry> entries = new ArrayList<>();

    public TransferGroup(String groupKey) {
        this.groupKey = groupKey;
    }
}
