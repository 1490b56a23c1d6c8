/*
 * Mutable status record for one peer, keyed by a fixed peerID, with a nickname, reachability flags
 * for three transports and a millisecond timestamp. The changing fields are volatile, so a write
 * on one thread is seen by reads on others, though several fields are not updated together
 * atomically. equals and hashCode cover every field, so an instance's hash changes whenever any
 * field does.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CompositePeerInfo {

    public final String peerID;

    public volatile boolean bleConnected;
    public volatile String nickname;
    public volatile long lastUpdated;
    public volatile boolean nostrReachable;
    public volatile boolean wifiAwareConnected;

    public CompositePeerInfo(String peerID) {
        this.peerID = peerID;
        // Starts at construction time from the wall clock; nothing in this class refreshes it.
        this.lastUpdated = System.currentTimeMillis();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompositePeerInfo)) {
            return false;
        }
        CompositePeerInfo other = (CompositePeerInfo) o;
        if (!Intrinsics.areEqual(peerID, other.peerID)) {
            return false;
        }
        if (wifiAwareConnected != other.wifiAwareConnected) {
            return false;
        }
        if (bleConnected != other.bleConnected) {
            return false;
        }
        if (nostrReachable != other.nostrReachable) {
            return false;
        }
        if (!Intrinsics.areEqual(nickname, other.nickname)) {
            return false;
        }
        return lastUpdated == other.lastUpdated;
    }

    @Override
    public final int hashCode() {
        // peerID must be non-null here. The three flags are folded in with multiplier 31 through
        // BooleanHashing.combine, a null nickname counts as 0, and lastUpdated is added last.
        int result = (BooleanHashing.combine(BooleanHashing.combine(BooleanHashing.combine(peerID.hashCode() * 31, 31, wifiAwareConnected), 31, bleConnected), 31, nostrReachable) + (nickname == null ? 0 : nickname.hashCode())) * 31;
        return Long.hashCode(lastUpdated) + result;
    }

    @Override
    public final String toString() {
        return "CompositePeerInfo(peerID=" + peerID + ", wifiAwareConnected=" + wifiAwareConnected + ", bleConnected=" + bleConnected
                + ", nostrReachable=" + nostrReachable + ", nickname=" + nickname + ", lastUpdated=" + lastUpdated + ")";
    }
}
