/*
 * Wraps an Android Bitmap as a coil3 Image that reports the bitmap's dimensions, draws it at the
 * canvas origin and estimates its memory footprint. The shareable flag is stored next to the
 * bitmap and takes part in equals and hashCode, so two wrappers of the same bitmap with different
 * flags are not equal.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

/**
 * Image backed by a {@link Bitmap} object.
 */
public final class BitmapImage implements coil3.Image {
  public final Bitmap bitmap;
  public final boolean shareable;

  public BitmapImage(Bitmap bitmap, boolean shareable) {
    this.bitmap = bitmap;
    this.shareable = shareable;
  }

  @Override
  public int getWidth() {
    return this.bitmap.getWidth();
  }

  @Override
  public int getHeight() {
    return this.bitmap.getHeight();
  }

  @Override
  public boolean getShareable() {
    return this.shareable;
  }

  @Override
  public void draw(Canvas canvas) {
    // Drawn at the origin with no Paint and no scaling, so the canvas's current transform alone
    // decides placement and size.
    canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BitmapImage)) {
      return false;
    } else {
      if (!Intrinsics.areEqual(this.bitmap, ((BitmapImage) other).bitmap)) {
        return false;
      } else {
        return this.shareable == ((BitmapImage) other).shareable;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.bitmap.hashCode();
    // Combines the bitmap hash and the flag with the usual multiply-by-31 step, so objects that
    // equals accepts always hash alike.
    result = result * 31 + Boolean.hashCode(this.shareable);
    return result;
  }

  @Override
  public String toString() {
    return TextHelpers.appendClosing(
        new StringBuilder("BitmapImage(bitmap=").append(this.bitmap).append(", shareable="), this.shareable, ')');
  }

  @Override
  public long getSize() {
    Bitmap bitmap = this.bitmap;
    // A recycled bitmap has no pixel memory left to measure, so the size is refused instead of
    // returning a stale number.
    if (bitmap.isRecycled()) {
      throw new IllegalStateException(
        "Cannot obtain size for recycled bitmap: " + bitmap +
          " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + "
          + bitmap.getConfig());
    }
    try {
      // The exact allocation is preferred because it also counts any buffer space beyond width
      // times height.
      return bitmap.getAllocationByteCount();
    } catch (Exception e) {
      // Fall back to estimating the size from the pixel format.
    }
    Bitmap.Config config = bitmap.getConfig();
    int pixelSize;
    if (config == Bitmap.Config.ALPHA_8) {
      pixelSize = 1;
    } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
      pixelSize = 2;
    } else if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) {
      pixelSize = 8;
    } else {
      pixelSize = 4;
    }
    // Width times height times bytes per pixel, e.g. 100 x 50 in RGB_565 gives 2 * 5000 = 10000
    // bytes.
    return pixelSize * (bitmap.getHeight() * bitmap.getWidth());
  }
}
