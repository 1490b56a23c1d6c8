/*
 * Listens for window insets on a view. Once the view is laid out, it works out which inset types
 * grew or shrank since the last dispatch and animates between the old and new values. The
 * constructor seeds lastInsets from the view's root insets. Each callback compares against
 * lastInsets, picks an interpolator and a duration from the changed types, and defers starting the
 * animator to a view listener. Every path stores the new insets and returns QR0.j's result.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;
import java.util.Objects;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final Hn listener;
    /**
     * The baseline for the next comparison; it stays null until root insets become available.
     */
    public lS0 lastInsets;

    public WindowInsetsApplier(View view, Hn listener) {
        this.listener = listener;
        Field field = CP0.b;
        lS0 rootInsets = vP0.b(view);
        lS0 copiedInsets = null;
        if (rootInsets != null) {
            int sdk = Build.VERSION.SDK_INT;
            // Copies the root insets through a wrapper chosen by SDK level: 34 and up, 30 and up,
            // 29, or older.
            copiedInsets = (sdk >= 34 ? new aS0(rootInsets) : (sdk >= 30 ? new ZR0(rootInsets) : (sdk >= 29 ? new YR0(rootInsets) : new WR0(rootInsets)))).c();
        }
        this.lastInsets = copiedInsets;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before layout there is nothing to animate, so the insets are only recorded.
        if (view.isLaidOut()) {
            lS0 newInsets = lS0.e(view, windowInsets);
            if (this.lastInsets == null) {
                Field field = CP0.b;
                this.lastInsets = vP0.b(view);
            }

            // With still no baseline, the new insets are recorded without animating.
            if (this.lastInsets == null) {
                this.lastInsets = newInsets;
                return QR0.j(view, windowInsets);
            }

            Hn callback = QR0.k(view);
            // Skips the animation when the callback already holds exactly these insets.
            if (callback != null && Objects.equals((lS0) callback.d, newInsets)) {
                return QR0.j(view, windowInsets);
            }

            int[] showTypes = new int[1];
            int[] hideTypes = new int[1];
            lS0 oldInsets = this.lastInsets;
            iS0 newImpl = newInsets.b;
            int type = 1;
            // Sort every inset type into grown or shrunk by comparing old and new bounds
            do {
                // Checks the ten single-bit types 1, 2, 4 and so on up to 512.
                if (type > 512) break;
                tS newTypeInsets = newImpl.h(type);
                tS oldTypeInsets = oldInsets.b.h(type);
                {
                    int grew = newTypeInsets.b > oldTypeInsets.b || newTypeInsets.c > oldTypeInsets.c || newTypeInsets.d > oldTypeInsets.d || newTypeInsets.e > oldTypeInsets.e ? 1 : 0;
                    int shrank = newTypeInsets.b < oldTypeInsets.b || newTypeInsets.c < oldTypeInsets.c || newTypeInsets.d < oldTypeInsets.d || newTypeInsets.e < oldTypeInsets.e ? 1 : 0;
                    // A type whose sides moved both ways, such as top growing while bottom
                    // shrinks, sets both flags and goes into neither mask. Bottom going from 0 to
                    // 300 with the other sides unchanged goes only into showTypes.
                    if (grew != shrank) {
                        if (grew != 0) {
                            showTypes[0] |= type;
                        } else {
                            hideTypes[0] |= type;
                        }
                    }
                }
                type <<= 1;
            } while (true);


            int shown = showTypes[0];
            int hidden = hideTypes[0];
            int changedTypes = shown | hidden;
            if (changedTypes == 0) {
                this.lastInsets = newInsets;
                return QR0.j(view, windowInsets);
            }

            lS0 previousInsets = this.lastInsets;
            // Interpolator priority: type 8 shown, then type 8 hidden, then any bit of 519 shown,
            // then any bit of 519 hidden; otherwise null.
            Interpolator interpolator = (shown & 8) != 0 ? QR0.f : (hidden & 8) != 0 ? QR0.g : ((shown & 519) != 0 ? QR0.h : ((hidden & 519) != 0 ? QR0.i : null));
            // Changes that involve type 8 animate over 160 ms; all others take 250 ms.
            long duration = (changedTypes & 8) != 0 ? 160L : 250L;
            VR0 animation = new VR0(changedTypes, interpolator, duration);
            animation.b.e(0.0f);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animation.b.b());
            tS newBounds = newImpl.h(changedTypes);
            tS oldBounds = previousInsets.b.h(changedTypes);
            // Per side, these are the lower and upper bounds across old and new insets of all
            // changed types; bottom going from 0 to 300 gives 0 and 300.
            tS lowerBound = tS.c(Math.min(newBounds.b, oldBounds.b), Math.min(newBounds.c, oldBounds.c), Math.min(newBounds.d, oldBounds.d), Math.min(newBounds.e, oldBounds.e));
            tS upperBound = tS.c(Math.max(newBounds.b, oldBounds.b), Math.max(newBounds.c, oldBounds.c), Math.max(newBounds.d, oldBounds.d), Math.max(newBounds.e, oldBounds.e));
            YQ0 bounds = new YQ0(1, lowerBound, upperBound);
            QR0.g(view, animation, newInsets, false);
            animator.addUpdateListener(new OR0(animation, newInsets, previousInsets, changedTypes, view));
            animator.addListener(new lL0(animation, view));
            uj startAction = new uj(view, animation, bounds, animator, 2);
            if (view == null) {
                throw new NullPointerException("view == null");
            }
            // Starting is deferred: the start action is handed to a listener registered on the
            // view for both pre-draw and attach-state events.
            Xf0 preDrawListener = new Xf0(view, startAction);
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            view.addOnAttachStateChangeListener(preDrawListener);
            // Stored before returning, so the next dispatch compares against the animation's
            // target.
            this.lastInsets = newInsets;
            return QR0.j(view, windowInsets);
        } else {
            lS0 insets = lS0.e(view, windowInsets);
            this.lastInsets = insets;
            return QR0.j(view, windowInsets);
        }
    }
}
