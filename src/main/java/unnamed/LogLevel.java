package unnamed;

/**
 * The size of a geohash location channel, by the number of geohash characters: from a region (2)
 * down to a single building (8).
 */
public enum LogLevel {
    REGION(2),
    PROVINCE(4),
    CITY(5),
    NEIGHBORHOOD(6),
    BLOCK(7),
    BUILDING(8);

    public final int precision;

    LogLevel(int precision) {
        this.precision = precision;
    }

    /** The level whose geohashes have this length, or null when none does. */
    public static LogLevel forLength(int length) {
        for (LogLevel level : values()) {
            if (level.precision == length) {
                return level;
            }
        }
        return null;
    }
}
