package unnamed

/** The groups the onboarding screen explains, one per [PermissionStatus]. */
enum class PermissionKind {
    NEARBY_DEVICES,
    PRECISE_LOCATION,
    NEARBY_WIFI,
    NOTIFICATIONS,
    BATTERY_OPTIMIZATION,
}
