package unnamed;

import com.torrara.noghteha.model.NoghtehaMessage;

/**
 * A private message waiting in MessageSender's per-peer queue until a Noise session with the
 * peer exists. expectedFingerprint, when known, is the fingerprint the recipient had when the
 * message was queued, so a peer that comes back under a new ID still finds its messages.
 */
public final class PeerSession {
    public final String content;
    public final String recipientNickname;
    public final String messageId;
    public final long timestamp;
    public final NoghtehaMessage original;
    public final String resolvedName;
    public final String expectedFingerprint;

    public PeerSession(String content, String recipientNickname, String messageId, long timestamp,
            NoghtehaMessage original, String resolvedName) {
        this(content, recipientNickname, messageId, timestamp, original, resolvedName, null);
    }

    /**
     * The form the send jobs use: the queue time is now and the name is resolved when queued.
     * defaults is the compiled default-argument mask of the callers and selects nothing more.
     */
    public PeerSession(String content, String recipientNickname, String messageId, NoghtehaMessage original,
            String expectedFingerprint, int defaults) {
        this(content, recipientNickname, messageId, System.currentTimeMillis(), original, null, expectedFingerprint);
    }

    public PeerSession(String content, String recipientNickname, String messageId, long timestamp,
            NoghtehaMessage original, String resolvedName, String expectedFingerprint) {
        this.content = content;
        this.recipientNickname = recipientNickname;
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.original = original;
        this.resolvedName = resolvedName;
        this.expectedFingerprint = expectedFingerprint;
    }

    @Override
    public String toString() {
        return "PeerSession(messageId=" + messageId + ", recipientNickname=" + recipientNickname + ", timestamp="
                + timestamp + ")";
    }
}
