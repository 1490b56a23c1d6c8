package unnamed;

public abstract class DefaultSpecs {
 public static final SizeValue UNSPECIFIED_SIZE;
 public static final PairSpec DEFAULT_PAIR;
 public static final long DEFAULT_SPACING;
 public static final ContextHolder2 DEFAULT_BORDER;

      static {
          // NaN in both dimensions marks an unspecified size.
          UNSPECIFIED_SIZE = new SizeValue(Float.NaN, Float.NaN);
          DEFAULT_PAIR = new PairSpec(Dimension.START, Dimension.END);
          // Two 0.01f values packed into the high and low 32 bits.
          DEFAULT_SPACING = (long) Float.floatToRawIntBits(0.01F) << 32 | Float.floatToRawIntBits(0.01F) & 0xffffffffL;
          // DEFAULT_SPACING is set just above, so the border gets the packed pair, not zero.
          DEFAULT_BORDER = new ContextHolder2(new Emitter2(DEFAULT_SPACING));
           }
}
