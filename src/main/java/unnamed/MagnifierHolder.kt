@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.widget.Magnifier
import androidx.compose.foundation.PlatformMagnifierFactoryApi28Impl
import androidx.compose.ui.geometry.Offset

/**
 * Compose foundation's API 28 platform magnifier (PlatformMagnifierFactoryApi28Impl.PlatformMagnifierImpl)
 * under the name its API 29 copy (Um0) extends. b is the android Magnifier. The library's
 * update(sourceCenter, magnifierCenter, zoom) has a mangled JVM name, so it hands on to b(long, long, float)
 * with the two offsets as their packed longs; Java subclasses override that one.
 */
open class MagnifierHolder(@JvmField val b: Magnifier) : PlatformMagnifierFactoryApi28Impl.PlatformMagnifierImpl(b) {
    override fun update(sourceCenter: Offset, magnifierCenter: Offset, zoom: Float) {
        b(sourceCenter.packedValue, magnifierCenter.packedValue, zoom)
    }

    // The library's API 28 update: shows the magnifier at the source center (and at the magnifier
    // center when that is specified); the zoom is not applied there.
    open fun b(sourceCenter: Long, magnifierCenter: Long, zoom: Float) {
        super.update(Offset(sourceCenter), Offset(magnifierCenter), zoom)
    }
}
