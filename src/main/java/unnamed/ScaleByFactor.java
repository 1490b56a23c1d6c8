/*
 * Integer mapping function whose kind picks the formula. Kind 2 and kinds above 3 multiply the
 * input by factor, and kinds 1 and 3 compute -input / 3 * factor. Kind 0 always throws
 * IndexOutOfBoundsException and names factor as the index.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScaleByFactor implements Function1 {
   public final int kind;
   public final int factor;

   /**
    * Note the argument order: factor comes first and kind second.
    */
   public ScaleByFactor(int factor, int kind) {
      this.kind = kind;
      this.factor = factor;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      Integer integer = (Integer)value;
      switch (kind) {
         case 0:
            integer.intValue();
            throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.factor + ".");
         case 1:
            // Negation and integer division run before the multiply, and the division truncates
            // toward zero. Example: input 7 and factor 2 give -7 / 3 = -2, then -4.
            return -integer.intValue() / 3 * this.factor;
         case 2:
            return integer.intValue() * this.factor;
         case 3:
            return -integer.intValue() / 3 * this.factor;
         default:
            return integer.intValue() * this.factor;
      }
   }
}
