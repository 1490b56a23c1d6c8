package unnamed

import androidx.annotation.StringRes

/**
 * One permission group for the onboarding screen: what it is for, the system's name for it, the
 * Android permissions behind it and whether all of them are granted.
 */
data class PermissionStatus(
    val kind: PermissionKind,
    @StringRes val descriptionRes: Int,
    val permissions: List<String>,
    val isGranted: Boolean,
    @StringRes val systemDescriptionRes: Int,
)
