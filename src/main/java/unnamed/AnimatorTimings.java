/*
 * Turns an inflated animator resource into per-property timing records and value holders, keyed by
 * each ObjectAnimator's property name. load inflates the resource and flattens it to a list, and
 * fromAnimators walks that list once, filling the two maps side by side. Equality and hashing look
 * at the timing map only, so two instances with identical timings but different values compare
 * equal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import androidx.collection.SimpleArrayMap;
import com.google.android.material.animation.AnimationUtils;

import java.util.ArrayList;

public final class AnimatorTimings {
    /**
     * Maps property name to timing record; a later animator with the same property name replaces
     * the earlier entry, in this map and in values alike.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap(0);
    public final SimpleArrayMap values = new SimpleArrayMap(0);

    /**
     * Fails with IllegalArgumentException on the first element that is not an ObjectAnimator, so
     * the caller never gets a partly built result.
     */
    public static AnimatorTimings fromAnimators(ArrayList animators) {
        AnimatorTimings animatorTimings = new AnimatorTimings();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Object obj = animators.get(i);
            if (!(obj instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + obj);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) obj;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] propertyValues = objectAnimator.getValues();
            animatorTimings.values.put(propertyName, propertyValues);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Platform interpolators are swapped for the Material curves: accelerate-decelerate or
            // none becomes fast-out-slow-in, accelerate becomes fast-out-linear-in, and decelerate
            // becomes linear-out-slow-in; any other interpolator is kept as it is.
            if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
                interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
            }
            int repeatCount = objectAnimator.getRepeatCount();
            int repeatMode = objectAnimator.getRepeatMode();
            AnimatorTiming timing = new AnimatorTiming();
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = interpolator;
            timing.repeatCount = repeatCount;
            timing.repeatMode = repeatMode;
            animatorTimings.timings.put(propertyName2, timing);
        }
        return animatorTimings;
    }

    /**
     * Returns null when the resource inflates to nothing or when anything throws, including the
     * IllegalArgumentException from fromAnimators, so callers must handle null rather than catch.
     * For a set, only getChildAnimations is read, so the set's own timing is not recorded.
     */
    public static AnimatorTimings load(Context context, int i) {
        try {
            Animator animatorLoadAnimator = AnimatorInflater.loadAnimator(context, i);
            if (animatorLoadAnimator instanceof AnimatorSet) {
                ArrayList<Animator> childAnimations = ((AnimatorSet) animatorLoadAnimator).getChildAnimations();
                return fromAnimators(childAnimations);
            }
            if (animatorLoadAnimator != null) {
                ArrayList<Animator> arrayList = new ArrayList<>();
                arrayList.add(animatorLoadAnimator);
                return fromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            Integer.toHexString(i);
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatorTimings)) {
            return false;
        }
        AnimatorTimings animatorTimings = (AnimatorTimings) obj;
        return this.timings.equals(animatorTimings.timings);
    }

    @Override
    public final int hashCode() {
        // Hashes the same map that equals compares, which keeps the two consistent.
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + AnimatorTimings.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
