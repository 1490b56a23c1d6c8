/*
 * Pairs a lazy layout prefetch state, as owner, with a growable list of children that starts
 * empty.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import java.util.ArrayList;

public final class NodeBuilder {
    public final LazyLayoutPrefetchState owner;
    public final ArrayList children = new ArrayList();

    public NodeBuilder(LazyLayoutPrefetchState treeNodeOwner) {
        this.owner = treeNodeOwner;
    }
}
