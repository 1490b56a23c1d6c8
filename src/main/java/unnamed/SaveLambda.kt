package unnamed

import androidx.compose.runtime.saveable.SaverScope

/** The save half of a Saver: turns a value into something the registry can store. */
typealias SaveLambda = Function2<SaverScope, Any?, Any?>
