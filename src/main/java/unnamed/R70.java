package unnamed;

import androidx.compose.ui.Modifier;

/** Short-named join: Compose's Modifier.Node, the base of the modifier nodes Java writes. */
public abstract class R70 extends Modifier.Node {
}
