/*
 * One Runnable that carries four untyped slots and picks its job by kind. Kind 0 calls d(false) on
 * a popup while a flag on the owner is raised, then may pass the item to the menu. Kind 1 starts
 * an fu0 task and routes failures to a completer. Any other kind applies insets with an animation
 * to a view and then starts an animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Chooses the branch in run; every value other than 0 and 1 takes the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Arguments fill first through fourth in order, and kind comes last.
     */
    public DispatchRunnable2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    vj popupInfo = (vj) this.first;
                    // With no popup info, the flag toggling is skipped but the item check still
                    // runs.
                    if (popupInfo != null) {
                        u1 owner = (u1) this.fourth;
                        ((wj) owner.d).is = true;
                        popupInfo.c.d(false);
                        ((wj) owner.d).is = false;
                    }
                    R30 item = (R30) this.second;
                    // Only an enabled item that also has a submenu reaches q, with null and 4 as
                    // the further arguments.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((O30) this.third).q(item, null, 4);
                    }
                    return;
                }
            case 1:
                {
                    ej completer = (ej) this.second;
                    // Any Throwable from building or starting the task goes to completer.h instead
                    // of escaping run.
                    try {
                        IU.log(((tu) this.first).to(OC.x), new fu0((du0) this.third, completer, (hu0) this.fourth, null));
                    } catch (Throwable th) {
                        completer.h(th);
                    }
                    return;
                }
            default:
                {
                    VR0 insets = (VR0) this.second;
                    YQ0 animation = (YQ0) this.third;
                    // Insets and the animation are applied to the view before the animator starts.
                    QR0.i((View) this.first, insets, animation);
                    ((ValueAnimator) this.fourth).start();
                    return;
                }
        }
    }

    /**
     * This typed constructor fixes kind at 0 and stores the owner in fourth, not first.
     */
    public DispatchRunnable2(u1 owner, vj popupInfo, R30 item, O30 menu) {
        this.kind = 0;
        this.fourth = owner;
        this.first = popupInfo;
        this.second = item;
        this.third = menu;
    }
}
