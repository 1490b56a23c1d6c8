/*
 * Wraps one long value, named millis, fixed at construction.
 */
package unnamed;

public final class LongBox {
   public final long millis;

   public LongBox(long millis) {
      this.millis = millis;
   }
}
