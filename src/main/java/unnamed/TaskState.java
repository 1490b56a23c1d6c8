package unnamed;

import java.util.ArrayList;

public class TaskState extends ResolvableNode {
    public int count;

    public TaskState(NodeRun nodeRun) {
        super(nodeRun);
        // type is 2 for a horizontal run and 3 for any other kind of run.
        this.type = nodeRun instanceof HorizontalNodeRun ? 2 : 3;
    }

    @Override
    public final void resolve(int value) {
        // Only the first call takes effect. Later values are ignored and dependents are not
        // notified again.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (NodeDependency dependency : (ArrayList<NodeDependency>) this.dependents) {
            dependency.update(dependency);
        }
    }
}
