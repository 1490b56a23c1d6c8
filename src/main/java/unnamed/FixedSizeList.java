package unnamed;

import java.util.RandomAccess;

public abstract class FixedSizeList extends ListBase implements RandomAccess, BufferWriter {
   public abstract void putLong(long value);

   public abstract void putInt(int value);

   protected FixedSizeList() {
      // Passes false to ListBase; subclasses must supply putLong and putInt.
      super(false);
        }
  }
