package unnamed;

/**
 * Where a forwarded message goes: the public mesh (MeshTarget), a channel or a private peer.
 */
public abstract class ForwardTarget {

    /** A #channel. */
    public static final class Channel extends ForwardTarget {
        public final String channel;

        public Channel(String channel) {
            this.channel = channel;
        }

        public final boolean equals(Object obj) {
            return obj instanceof Channel && this.channel.equals(((Channel) obj).channel);
        }

        public final int hashCode() {
            return this.channel.hashCode();
        }
    }

    /** A private chat with a peer. */
    public static final class Peer extends ForwardTarget {
        public final String peerID;

        public Peer(String peerID) {
            this.peerID = peerID;
        }

        public final boolean equals(Object obj) {
            return obj instanceof Peer && this.peerID.equals(((Peer) obj).peerID);
        }

        public final int hashCode() {
            return this.peerID.hashCode();
        }
    }
}
