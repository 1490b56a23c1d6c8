/*
 * Measures and places children in a vertical stack, with height as the main axis and width as the
 * cross axis. measure unpacks the incoming constraints height first. It passes them to
 * Coroutines.measure together with the spacing rounded to pixels, this policy and an empty array
 * for the measured children. The axis hooks below map main and cross sizes to height and width.
 * The four intrinsic methods estimate sizes without placing anything: fixed children (weight zero)
 * keep their own height, and weighted children (positive weight) share the leftover height in
 * proportion to their weights.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;

public final class ColumnMeasurePolicy extends MeasurePolicyResult implements LayoutPolicy {
   public final VerticalArrangement verticalArrangement;
   public final HorizontalBias horizontalAlignment;

   public ColumnMeasurePolicy(VerticalArrangement verticalArrangement, HorizontalBias horizontalAlignment) {
      this.verticalArrangement = verticalArrangement;
      this.horizontalAlignment = horizontalAlignment;
   }

   @Override
   public final MeasureResult placeHelper(PackedSize[] placeables, MeasureScope measureScope, int[] mainAxisPositions, int mainAxisLayoutSize, int crossAxisLayoutSize) {
      // The column's width is the cross-axis size and its height the main-axis size, so the layout
      // call takes them in that order; the block keeps the placeables, this policy and the
      // computed positions.
      ColumnPlacementBlock placementBlock = new ColumnPlacementBlock(placeables, this, crossAxisLayoutSize, measureScope, mainAxisPositions);
      return measureScope.layout(crossAxisLayoutSize, mainAxisLayoutSize, EmptyLineMap.INSTANCE, placementBlock);
   }

   @Override
   public final int maxIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
      // Spacing is rounded once to whole pixels and counted once per gap between neighbours, never
      // before the first or after the last child.
      int spacing = scope.roundToPx(this.verticalArrangement.spacing());
      int result = 0;
      // An empty list yields 0, with no spacing at all.
      if (!measurables.isEmpty()) {
         int size = measurables.size();
         int maxWeightUnitSize = 0;
         int fixedSpace = 0;
         float totalWeight = 0.0F;

         for (int index = 0; index < size; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            // Weight zero marks a fixed child; a negative weight matches neither branch, so that
            // child adds nothing to the height.
            float weight = MathUtils.weightOf(MathUtils.parentDataOf(child));
            int childSize = child.maxIntrinsicHeight(width);
            if (weight == 0.0F) {
               fixedSpace += childSize;
            } else if (weight > 0.0F) {
               totalWeight += weight;
               // This is the height one unit of weight needs so that this child gets its full
               // intrinsic height, and the largest value wins. Example: 30px at weight 2 gives 15
               // and 10px at weight 0.5 gives 20, so the unit becomes 20.
               maxWeightUnitSize = Math.max(maxWeightUnitSize, Math.round(childSize / weight));
            }
         }

         // Each weighted child is given unit times weight: a unit of 20 and a total weight of 2.5
         // give 50, and 40px of fixed children bring the total to 90.
         int weightedSpace = Math.round(maxWeightUnitSize * totalWeight) + fixedSpace;
         // Three children with 8px spacing add two gaps of 8px, 16px in all, which gives 106 in
         // the example.
         result = (measurables.size() - 1) * spacing + weightedSpace;
      }

      return result;
   }

   @Override
   public final void populateMainAxisPositions(int mainAxisLayoutSize, MeasureScope measureScope, int[] childrenMainAxisSize, int[] mainAxisPositions) {
      this.verticalArrangement.arrange(mainAxisLayoutSize, measureScope, childrenMainAxisSize, mainAxisPositions);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
      int spacing = scope.roundToPx(this.verticalArrangement.spacing());
      int result = 0;
      if (!measurables.isEmpty()) {
         // Gaps are charged first and capped at the given height, so the space left for children
         // never starts negative when the height is bounded.
         int fixedSpace = Math.min((measurables.size() - 1) * spacing, height);
         int size = measurables.size();
         int crossAxisMax = 0;
         float totalWeight = 0.0F;

         for (int index = 0; index < size; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            float weight = MathUtils.weightOf(MathUtils.parentDataOf(child));
            if (weight == 0.0F) {
               // Integer.MAX_VALUE means unbounded height and is kept as is; otherwise the child
               // may use only what the gaps and earlier fixed children left, so fixedSpace never
               // exceeds height.
               int mainAxisSpace = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - fixedSpace;
               // The child's natural height, clipped to that space, is charged to the fixed total
               // and is also the height at which its width is asked.
               int mainAxisSize = Math.min(child.maxIntrinsicHeight(Integer.MAX_VALUE), mainAxisSpace);
               fixedSpace += mainAxisSize;
               crossAxisMax = Math.max(crossAxisMax, child.maxIntrinsicWidth(mainAxisSize));
            } else if (weight > 0.0F) {
               totalWeight += weight;
            }
         }

         int weightUnitSpace;
         if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
         } else if (height == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
         } else {
            // Leftover height per unit of weight, floored at 0. Example: height 200, fixed 80 and
            // total weight 3 give round(120 / 3) = 40.
            weightUnitSpace = Math.round(Math.max(height - fixedSpace, 0) / totalWeight);
         }

         int count = measurables.size();
         for (int index = 0; index < count; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            float weight = MathUtils.weightOf(MathUtils.parentDataOf(child));
            if (weight > 0.0F) {
               // This second pass runs only after all fixed children are charged, so the unit is
               // final. Each weighted child is asked for its width at unit times weight (e.g. 40 ×
               // 1.5 = 60), or at unbounded height when the unit is unbounded.
               crossAxisMax = Math.max(crossAxisMax, child.maxIntrinsicWidth(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
         }

         // The column is as wide as its widest child; spacing does not count on the cross axis.
         result = crossAxisMax;
      }

      return result;
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicScope scope, List measurables, int width) {
      int spacing = scope.roundToPx(this.verticalArrangement.spacing());
      int result = 0;
      if (!measurables.isEmpty()) {
         int size = measurables.size();
         int maxWeightUnitSize = 0;
         int fixedSpace = 0;
         float totalWeight = 0.0F;

         for (int index = 0; index < size; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            float weight = MathUtils.weightOf(MathUtils.parentDataOf(child));
            // The sum is the same as in maxIntrinsicHeight, but it is built from each child's
            // minimum height at the given width.
            int childSize = child.minIntrinsicHeight(width);
            if (weight == 0.0F) {
               fixedSpace += childSize;
            } else if (weight > 0.0F) {
               totalWeight += weight;
               maxWeightUnitSize = Math.max(maxWeightUnitSize, Math.round(childSize / weight));
            }
         }

         int weightedSpace = Math.round(maxWeightUnitSize * totalWeight) + fixedSpace;
         result = (measurables.size() - 1) * spacing + weightedSpace;
      }

      return result;
   }

   @Override
   public final int crossAxisSize(PackedSize placeable) {
      // A column's cross axis is horizontal, so the cross size is the placed width.
      return placeable.width;
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicScope scope, List measurables, int height) {
      int spacing = scope.roundToPx(this.verticalArrangement.spacing());
      int result = 0;
      if (!measurables.isEmpty()) {
         int fixedSpace = Math.min((measurables.size() - 1) * spacing, height);
         int size = measurables.size();
         int crossAxisMax = 0;
         float totalWeight = 0.0F;

         for (int index = 0; index < size; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            float weight = MathUtils.weightOf(MathUtils.parentDataOf(child));
            if (weight == 0.0F) {
               int mainAxisSpace = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - fixedSpace;
               // As in maxIntrinsicWidth, a fixed child's share of height comes from its maximum
               // intrinsic height; only the width asked for below is the minimum.
               int mainAxisSize = Math.min(child.maxIntrinsicHeight(Integer.MAX_VALUE), mainAxisSpace);
               fixedSpace += mainAxisSize;
               crossAxisMax = Math.max(crossAxisMax, child.minIntrinsicWidth(mainAxisSize));
            } else if (weight > 0.0F) {
               totalWeight += weight;
            }
         }

         int weightUnitSpace;
         if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
         } else if (height == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
         } else {
            weightUnitSpace = Math.round(Math.max(height - fixedSpace, 0) / totalWeight);
         }

         int count = measurables.size();
         for (int index = 0; index < count; index++) {
            MeasurableChild child = (MeasurableChild) measurables.get(index);
            float weight = MathUtils.weightOf(MathUtils.parentDataOf(child));
            if (weight > 0.0F) {
               crossAxisMax = Math.max(crossAxisMax, child.minIntrinsicWidth(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
         }

         result = crossAxisMax;
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ColumnMeasurePolicy)) {
         return false;
      } else {
         ColumnMeasurePolicy policy = (ColumnMeasurePolicy)other;
         // Both the arrangement and the horizontal alignment must match; the alignment is compared
         // with its own equals.
         if (!Checks.areEqual(this.verticalArrangement, policy.verticalArrangement)) {
            return false;
         } else if (!this.horizontalAlignment.equals(policy.horizontalAlignment)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final long createConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing) {
      long constraints;
      if (!isPrioritizing) {
         // The width bounds come first: the child may shrink to 0 but not exceed crossAxisMax. The
         // height keeps the given main-axis bounds. The flag chooses fitPrioritizingHeight over
         // the plain factory, with the same four bounds.
         constraints = ConstraintsFactory.create(0, crossAxisMax, mainAxisMin, mainAxisMax);
      } else {
         constraints = ComparatorFactory.fitPrioritizingHeight(0, crossAxisMax, mainAxisMin, mainAxisMax);
      }

      return constraints;
   }

   @Override
   public final int mainAxisSize(PackedSize placeable) {
      return placeable.height;
   }

   @Override
   public final MeasureResult measure(MeasureScope measureScope, List measurables, long constraints) {
      // Constraints are passed as main axis then cross axis: minHeight, minWidth, maxHeight,
      // maxWidth. The array has one slot per child for the measured results.
      return Coroutines.measure(this, FloatValue.minHeight(constraints), FloatValue.minWidth(constraints), FloatValue.maxHeight(constraints), FloatValue.maxWidth(constraints), measureScope.roundToPx(this.verticalArrangement.spacing()), measureScope, measurables, new PackedSize[measurables.size()], measurables.size());
   }

   @Override
   public final int hashCode() {
      // The hash combines the alignment's bias with the arrangement's hash times 31.
      return Float.hashCode(this.horizontalAlignment.bias) + this.verticalArrangement.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ColumnMeasurePolicy(verticalArrangement=");
      builder.append(this.verticalArrangement);
      builder.append(", horizontalAlignment=");
      builder.append(this.horizontalAlignment);
      builder.append(')');
      return builder.toString();
   }
}
