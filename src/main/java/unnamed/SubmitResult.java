package unnamed;

/** What MessageRelay.submit did with a message for an absent contact. */
public enum SubmitResult {
    SEALED,
    ALREADY_TRACKED,
    NO_PROVEN_KEY,
    TOO_LONG,
    CAP_REACHED,
    FAILED
}
