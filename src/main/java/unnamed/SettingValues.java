/*
 * Stores ten int settings plus a bit mask of which are set; set ignores any index outside 0 to 9.
 */
package unnamed;

public final class SettingValues {
   public final int[] values = new int[10];
   public int mask;

   // Slot 7 falls back to 65535 while its bit in the mask is unset.
   public final int getSlot7OrDefault() {
      return (this.mask & 0x80) != 0?this.values[7]:65535;
   }

   public final void merge(SettingValues other) {
      hT.s(other, "other");

      for(int i = 0; i < 10; i++) {
         // Bit i marks slot i: other.mask 0x5 copies only slots 0 and 2.
         if((1 << i & other.mask) != 0) {
            this.set(i, other.values[i]);
         }
      }

   }

   public final void set(int ix, int stream) {
      if(0 <= ix && ix < this.values.length) {
         this.mask |= 1 << ix;
         this.values[ix] = stream;
      }

   }
}
