/*
 * Immutable record of a message queued for sending: ID, content, nickname, route hint, forwarding
 * details, sender nickname, and counters and timestamps for delivery attempts. copy builds a
 * variant with new attempt data. equals and hashCode cover all twelve fields, and the constructor
 * rejects a null ID, content, nickname or route hint.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OutboxMessage {
    public final String messageID;
    public final String content;
    public final String nickname;
    public final String routeHint;
    public final boolean isForwarded;
    /**
     * forwardedFrom and senderNickname may be null; they are not checked anywhere in this class.
     */
    public final String forwardedFrom;
    public final String senderNickname;
    /**
     * copy may keep attempts from the source, but it always takes roundAttempts from its argument.
     */
    public final int attempts;
    public final int roundAttempts;
    /**
     * copy can keep lastAttemptAt and firstAttemptAt from the source, but it always keeps the
     * source's enqueuedAt.
     */
    public final long lastAttemptAt;
    public final long firstAttemptAt;
    public final long enqueuedAt;

    public OutboxMessage(final String messageID, final String content, final String nickname, final String routeHint, final boolean isForwarded, final String forwardedFrom, final String senderNickname, final int attempts, final int roundAttempts, final long lastAttemptAt, final long firstAttemptAt, final long enqueuedAt) {
        // A null in any of these four fields fails with a Kotlin null-check exception that names
        // the parameter.
        Intrinsics.checkNotNullParameter(messageID, "messageID");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(routeHint, "routeHint");
        this.messageID = messageID;
        this.content = content;
        this.nickname = nickname;
        this.routeHint = routeHint;
        this.isForwarded = isForwarded;
        this.forwardedFrom = forwardedFrom;
        this.senderNickname = senderNickname;
        this.attempts = attempts;
        this.roundAttempts = roundAttempts;
        this.lastAttemptAt = lastAttemptAt;
        this.firstAttemptAt = firstAttemptAt;
        this.enqueuedAt = enqueuedAt;
    }

    // set bits in mask keep the source's attempts, lastAttemptAt and firstAttemptAt
    public static OutboxMessage copy(OutboxMessage source, int attempts, int roundAttempts, long lastAttemptAt, long firstAttemptAt, int mask) {
        // Identity, content and forwarding fields always come from the source; only the attempt
        // fields can change.
        String messageID = source.messageID;
        String content = source.content;
        String nickname = source.nickname;
        String routeHint = source.routeHint;
        boolean isForwarded = source.isForwarded;
        String forwardedFrom = source.forwardedFrom;
        String senderNickname = source.senderNickname;
        // Example: with mask 1152 (128 plus 1024), the attempts and firstAttemptAt arguments are
        // ignored in favour of the source's values, while lastAttemptAt and roundAttempts come
        // from the arguments; any other mask bits have no effect.
        if ((mask & 128) != 0) {
            attempts = source.attempts;
        }
        if ((mask & 512) != 0) {
            lastAttemptAt = source.lastAttemptAt;
        }
        if ((mask & 1024) != 0) {
            firstAttemptAt = source.firstAttemptAt;
        }
        long enqueuedAt = source.enqueuedAt;
        Intrinsics.checkNotNullParameter(messageID, "messageID");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(routeHint, "routeHint");
        return new OutboxMessage(messageID, content, nickname, routeHint, isForwarded, forwardedFrom, senderNickname, attempts, roundAttempts, lastAttemptAt, firstAttemptAt, enqueuedAt);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutboxMessage)) {
            return false;
        }
        OutboxMessage message = (OutboxMessage) other;
        // Nullable strings compare equal when both are null; the check stops at the first field
        // that differs.
        if (!Intrinsics.areEqual(this.messageID, message.messageID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, message.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, message.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routeHint, message.routeHint)) {
            return false;
        }
        if (this.isForwarded != message.isForwarded) {
            return false;
        }
        if (!Intrinsics.areEqual(this.forwardedFrom, message.forwardedFrom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.senderNickname, message.senderNickname)) {
            return false;
        }
        if (this.attempts != message.attempts) {
            return false;
        }
        if (this.roundAttempts != message.roundAttempts) {
            return false;
        }
        if (this.lastAttemptAt != message.lastAttemptAt) {
            return false;
        }
        if (this.firstAttemptAt != message.firstAttemptAt) {
            return false;
        }
        return this.enqueuedAt == message.enqueuedAt;
    }

    @Override
    public final int hashCode() {
        // The hash chains the fields in declaration order through 31-based helper steps, using 0
        // for a null forwardedFrom or senderNickname, and adds enqueuedAt's hash last.
        int base = HashCombiner.hashBoolean(HashCombiner.hashString(HashCombiner.hashString(HashCombiner.hashString(this.messageID.hashCode() * 31, 31, this.content), 31, this.nickname), 31, this.routeHint), 31, this.isForwarded);
        String forwardedFrom = this.forwardedFrom;
        int hashCode = (base + (forwardedFrom == null ? 0 : forwardedFrom.hashCode())) * 31;
        String senderNickname = this.senderNickname;
        return Long.hashCode(this.enqueuedAt) + Logger.hashLong(this.firstAttemptAt, Logger.hashLong(this.lastAttemptAt, Logger.hashInt(this.roundAttempts, Logger.hashInt(this.attempts, (hashCode + (senderNickname != null ? senderNickname.hashCode() : 0)) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "OutboxMessage(messageID=" + this.messageID + ", content=" + this.content + ", nickname=" + this.nickname + ", routeHint=" + this.routeHint + ", isForwarded=" + this.isForwarded + ", forwardedFrom=" + this.forwardedFrom + ", senderNickname=" + this.senderNickname + ", attempts=" + this.attempts + ", roundAttempts=" + this.roundAttempts + ", lastAttemptAt=" + this.lastAttemptAt + ", firstAttemptAt=" + this.firstAttemptAt + ", enqueuedAt=" + this.enqueuedAt + ')';
    }
}
