package unnamed;

/**
 * A node of the tree an applier edits: children are inserted, moved and removed by index, and the
 * node is told when a pass of changes ends. pendingAction, when set, is run by its owner on
 * request.
 */
public abstract class TreeNode {
    public Runnable pendingAction;

    public abstract void insertAt(int index, TreeNode child);

    public abstract void move(int from, int to, int count);

    public abstract void removeAt(int index, int count);

    public abstract void removeAll();

    public abstract void endChanges();
}
