/*
 * Keeps an InsetsState's values for insets of type 8 in step with window-insets dispatch and
 * insets animations. onPrepare raises both flags, onStart clears isAnimating, onProgress pushes
 * each animated frame through InsetsState.update, and onEnd clears both flags and applies the last
 * dispatched insets. While isDispatchSuspended is set, onApplyWindowInsets records only
 * imeLastSignificantValues and leaves imeValues to the animation callbacks. On API 30, a dispatch
 * that arrives while isAnimating is still set posts this object, and run then applies the stored
 * insets itself.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsAnimationCallback extends ChaCha20Cipher implements Runnable, InsetsApplier, View.OnAttachStateChangeListener {
    public final InsetsState insetsState;
    /**
     * True only from onPrepare until onStart, onEnd or run clears it.
     */
    public boolean isAnimating;
    /**
     * Latest insets seen by onApplyWindowInsets; onEnd and run apply them and then reset the field
     * to null.
     */
    public InsetsCompat lastInsets;
    /**
     * Stays true from onPrepare until onEnd or run, which keeps onApplyWindowInsets from writing
     * imeValues during an animation.
     */
    public boolean isDispatchSuspended;

    public InsetsAnimationCallback(InsetsState insetsState) {
        // Passes 1 to the superclass when the state does not consume insets, and 0 when it does.
        super(!insetsState.consumesInsets ? 1 : 0);
        this.insetsState = insetsState;
    }

    @Override // unnamed.InsetsApplier
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat windowInsetsCompat) {
        this.lastInsets = windowInsetsCompat;
        this.insetsState.getClass();
        InsetsImpl insetsImpl = windowInsetsCompat.impl;
        InsetsValues insetsVal = NavHierarchyKt.toInsetsValues(insetsImpl.getInsets(8));
        // Recorded on every dispatch, even during an animation, unlike imeValues below.
        this.insetsState.imeLastSignificantValues.setValue(insetsVal);
        if (this.isAnimating) {
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!this.isDispatchSuspended) {
            InsetsValues insetsVal2 = NavHierarchyKt.toInsetsValues(insetsImpl.getInsets(8));
            this.insetsState.imeValues.setValue(insetsVal2);
            InsetsState.update(this.insetsState, windowInsetsCompat);
        }
        if (this.insetsState.consumesInsets) {
            // A consuming state returns InsetsCompat.CONSUMED in place of the incoming insets,
            // both here and in onProgress.
            return InsetsCompat.CONSUMED;
        }
        return windowInsetsCompat;
    }

    @Override // unnamed.ChaCha20Cipher
    public final void onEnd(InsetsAnimation insetsAnimation) {
        this.isAnimating = false;
        this.isDispatchSuspended = false;
        InsetsCompat windowInsetsCompat = this.lastInsets;
        // A zero type mask or a missing stored dispatch skips the update, but lastInsets is still
        // cleared afterwards.
        if (insetsAnimation.impl.getTypeMask() != 0L && windowInsetsCompat != null) {
            this.insetsState.getClass();
            InsetsImpl insetsImpl = windowInsetsCompat.impl;
            InsetsValues insetsVal = NavHierarchyKt.toInsetsValues(insetsImpl.getInsets(8));
            this.insetsState.imeValues.setValue(insetsVal);
            InsetsValues insetsVal2 = NavHierarchyKt.toInsetsValues(insetsImpl.getInsets(8));
            this.insetsState.imeLastSignificantValues.setValue(insetsVal2);
            InsetsState.update(this.insetsState, windowInsetsCompat);
        }
        this.lastInsets = null;
    }

    @Override // unnamed.ChaCha20Cipher
    public final void onPrepare() {
        this.isAnimating = true;
        this.isDispatchSuspended = true;
    }

    @Override // unnamed.ChaCha20Cipher
    public final InsetsCompat onProgress(InsetsCompat windowInsetsCompat, List list) {
        InsetsState.update(this.insetsState, windowInsetsCompat);
        if (this.insetsState.consumesInsets) {
            return InsetsCompat.CONSUMED;
        }
        return windowInsetsCompat;
    }

    @Override // unnamed.ChaCha20Cipher
    public final Bounds onStart(Bounds bounds) {
        this.isAnimating = false;
        return bounds;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Asks for a new insets dispatch so that onApplyWindowInsets runs for the newly attached
        // view.
        view.requestApplyInsets();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Does nothing if onStart or onEnd cleared isAnimating before the posted run executes.
        if (this.isAnimating) {
            this.isAnimating = false;
            this.isDispatchSuspended = false;
            InsetsCompat windowInsetsCompat = this.lastInsets;
            if (windowInsetsCompat != null) {
                this.insetsState.getClass();
                InsetsValues insetsVal = NavHierarchyKt.toInsetsValues(windowInsetsCompat.impl.getInsets(8));
                this.insetsState.imeValues.setValue(insetsVal);
                InsetsState.update(this.insetsState, windowInsetsCompat);
                this.lastInsets = null;
            }
        }
    }
}
