package unnamed;

import java.util.RandomAccess;

public abstract class FixedSizeList extends BaseList implements RandomAccess, BufferWriter {
   public abstract void putLong(long value);

   public abstract void putInt(int value);

   protected FixedSizeList() {
      // Passes false to BaseList; subclasses must supply putLong and putInt.
      super(false);
        }
  }
