/*
 * Chat scope for one peer, identified by peerID. Equality, hashing and the text form depend only
 * on that ID, so two instances with the same ID act as the same key.
 */
package unnamed;

public final class PrivateChat extends ChatScope {

    public final String peerID;

    public PrivateChat(String peerID) {
        this.peerID = peerID;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivateChat)) {
            return false;
        }
        return hT.m(this.peerID, ((PrivateChat)obj).peerID);
    }

    @Override
    public final int hashCode() {
        return this.peerID.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text of the form PrivateChat(peerID=<id>).
        return StringOps.appendTail(new StringBuilder("PrivateChat(peerID="), this.peerID, ")");
    }
}
