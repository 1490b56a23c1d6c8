package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Delivery tracking of sent private messages: messages waiting for an acknowledgement (by message
 * ID), the acknowledgements received and the retry count per message. The panic wipe empties all
 * three (PanicWiper.clearNostrState); no sender in the tree records into them yet.
 */
public final class MessageDeliveryTracker {
    public static final ConcurrentHashMap<String, Long> pending = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Long> acks = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Integer> retries = new ConcurrentHashMap<>();

    private MessageDeliveryTracker() {
    }
}
