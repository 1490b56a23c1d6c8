/*
 * Base for an animated value driven by a raw progress: callers set progress through setProgress,
 * and getInterpolatedValue maps it through the interpolator, or returns it unchanged when the
 * interpolator is null; id and duration are fixed at construction.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimatedValue {
    public final int id;
    public final Interpolator interpolator;
    public final long duration;
    public float progress;

    public AnimatedValue(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public float getInterpolatedValue() {
        return interpolator != null ? interpolator.getInterpolation(progress) : progress;
    }

    public int getId() {
        return id;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
