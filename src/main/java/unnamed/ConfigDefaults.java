/*
 * Holds a single shared mutable state flow whose starting value is an empty persistent set,
 * created once when the class loads.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ConfigDefaults
{
    public static final MutableStateFlow DEFAULT = StateFlowKt.MutableStateFlow(ExtensionsKt.persistentSetOf());
}
