/*
 * A constraint-layout dependency node whose type comes from its run: 2 for a horizontal run and 3
 * otherwise. It resolves only once: the first resolve call stores the value and updates each
 * dependency, and later calls return at once.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.analyzer.Dependency;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNodeAccess;
import androidx.constraintlayout.solver.widgets.analyzer.HorizontalWidgetRun;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public class TaskState extends DependencyNode {
    public int count;

    public TaskState(WidgetRun nodeRun) {
        super(nodeRun);
        DependencyNodeAccess.setType(this, nodeRun instanceof HorizontalWidgetRun ? 2 : 3);
    }

    @Override
    public final void resolve(int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (Dependency dependency : (ArrayList<Dependency>) DependencyNodeAccess.dependencies(this)) {
            // Each dependency's update receives the dependency itself as its argument.
            dependency.update(dependency);
        }
    }
}
