/*
 * A modifier node that hands each global-position callback's LayoutCoordinates to a replaceable
 * handler.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;

public final class EventForwarder extends Modifier.Node implements GlobalPositionAwareModifierNode {
    /**
     * This must be set before the node is positioned. A null handler makes onGloballyPositioned
     * throw NullPointerException.
     */
    public Function1 handler;

    @Override
    public final void onGloballyPositioned(LayoutCoordinates layoutProvider) {
        this.handler.invoke(layoutProvider);
    }
}
