package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Delivery and read receipts: the receipts seen (by message ID), the receipts waiting to be sent
 * and their retry counts, and the scope their sends run in. The panic wipe cancels the scope and
 * empties the maps (PanicWiper.clearNostrState); no sender in the tree records into them yet.
 */
public final class DeliveryReceiptManager {
    public static final CoroutineScope scope =
            CommonUtils.wrapIfMissing(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    public static final ConcurrentHashMap<String, Long> receipts = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Long> pending = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Integer> retries = new ConcurrentHashMap<>();

    private DeliveryReceiptManager() {
    }
}
