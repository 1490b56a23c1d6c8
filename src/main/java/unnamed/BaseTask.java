package unnamed;

import androidx.compose.ui.node.DelegatableNode;

/**
 * A modifier node delegated to by the node chain (Compose's DelegatableNode); the library copies
 * here also hear when the density changes.
 */
public interface BaseTask extends DelegatableNode {

    /** Called when the layout's density changes; nothing to do by default. */
    default void onInvalidate() {}
}
