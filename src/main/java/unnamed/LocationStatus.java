package unnamed;

/** State of the system location services as onboarding sees it. */
public enum LocationStatus {
    ENABLED,
    DISABLED,
    /** The device has no location service; onboarding ends in its error screen. */
    NOT_AVAILABLE
}
