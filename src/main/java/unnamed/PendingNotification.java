/*
 * Value type for one notification, holding the sender's peer id and nickname, the message text and
 * a timestamp, with equals, hashCode and toString over all four fields.
 */
package unnamed;

public final class PendingNotification {
    public final String senderPeerID;
    public final String senderNickname;
    public final String messageContent;
    public final long timestamp;

    /**
     * The timestamp comes first in the constructor, although equals, hashCode and toString treat
     * it last.
     */
    public PendingNotification(long timestamp, String senderPeerID, String senderNickname, String messageContent) {
        hT.s(senderNickname, "senderNickname");
        hT.s(messageContent, "messageContent");
        this.senderPeerID = senderPeerID;
        this.senderNickname = senderNickname;
        this.messageContent = messageContent;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingNotification)) {
            return false;
        }
        PendingNotification pendingNotification = (PendingNotification) obj;
        // Strings are compared through hT.m and the timestamp by value; any single difference
        // makes two notifications unequal.
        if (!hT.m(this.senderPeerID, pendingNotification.senderPeerID) || !hT.m(this.senderNickname, pendingNotification.senderNickname) || !hT.m(this.messageContent, pendingNotification.messageContent) || this.timestamp != pendingNotification.timestamp) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The three strings are folded with multiplier 31 through hF0.f, then
        // Long.hashCode(timestamp) is added; for example, timestamp 5 adds 5 because its high half
        // is zero.
        return Long.hashCode(this.timestamp) + hF0.f(hF0.f(this.senderPeerID.hashCode() * 31, 31, this.senderNickname), 31, this.messageContent);
    }

    @Override
    public String toString() {
        return "PendingNotification(senderPeerID=" + this.senderPeerID + ", senderNickname=" + this.senderNickname + ", messageContent=" + this.messageContent + ", timestamp=" + this.timestamp + ")";
    }
}
