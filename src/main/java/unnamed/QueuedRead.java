/*
 * Immutable pair of a read receipt and the peer ID it is queued for, with equality and hashing
 * over both fields.
 */
package unnamed;

import com.torrara.noghteha.model.ReadReceipt;

public final class QueuedRead {
    public final ReadReceipt receipt;
    public final String peerID;

    public QueuedRead(ReadReceipt readReceipt, String peerID) {
        // Only peerID is checked by hT.s; the receipt gets no such check.
        hT.s(peerID, "peerID");
        this.receipt = readReceipt;
        this.peerID = peerID;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueuedRead)) {
            return false;
        }
        QueuedRead other = (QueuedRead) obj;
        if (!hT.m(this.receipt, other.receipt)) {
            return false;
        }
        if (!hT.m(this.peerID, other.peerID)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the receipt hash plus the peer ID hash; for example, hashes of 2
        // and 5 give 67.
        return this.peerID.hashCode() + (this.receipt.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "QueuedRead(receipt=" + this.receipt + ", peerID=" + this.peerID + ")";
    }
}
