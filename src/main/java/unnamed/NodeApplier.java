package unnamed;

/**
 * Applies the changes of a composition to a tree of nodes: inserts, moves and removals at the
 * current node, with push/pop walking down into a child and back up.
 */
public interface NodeApplier {
    /** The node changes are applied to now. */
    Object getValue2();

    /** Makes node, a child of the current node, the current node. */
    void push(Object node);

    /** Makes the parent of the current node current again. */
    void pop();

    /** Inserts instance at index of the current node, building the tree from the top down. */
    void bindValue(int index, Object instance);

    /** Inserts instance at index of the current node, building the tree from the bottom up. */
    void bindObject(int index, Object instance);

    /** Removes count children of the current node starting at index. */
    void swapIndex(int index, int count);

    /** Moves count children of the current node from one index to another. */
    void updateTriple(int from, int to, int count);

    /** Called once all changes of a pass are applied. */
    void finish();
}
