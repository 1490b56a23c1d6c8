/*
 * Holds one animator's timing as a value to compare. equals and hashCode read the same five
 * fields, and the interpolator counts only by its class.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * The timing AnimatorTimings reads from one ObjectAnimator: start delay, duration, interpolator and
 * repeat settings. Two timings are equal when all five match.
 */
public final class AnimatorTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatorTiming)) {
            return false;
        }
        AnimatorTiming other = (AnimatorTiming) obj;
        if (this.delay != other.delay || this.duration != other.duration || this.repeatCount != other.repeatCount || this.repeatMode != other.repeatMode) {
            return false;
        }
        // Interpolators match when both are null or share a class, so two interpolators of one
        // class with different settings still compare equal.
        return this.interpolator == null ? other.interpolator == null : this.interpolator.getClass().equals(other.interpolator == null ? null : other.interpolator.getClass());
    }

    @Override
    public final int hashCode() {
        // Each long is folded as Long.hashCode does, high half XOR low half, then mixed by 31 in
        // the order equals checks, so equal timings hash alike.
        int result = ((int) (this.delay ^ (this.delay >>> 32))) * 31 + (int) (this.duration ^ (this.duration >>> 32));
        result = result * 31 + (this.interpolator == null ? 0 : this.interpolator.getClass().hashCode());
        return (result * 31 + this.repeatCount) * 31 + this.repeatMode;
    }

    @Override
    public final String toString() {
        // The identity hash tells apart separate instances that compare equal.
        return "\n" + AnimatorTiming.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " delay: " + this.delay + " duration: " + this.duration + " interpolator: " + (this.interpolator == null ? null : this.interpolator.getClass()) + " repeatCount: " + this.repeatCount + " repeatMode: " + this.repeatMode + "}\n";
    }
}
