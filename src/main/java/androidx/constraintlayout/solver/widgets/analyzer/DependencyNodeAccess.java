package androidx.constraintlayout.solver.widgets.analyzer;

import java.util.List;

/** Public join to DependencyNode's package-private type and dependencies. */
public final class DependencyNodeAccess {
    private DependencyNodeAccess() {
    }

    /** node.type = the Type whose ordinal is type - 1 (the shrunk build numbers the enum from 1). */
    public static void setType(DependencyNode node, int type) {
        node.type = DependencyNode.Type.values()[type - 1];
    }

    /** node.dependencies: the nodes and runs told when node resolves. */
    public static List<Dependency> dependencies(DependencyNode node) {
        return node.dependencies;
    }
}
