/*
 * Step that moves saved movable content into the slot group being written. draw reads the content,
 * the parent composition context and two state references from the owner's slots 0 to 3. It
 * resolves the stored state through the parent context, moves that state's slot table into the
 * editor, and has the parent state's composition adopt the scopes anchored in the moved slots.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeOwner;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import java.util.List;

public final class MovableContentOp extends DrawStep {

    /**
     * A single shared instance; its constructor arguments pass unchanged to DrawStep.
     */
    public static final MovableContentOp INSTANCE = new MovableContentOp(0, 4, 1);

    @Override
    public final void draw(cn owner, Applier applier, SlotWriter editor, RememberManager tracker) {
        MovableContentStateReference state = (MovableContentStateReference)owner.valueAt(2);
        MovableContentStateReference parentState = (MovableContentStateReference)owner.valueAt(3);
        CompositionContext parentCompositionContext = (CompositionContext)owner.valueAt(1);
        MovableContent content = (MovableContent)owner.valueAt(0);
        // The state the parent context resolves moves into the current group, and the parent
        // composition adopts its scopes; a state that cannot be resolved is an error.
        MovableContentState resolvedState = parentCompositionContext.movableContentStateResolve$runtime_release(state);
        // When nothing resolves, the error is reported and CancelSignal is thrown before any slot
        // is moved.
        if (resolvedState == null) {
            Log2.reportError("Could not resolve state for movable content");
            throw new CancelSignal(0);
        }
        // The move has to come first, because the adoption call needs the anchors that
        // moveIntoGroupFrom returns.
        List anchors = editor.moveIntoGroupFrom(1, resolvedState.getSlotTable$runtime_release(), 2);
        RecomposeScopeImpl.Companion.adoptAnchoredScopes$runtime_release(editor, anchors, (RecomposeScopeOwner) parentState.getComposition$runtime_release());
    }

    public MovableContentOp(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
