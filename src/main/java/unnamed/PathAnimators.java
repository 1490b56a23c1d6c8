package unnamed;

import android.animation.ObjectAnimator;
import android.animation.TypeConverter;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * Creates {@link ObjectAnimator} instances that drive a property along the
 * trajectory defined by a {@link Path}.
 */
public abstract class PathAnimators {

    /**
     * Creates an [ObjectAnimator] that moves a property of [target] along
     * the given [path].
     *
     * @param target The object whose property will be animated.
     * @param property The [Property] to set on [target] each frame.
     * @param path The trajectory to follow.
     * @return A configured [ObjectAnimator] ready to be started.
     */
    public static <T, V> ObjectAnimator createPathAnimator(T target, Property<T, V> property, Path path) {
        // With a null converter the path's PointF is set directly each frame, so the property's
        // value type must accept PointF.
        return ObjectAnimator.ofObject(target, property, (TypeConverter<PointF, V>) null, path);
    }
}
