/*
 * WindowInsets for one inset type, identified by index, whose values and visibility live in two
 * MutableState objects so that composables reading them see updates. update copies both from a
 * WindowInsetsCompat. The four getters return the stored sides and ignore density and layout
 * direction. Equality and hashing use index alone.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class SideInsets implements WindowInsets {
   public final int index;
   public final String name;
   public final MutableState valueState;
   public final MutableState visibleState;

   public SideInsets(int side, String name) {
      this.index = side;
      this.name = name;
      // Starts at Insets.NONE and visible until the first update.
      this.valueState = WindowUtils.stateOf(Insets.NONE);
      this.visibleState = WindowUtils.stateOf(Boolean.TRUE);
   }

   public final Insets currentValue() {
      return (Insets)this.valueState.getValue();
   }

   public final void update(WindowInsetsCompat reader, int changedMask) {
      int index = this.index;
      // A mask of 0 updates unconditionally; otherwise the update happens only when the mask
      // shares a bit with index. For example, index 2 updates with mask 6 but not with mask 1.
      if (changedMask == 0 || (changedMask & index) != 0) {
         Insets values = reader.getInsets(index);
         this.valueState.setValue(values);
         Boolean visible = reader.isVisible(index);
         this.visibleState.setValue(visible);
      }

   }

   @Override
   public int getBottom(Density density) {
      return currentValue().bottom;
   }

   @Override
   public int getTop(Density density) {
      return currentValue().top;
   }

   @Override
   public int getRight(Density density, LayoutDirection layoutDirection) {
      return currentValue().right;
   }

   @Override
   public int getLeft(Density density, LayoutDirection layoutDirection) {
      return currentValue().left;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SideInsets)) {
         return false;
      } else {
         // name is not compared, so two instances with the same index are equal whatever their
         // names.
         return this.index == ((SideInsets) other).index;
      }
   }

   @Override
   public int hashCode() {
      return this.index;
   }

   @Override
   public String toString() {
      // Prints name followed by left, top, right and bottom in parentheses.
      return Strings2.appendLast(new StringBuilder().append(this.name).append('(').append(this.currentValue().left).append(", ").append(this.currentValue().top).append(", ").append(this.currentValue().right).append(", "), this.currentValue().bottom, ')');
   }
}
