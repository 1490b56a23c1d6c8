/*
 * One two-argument lambda type with three behaviours selected by kind, all sharing the captured
 * ValueHolder. Kind 0 composes the TwoArgFunction held in state inside a chained modifier. Kind 1
 * treats its arguments as two rectangles and writes the per-axis position of their overlap into
 * state. Other kinds emit a layout node with a box measure policy and then compose the held
 * function as its content. Kind 0 and the default expect a ComposeContext and an Integer of change
 * flags; kind 1 expects two RectF2 values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class LayoutLambda extends Lambda implements TwoArgFunction {
   public final int kind;
   public final ValueHolder state;

   public LayoutLambda(ValueHolder state, int kind) {
      super(2);
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ModifierRoot modifier = ModifierRoot.INSTANCE;
      Unit unit = Unit.INSTANCE;
      ValueHolder state = this.state;
      switch (this.kind) {
         case 0: {
            ComposeContext composer = (ComposeContext)first;
            int changed = ((Number)second).intValue();
            // shouldExecute receives bit 0 of the flags and whether the low two bits differ from
            // 2. When it declines, skipToGroupEnd skips the whole content group.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               ColorMath.renderContent(ModifierUtils.chain(modifier, false, ComposeLambdaSwitch.INSTANCE), (TwoArgFunction)state.getValue(), composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            RectF2 prev = (RectF2)first;
            RectF2 next = (RectF2)second;
            float defaultScale = Defaults.DEFAULT_SCALE;
            int nextLeft = next.left;
            int prevRight = prev.right;
            float vertical = 1.0F;
            float horizontal;
            // fraction of the next rectangle at the middle of the overlap, per axis
            if (nextLeft < prevRight) {
               int nextRight = next.right;
               int prevLeft = prev.left;
               if (nextRight <= prevLeft) {
                  // When next ends at or before prev's left edge, the horizontal fraction is 1.
                  // When next starts at or after prev's right edge (the outer else), it is 0. A
                  // zero-width next also gives 0, which avoids dividing by zero.
                  horizontal = 1.0F;
               } else if (next.width() != 0) {
                  int left = next.left;
                  int max = Math.max(prevLeft, left);
                  // Example: prev spans 0..100 and next spans 50..150. max(0,50)=50 and
                  // min(100,150)=100, (100+50)/2=75, 75-50=25, and 25/100 gives 0.25. The sum is
                  // halved with integer division before the float division, so an odd sum loses
                  // half a pixel.
                  horizontal = (float)((Math.min(prev.right, nextRight) + max) / 2 - left) / next.width();
               } else {
                  horizontal = 0.0F;
               }
            } else {
               horizontal = 0.0F;
            }

            int nextTop = next.top;
            int prevBottom = prev.bottom;
            if (nextTop < prevBottom) {
               int nextBottom = next.bottom;
               int prevTop = prev.top;
               // Vertically the same rule holds. If next ends at or before prev's top, the initial
               // 1.0 is kept. If next starts at or below prev's bottom, the fraction is 0, and a
               // zero-height next also gives 0.
               if (nextBottom > prevTop) {
                  if (next.height() != 0) {
                     int max = Math.max(prevTop, nextTop);
                     vertical = (float)((Math.min(prevBottom, nextBottom) + max) / 2 - nextTop) / next.height();
                  } else {
                     vertical = 0.0F;
                  }
               }
            } else {
               vertical = 0.0F;
            }

            // Both fractions are packed into one long and stored as a new FractionPair, so readers
            // of state see the pair replaced rather than mutated.
            long packed = PackedFloats.pack(horizontal, vertical);
            state.setValue(new FractionPair(packed));
            return unit;
         }
         default: {
            ComposeContext composer = (ComposeContext)first;
            // Skips only when the low two flag bits equal 2 and the composer reports it is
            // skipping; otherwise the node is emitted again.
            if ((((Number)second).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               Modifier semantics = ModifierUtils.chain(modifier, false, ActionFunction.ACTION_4);
               LayoutPolicy policy = BoxLayout.measurePolicy(ImageUtils.TOP_START, false);
               int keyHash = composer.compoundKeyHash;
               LocalValues locals = composer.currentLocalMap();
               Modifier materialized = ModifierMaterializer.materialize(composer, semantics);
               NodeFactory.INSTANCE.getClass();
               NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
               // startReusableNode must precede createNode or useNode, and the setters below act
               // on that current node. createNode is used only while inserting; otherwise the
               // existing node is reused.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               BitMask.applyUpdate(composer, NodeSetters.SET_MEASURE_POLICY, policy);
               BitMask.applyUpdate(composer, NodeSetters.SET_LOCALS, locals);
               KeyHashSetter keyHashSetter = NodeSetters.SET_KEY_HASH;
               // The key hash setter runs when inserting or when the remembered value no longer
               // equals the current hash, so an unchanged hash is not reapplied.
               if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                  Strings2.setCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
               }

               BitMask.applyUpdate(composer, NodeSetters.SET_MODIFIER, materialized);
               ((TwoArgFunction)state.getValue()).invoke(composer, 0);
               // The held content is composed after the node's setters and before endNode closes
               // it, so it is emitted inside this node.
               composer.endNode(true);
            }

            return unit;
         }
      }
   }
}
