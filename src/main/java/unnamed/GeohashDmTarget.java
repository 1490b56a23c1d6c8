package unnamed;

/**
 * The conversation a geohash direct-message action opens: geohash is the key handed to
 * ChatViewModel.startGeohashDM.
 */
public final class GeohashDmTarget {
    public final String geohash;

    public GeohashDmTarget(String geohash) {
        this.geohash = geohash;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof GeohashDmTarget && NullChecks.areEqual(this.geohash, ((GeohashDmTarget) other).geohash));
    }

    @Override
    public final int hashCode() {
        return this.geohash == null ? 0 : this.geohash.hashCode();
    }

    @Override
    public final String toString() {
        return "GeohashDmTarget(geohash=" + this.geohash + ")";
    }
}
