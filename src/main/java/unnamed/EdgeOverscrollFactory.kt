/*
 * Holds a Context, a Compose Density, a Long size limit and PaddingValues as a value. Equality and
 * hashing use all four fields, so two instances built from equal fields match as keys.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues as Modifier3
import androidx.compose.ui.unit.Density as DampingConfig

class EdgeOverscrollFactory(
    val context: Context,
    val dampingConfig: DampingConfig,
    val sizeLimit: Long,
    val factory: Modifier3
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EdgeOverscrollFactory
        if (context != other.context) return false
        if (dampingConfig != other.dampingConfig) return false
        if (sizeLimit != other.sizeLimit) return false
        if (factory != other.factory) return false
        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + dampingConfig.hashCode()
        result = 31 * result + sizeLimit.hashCode()
        // The hash is folded as ((context*31 + density)*31 + sizeLimit)*31 + padding, with Int
        // overflow wrapping.
        result = 31 * result + factory.hashCode()
        return result
    }
}
