/*
 * Immutable value holding a single float dy, built by passing 3 and false to DefaultableFlag.
 * Equality uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which keeps it
 * consistent with Float.hashCode.
 */
package unnamed;

public final class RelativeVerticalTo extends DefaultableFlag {
   public final float dy;

   public RelativeVerticalTo(float dy) {
      super(3, false);
      this.dy = dy;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelativeVerticalTo)) {
         return false;
      } else {
         RelativeVerticalTo relative = (RelativeVerticalTo)other;
         return Float.compare(this.dy, relative.dy) != 0 ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.dy);
   }

   @Override
   public final String toString() {
      return Strings2.n(new StringBuilder("RelativeVerticalTo(dy="), this.dy, ')');
   }
}
