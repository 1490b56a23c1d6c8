package unnamed;

import androidx.compose.ui.node.DelegatableNode;

/**
 * A marker type that adds nothing to DelegatableNode.
 */
public interface ContextMarker extends DelegatableNode {
}
