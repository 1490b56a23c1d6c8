/*
 * Kotlin Random whose values come from the java.util.Random returned by g.
 */
package unnamed;

import java.util.Random;

public abstract class N extends kotlin.random.Random {

   public abstract Random g();

   @Override
   public final int nextBits(int bitCount) {
      // The mask zeroes the result for bitCount 0; otherwise the top bitCount bits of nextInt are
      // returned.
      return -bitCount >> 31 & g().nextInt() >>> 32 - bitCount;
   }

   @Override
   public final int nextInt() {
      return g().nextInt();
   }

   @Override
   public final long nextLong() {
      return g().nextLong();
   }
}
