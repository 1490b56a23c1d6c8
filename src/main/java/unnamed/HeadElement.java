/*
 * Marker Modifier.Node with no behaviour beyond printing as <Head>.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class HeadElement extends Modifier.Node {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
