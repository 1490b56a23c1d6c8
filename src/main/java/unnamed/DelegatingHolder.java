/*
 * A Compose Modifier.Element that stores a three-argument function and nothing else.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class DelegatingHolder implements Modifier.Element {
    public final Function3 delegate;

    public DelegatingHolder(Function3 delegate) {
        this.delegate = delegate;
    }
}
