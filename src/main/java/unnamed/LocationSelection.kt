package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The geohash side's selected location channel and whether location channels can be used. */
class LocationSelection {
    @JvmField
    val selectedChannel = MutableStateFlow<LocationChannel>(Defaults2.DEFAULT)

    @JvmField
    val locationEnabled = MutableStateFlow(false)
}
