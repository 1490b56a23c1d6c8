/*
 * Wraps a geohash channel so it can be held as the selected location channel. Equality, hashing
 * and text all come from the wrapped channel.
 */
package unnamed;

/**
 * A geohash location channel as the selected location channel.
 */
public final class LocationChannelOption implements LocationChannel {
    public final GeohashChannel channel;

    public LocationChannelOption(GeohashChannel channel) {
        this.channel = channel;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal channels make equal options.
        return obj instanceof LocationChannelOption && this.channel.equals(((LocationChannelOption) obj).channel);
    }

    @Override
    public final int hashCode() {
        return this.channel.hashCode();
    }

    @Override
    public final String toString() {
        return "Location(channel=" + this.channel + ")";
    }
}
