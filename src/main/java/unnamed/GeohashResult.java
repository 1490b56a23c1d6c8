package unnamed;

/**
 * A geohash picked on the map. ChatActionContinuation label 8 only checks that its state holds
 * one, to give haptic feedback once per result.
 */
public final class GeohashResult {
    public final String geohash;

    public GeohashResult(String geohash) {
        this.geohash = geohash;
    }
}
