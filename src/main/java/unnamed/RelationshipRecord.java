package unnamed;

/**
 * Flat form of a favorite relationship (RelationshipMapper.toRecord builds it from a PeerPacket):
 * the peer's key as hex and both seen times in epoch millis.
 */
public final class RelationshipRecord {
    public final String peerID;
    public final String nickname;
    public final String note;
    public final boolean favorite;
    public final boolean mutual;
    public final long firstSeen;
    public final long lastSeen;

    public RelationshipRecord(String peerID, String nickname, String note, boolean favorite, boolean mutual, long firstSeen, long lastSeen) {
        this.peerID = peerID;
        this.nickname = nickname;
        this.note = note;
        this.favorite = favorite;
        this.mutual = mutual;
        this.firstSeen = firstSeen;
        this.lastSeen = lastSeen;
    }
}
