/*
 * Value type for the finished state of an operation, holding a WipeReport result. Equality, hash
 * code and text form all come from that one field, so two Completed values with equal reports
 * compare equal.
 */
package unnamed;

public final class Completed extends OperationState {
   public final WipeReport result;

   public Completed(WipeReport result) {
      super();
      hT.s(result, "result");
      this.result = result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Completed)) {
         return false;
      } else {
         Completed completed = (Completed)other;
         return !hT.m(this.result, completed.result) ? false : true;
      }
   }

   @Override
   public final int hashCode() {
      return this.result.hashCode();
   }

   @Override
   public final String toString() {
      return "Completed(result=" + this.result + ")";
   }
}
