/*
 * A draw step that returns an InsertState to its starting position. It reports a runtime error if
 * inserts are pending, calls toBytes, then resets the group index, slot range and node count.
 */
package unnamed;

public final class ResetProcessor extends DrawStep {
    public static final ResetProcessor DEFAULT = new ResetProcessor(0, 0, 3);

    @Override
    public final void draw(ComposerOwner owner, DrawContext phase, InsertState drawLayerNodeCoordinator, ProcessorScope inFocusedChild) {
        if (drawLayerNodeCoordinator.insertCount != 0) Log2.runtimeError("Cannot reset when inserting");
        drawLayerNodeCoordinator.toBytes();
        drawLayerNodeCoordinator.groupIndex = 0;
        // slotIndex becomes capacity minus gapLength; for example, capacity 32 with gapLength 12
        // gives 20.
        drawLayerNodeCoordinator.slotIndex = drawLayerNodeCoordinator.capacity() - drawLayerNodeCoordinator.gapLength;
        drawLayerNodeCoordinator.slotStart = 0;
        drawLayerNodeCoordinator.slotEnd = 0;
        drawLayerNodeCoordinator.nodeCount = 0;
    }

    public ResetProcessor(int n, int v, int meta) {
        super(n, v, meta);
    }
}
