package unnamed;

/**
 * An incoming fragment set being reassembled: the sending peer, when it was last touched, and how
 * many fragments make it complete.
 */
public final class FragmentSetInfo {
    public final String sender;
    public final long timestamp;
    public final int expectedCount;

    public FragmentSetInfo(String sender, long timestamp, int expectedCount) {
        this.sender = sender;
        this.timestamp = timestamp;
        this.expectedCount = expectedCount;
    }

    public String getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getExpectedCount() {
        return expectedCount;
    }
}
