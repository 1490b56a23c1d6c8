/*
 * Compose modifier node whose only member is a publicly assignable B0 state.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ScrollStateHolder extends Modifier.Node implements Ty {
    public B0 state;
}
