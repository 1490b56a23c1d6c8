package unnamed;

/**
 * What the app did with courier mail addressed to us (RssiMonitor.deliver): shown, already
 * shown before, refused (not a message we take: blocked sender or our own), or not taken now
 * (kept and tried again later).
 */
public enum ConsumeResult {
    CONSUMED,
    DUPLICATE,
    REFUSED,
    NOT_CONSUMED
}
