/*
 * Defers a composable render call. The captured receiver, three arguments and change flags are
 * replayed when invoke gets a composer, and kind picks which of four render functions receives
 * them. The first constructor takes kind explicitly. The second fixes kind 1 and stores the
 * placement in arg2, the modifier in arg1 and the spec in arg3, matching the casts in that branch.
 * Each branch casts the stored arguments to the types its render function expects, so a
 * constructor must be given values that agree with the branch its kind selects.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class ComposableCall extends Lambda implements TwoArgFunction {
   /**
    * Selects the branch in invoke: 0, 1 and 2 are matched directly, and any other value takes the
    * default branch to SpacerComposable.render.
    */
   public final int kind;
   public final Object arg2;
   public final ValueSupplier receiver;
   public final Object arg1;
   public final FunctionMarker arg3;
   public final int changedFlags;

   public ComposableCall(ValueSupplier receiver, Object arg1, Object arg2, TwoArgFunction arg3, int changedFlags, int kind) {
      super(2);
      this.kind = kind;
      this.receiver = receiver;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.changedFlags = changedFlags;
   }

   public ComposableCall(OffsetPlacement placement, ValueSupplier receiver, Modifier modifier, MotionSpec spec, int changedFlags) {
      super(2);
      this.kind = 1;
      this.arg2 = placement;
      this.receiver = receiver;
      this.arg1 = modifier;
      this.arg3 = spec;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0: {
            ComposeContext context = (ComposeContext)composer;
            int flags = BitMask.updateChangedFlags(this.changedFlags | 1);
            ComposableHelper.render(this.receiver, (Modifier)this.arg1, (PlaceholderSpec)this.arg2, (ComposableLambdaImpl)this.arg3, context, flags);
            break;
         }
         case 1: {
            ComposeContext context = (ComposeContext)composer;
            int flags = BitMask.updateChangedFlags(this.changedFlags | 1);
            OffsetRenderer.render((OffsetPlacement)this.arg2, this.receiver, (Modifier)this.arg1, (MotionSpec)this.arg3, context, flags);
            break;
         }
         case 2: {
            ComposeContext context = (ComposeContext)composer;
            int flags = BitMask.updateChangedFlags(this.changedFlags | 1);
            TreeUtils.render((ValueProvider2)this.receiver, (Modifier)this.arg1, (TreeNodeOwner)this.arg2, (TwoArgFunction)this.arg3, context, flags);
            break;
         }
         default: {
            ComposeContext context = (ComposeContext)composer;
            int flags = BitMask.updateChangedFlags(this.changedFlags | 1);
            SpacerComposable.render(this.receiver, (SpacerStyle)this.arg1, (Animator2)this.arg2, (ComposableLambdaImpl)this.arg3, context, flags);
         }
      }

      return Unit.INSTANCE;
   }
}
