package unnamed

/**
 * What the BLE server needs from the mesh power manager: how many links may be open at once and
 * the power mode that sets the advertising rate and transmit power.
 */
interface AdvertiseConfig {
    fun connectionLimit(): Int
    fun powerMode(): PowerMode
}
