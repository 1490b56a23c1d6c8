package unnamed;

import androidx.compose.runtime.MovableContent;

public final class MovableContentOp extends DrawStep {

    /**
     * Shared instance, built with the DrawStep arguments 0, 4 and 1.
     */
    public static final MovableContentOp INSTANCE = new MovableContentOp(0, 4, 1);

    @Override
    public final void draw(Owner2 owner, TargetApplier applier, SlotEditor editor, EffectTracker tracker) {
        MovableState state = (MovableState)owner.valueAt(2);
        MovableState parentState = (MovableState)owner.valueAt(3);
        ParentContext parentCompositionContext = (ParentContext)owner.valueAt(1);
        MovableContent content = (MovableContent)owner.valueAt(0);
        // After state is registered with the parent context, draw always reports an error and
        // throws CancelSignal. It never returns normally.
        parentCompositionContext.register(state);
        Log2.reportError("Could not resolve state for movable content");
        throw new CancelSignal(0);
    }

    public MovableContentOp(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
