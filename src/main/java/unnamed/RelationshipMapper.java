/*
 * Converts a PeerPacket into a RelationshipRecord, hex-encoding its id and turning both seen dates
 * into getTime values; nickname, note and flags pass through.
 */
package unnamed;

public final class RelationshipMapper {
    public static RelationshipRecord toRecord(PeerPacket relationship) {
        String peerID = HexUtils.encodeHex(relationship.id);
        long firstSeen = relationship.firstSeen.getTime();
        long lastSeen = relationship.lastSeen.getTime();
        return new RelationshipRecord(peerID, relationship.nickname, relationship.note, relationship.favorite, relationship.mutual, firstSeen, lastSeen);
    }
}
