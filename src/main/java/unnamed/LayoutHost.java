package unnamed;

/**
 * The host a layout places its child views in: its measured size and its paddings.
 */
public abstract class LayoutHost {
   // Measured width and height of the host, in pixels.
   public int width;
   public int height;

   public abstract int getPaddingLeft();

   public abstract int getPaddingTop();

   public abstract int getPaddingRight();

   public abstract int getPaddingBottom();
}
