package unnamed;

import androidx.compose.ui.node.DelegatableNode;

/**
 * A DelegatableNode that also has a single dismiss action.
 */
public interface Dismissible extends DelegatableNode {
    void dismiss();
}
