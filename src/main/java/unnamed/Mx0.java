/*
 * Mutable state holder for one float animation, keeping the current value, progress and two
 * duration readings in nanoseconds, the vectorized spec, a completion flag, the start vector and
 * an optional initial velocity. Callers assign the fields directly, and toString reports all
 * eight.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public final class Mx0 {
    public float value;
    public long progressNanos;
    public long durationNanos;
    public VectorizedAnimationSpec animationSpec;
    public long animationSpecDuration;
    public boolean isComplete;
    public AnimationVector1D initialVelocity;
    /**
     * The only final field, so it always refers to the vector made in the constructor.
     */
    public final AnimationVector1D start;

    /**
     * Only start is set, to a AnimationVector1D of 0; every other field keeps its Java default (0, false or null)
     * until assigned.
     */
    public Mx0() {
        float f = 0.0f;
        AnimationVector1D startValue = new AnimationVector1D(f);
        this.start = startValue;
    }

    /**
     * Fields are copied to locals and appended in a fixed order starting with progress; an unset
     * spec or velocity prints as null.
     */
    public final String toString() {
        long progress = this.progressNanos;
        VectorizedAnimationSpec spec = this.animationSpec;
        boolean complete = this.isComplete;
        float current = this.value;
        AnimationVector1D startValue = this.start;
        AnimationVector1D velocity = this.initialVelocity;
        long duration = this.durationNanos;
        long specDuration = this.animationSpecDuration;
        StringBuilder sb = new StringBuilder("progress nanos: ");
        sb.append(progress);
        sb.append(", animationSpec: ");
        sb.append(spec);
        sb.append(", isComplete: ");
        sb.append(complete);
        sb.append(", value: ");
        sb.append(current);
        sb.append(", start: ");
        sb.append(startValue);
        sb.append(", initialVelocity: ");
        sb.append(velocity);
        sb.append(", durationNanos: ");
        sb.append(duration);
        sb.append(", animationSpecDuration: ");
        sb.append(specDuration);
        return sb.toString();
    }
}
