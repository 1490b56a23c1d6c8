package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

/**
 * Material's CornerSize under the name OffsetShape uses: resolve gives the corner size for the
 * given bounds.
 */
public interface ShapeSize extends CornerSize {
    float resolve(RectF rectF);

    @Override
    default float getCornerSize(RectF bounds) {
        return resolve(bounds);
    }
}
