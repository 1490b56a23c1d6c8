package unnamed;

import java.util.List;

public final class My0 {
    public final W80 c;
    public final Hy0 b;


    public My0(Ly0 node, FS currentNodes) {
        this.b = node.e;
        this.c = new W80(Ly0.i(node, true, 4).size());
        List children = Ly0.i(node, true, 4);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Ly0 child = (Ly0) children.get(i);
            // Keeps, in child order, only children whose h is present in currentNodes; c is sized
            // for all children.
            if (currentNodes.b(child.h)) {
                this.c.b(child.h);
            }
        }
    }
}
