package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/** Saved-state bundle helpers under the names MultiHolder's saved-state registry kinds use. */

/** A key and the value stored under it in a bundle. */
typealias ValuePair = Pair<String, Any?>

object BundleFactory {
    @JvmStatic
    fun create(vararg pairs: ValuePair): Bundle = bundleOf(*pairs)
}

object SavedStateReading {
    /** The bundle saved under key in state, null when there is none. */
    @JvmStatic
    fun getSavedState(key: String, state: Bundle): Bundle? = state.getBundle(key)
}

object SavedStateWriting {
    @JvmStatic
    fun putSavedState(state: Bundle, key: String, value: Bundle) {
        state.putBundle(key, value)
    }
}
