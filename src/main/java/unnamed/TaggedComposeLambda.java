/*
 * Packs seven two-argument composable callbacks into one class. The stored index picks which
 * binder or painter invoke calls, and each call gets the two stored arguments, the stored block,
 * the Composer and a changed mask derived from the stored changed value. Both constructors fill
 * the same fields; the second takes a ComposableLambdaImpl as its first parameter.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class TaggedComposeLambda extends Lambda implements Function2 {
    public final int $id$lambdaIndex;
    public final Object arg1;
    public final Object arg2;
    public final Function2 block;
    public final int changed;

    public TaggedComposeLambda(Object first, Object second, Function2 block, int changed, int index) {
        super(2);
        this.$id$lambdaIndex = index;
        this.arg1 = first;
        this.arg2 = second;
        this.block = block;
        this.changed = changed;
    }

    public TaggedComposeLambda(ComposableLambdaImpl handle, Object first, Object second, int changed, int index) {
        super(2);
        this.$id$lambdaIndex = index;
        this.block = handle;
        this.arg1 = first;
        this.arg2 = second;
        this.changed = changed;
    }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      ((Number)changedFlags).intValue();
      switch (this.$id$lambdaIndex) {
         case 0:
            // Cases other than 2 OR 1 into changed before BitMask.tag; case 2 ORs 1 into the
            // tagged result instead.
            ContentBinder.bind((ContentSource)this.arg1, (ContentParams) this.arg2, (ComposableLambdaImpl) this.block, (Composer)composer, BitMask.tag(this.changed | 1));
            return Unit.INSTANCE;
         case 1:
            HandleBinder.bind((ComposableLambdaImpl) this.block, (Modifier) this.arg1, (ComposableLambdaImpl) this.arg2, (Composer) composer, BitMask.tag(this.changed | 1));
            return Unit.INSTANCE;
         case 2:
            ((ComposableLambdaImpl)this.block).invoke(this.arg1, this.arg2, (Composer)composer, BitMask.tag(this.changed) | 1);
            return Unit.INSTANCE;
         case 3:
            SurfaceBinder.bind((SurfaceSpec) this.arg1, (SurfaceStyle) this.arg2, (ComposableLambdaImpl) this.block, (Composer) composer, BitMask.tag(this.changed | 1));
            return Unit.INSTANCE;
         case 4:
            ToolbarBinder.bind((ToolbarSpec) this.arg1, (Modifier) this.arg2, (ComposableLambdaImpl) this.block, (Composer)composer, BitMask.tag(this.changed | 1));
            return Unit.INSTANCE;
         case 5:
            ColorMath.paint((Modifier) this.arg1, (PaintSource) this.arg2, (ComposableLambdaImpl) this.block, (Composer) composer, BitMask.tag(this.changed | 1));
            return Unit.INSTANCE;
         default:
            // Index 6 and every index outside 0 to 5 land here. The block is cast only to
            // Function2, so this branch also accepts a block from the first constructor that is
            // not a ComposableLambdaImpl.
            ColorMath.paintWith((PaintTarget) this.arg1, (Modifier) this.arg2, (Function2) this.block, (Composer) composer, BitMask.tag(this.changed | 1));
      return Unit.INSTANCE;
      }
   }

}
