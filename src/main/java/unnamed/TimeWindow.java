package unnamed;

/**
 * Where a courier envelope's hour stamp falls against the local clock (FavoriteFilter.checkWindow).
 */
public enum TimeWindow {
    WITHIN,
    TOO_FAR_AHEAD,
    LONG_PAST
}
