package unnamed;

import java.util.Random;

public abstract class N extends bq0 {

   public abstract Random g();

   @Override
   public final int b(int bitCount) {
      // bitCount 0 yields 0; otherwise the top bitCount bits, e.g. 8 gives 0 to 255.
      return -bitCount >> 31 & g().nextInt() >>> 32 - bitCount;
   }

   @Override
   public final int c() {
      return g().nextInt();
   }

   @Override
   public final long e() {
      return g().nextLong();
   }
}
