/*
 * Immutable value pairing a LogLevel with a geohash string, with equals, hashCode and toString all
 * defined over both fields. The constructor rejects a null level through Intrinsics; equals
 * compares levels with != and geohash with a null-tolerant check, so two channels built from the
 * same level and equal geohash text are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GeohashChannel {
    public final LogLevel level;
    public final String geohash;

    public GeohashChannel(LogLevel logLevel, String geohash) {
        Intrinsics.checkNotNullParameter(logLevel, "level");
        this.level = logLevel;
        this.geohash = geohash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeohashChannel)) {
            return false;
        }
        GeohashChannel geohashChannel = (GeohashChannel) obj;
        if (this.level != geohashChannel.level) {
            return false;
        }
        return Intrinsics.areEqual(this.geohash, geohashChannel.geohash);
    }

    @Override
    public final int hashCode() {
        return this.geohash.hashCode() + (this.level.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "GeohashChannel(level=" + this.level + ", geohash=" + this.geohash + ")";
    }
}
