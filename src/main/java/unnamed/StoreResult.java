package unnamed;

/**
 * What CourierStore2.store did with an envelope offered for carrying (MessageRelay's StoreOutcome
 * names the same values).
 */
public enum StoreResult {
    STORED,
    ALREADY_HELD,
    REFUSED_QUOTA
}
