package unnamed

import androidx.compose.material3.SwitchDefaults

/** Static holder: a Switch dimension (SwitchDefaults.IconSize) as a raw dp float, under its short name. */
object SwitchTokens {
    @JvmField
    val b: Float = SwitchDefaults.IconSize.value
}
