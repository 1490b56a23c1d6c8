/*
 * Maps a start/end pair onto left/right sides, swapping them when reversed is set and leaving a
 * side untouched when its input is unset.
 */
package unnamed;

public final class PairedRangeState {
   public int left;
   public int right;
   public int start;
   public int end;
   public int absoluteLeft;
   public int absoluteRight;
   public boolean reversed;
   public boolean relative;

 // Integer.MIN_VALUE marks an unset side.
 public final void update(int start, int end) {
   // start, end and relative are written even when both inputs are unset.
   this.start = start;
      this.end = end;
      this.relative = true;
      // When reversed, end feeds left and start feeds right; update(5, Integer.MIN_VALUE) sets
      // only right to 5 and leaves left as it was.
      if(this.reversed) {
       if(end != Integer.MIN_VALUE) {
          this.left = end;
            }

     if(start != Integer.MIN_VALUE) {
       this.right = start;
            }
         } else {
              if(start != Integer.MIN_VALUE) {
         this.left = start;
            }

       if(end != Integer.MIN_VALUE) {
         this.right = end;
            }
         }

   }

}
