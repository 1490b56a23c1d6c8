/*
 * Snapshot of a semantics node's unmerged configuration, together with the IDs of those replaced
 * children that also appear in currentNodes.
 */
package unnamed;

import androidx.collection.IntObjectMap;
import androidx.collection.MutableIntSet;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import java.util.List;

public final class My0 {
    public final MutableIntSet c;
    public final SemanticsConfiguration b;


    public My0(SemanticsNode node, IntObjectMap<?> currentNodes) {
        this.b = node.getUnmergedConfig$ui_release();
        // Sized to the child count, which is an upper bound because filtering can only drop
        // children.
        this.c = new MutableIntSet(node.getReplacedChildren$ui_release().size());
        List children = node.getReplacedChildren$ui_release();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            SemanticsNode child = (SemanticsNode) children.get(i);
            // Children absent from currentNodes are skipped.
            if (currentNodes.contains(child.getId())) {
                this.c.add(child.getId());
            }
        }
    }
}
