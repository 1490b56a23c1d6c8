package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNode;

/**
 * Adds one handle call, taking the environment, to DelegatableNode.
 */
public interface PacketHandler extends DelegatableNode {
    void handle(LayoutCoordinates env);
}
