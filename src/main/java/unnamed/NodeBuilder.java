package unnamed;

import java.util.ArrayList;

public final class NodeBuilder {
    public final TreeNodeOwner owner;
    /**
     * Starts empty; the owner stays fixed once constructed.
     */
    public final ArrayList children = new ArrayList();

    public NodeBuilder(TreeNodeOwner treeNodeOwner) {
        this.owner = treeNodeOwner;
    }
}
