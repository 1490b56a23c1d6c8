/*
 * Lambda over a FlagHolder that moves Android view focus for a FocusHost; kind 0 and every other
 * kind take different branches. Both branches get the host's view from ComparatorFactory.viewOf,
 * the focus owner through Launcher.msg and a second view from LazyItemSource.obj. They read a
 * direction from flagHolder.limit through PaddingModifier.var. An outcome is reported by setting
 * flagHolder.enabled to true, and the lambda always returns Unit.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.focus.FocusOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FocusRequestHandler extends Lambda implements Function1 {
    public final int kind;
    public final FocusHost host;

    public FocusRequestHandler(FocusHost focusHost, int i) {
        super(1);
        this.kind = i;
        this.host = focusHost;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                FlagHolder flagHolder = (FlagHolder) obj;
                FocusHost focusHost = this.host;
                View view = ComparatorFactory.viewOf(focusHost);
                // Acts only when the view neither is focused nor contains focus. If
                // PaddingModifier.to rejects the direction and the focus rectangle, the holder's
                // enabled flag is set.
                if (!view.isFocused() && !view.hasFocus()) {
                    FocusOwner focusOwner = ((Options) Launcher.msg(focusHost)).getFocusOwner();
                    View viewObj = LazyItemSource.obj(focusHost);
                    if (!PaddingModifier.to(view, PaddingModifier.var(flagHolder.limit), ComparatorFactory.focusRect(focusOwner, viewObj, view))) {
                        flagHolder.enabled = true;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                FlagHolder flagHolder2 = (FlagHolder) obj;
                FocusHost focusHost2 = this.host;
                View view2 = ComparatorFactory.viewOf(focusHost2);
                // Does nothing unless focus is somewhere inside the view.
                if (view2.hasFocus()) {
                    FocusOwner focusOwner2 = ((Options) Launcher.msg(focusHost2)).getFocusOwner();
                    View viewObj2 = LazyItemSource.obj(focusHost2);
                    // A view that is not a ViewGroup cannot hold children, so focus goes straight
                    // to the second view; if that view refuses it, IllegalStateException is
                    // thrown.
                    if (!(view2 instanceof ViewGroup)) {
                        if (!viewObj2.requestFocus()) {
                            throw new IllegalStateException("host view did not take focus");
                        }
                    } else {
                        Rect rect = ComparatorFactory.focusRect(focusOwner2, viewObj2, view2);
                        Integer direction = PaddingModifier.var(flagHolder2.limit);
                        int intValue;
                        if (direction != null) {
                            intValue = direction;
                        } else {
                            // Uses direction 130 when PaddingModifier.var gives null.
                            intValue = 130;
                        }
                        FocusFinder focusFinder = FocusFinder.getInstance();
                        View focusedView = focusHost2.focusedView;
                        View next;
                        // Searches from the host's last focused view when there is one, and
                        // otherwise from the focus rectangle.
                        if (focusedView != null) {
                            next = focusFinder.findNextFocus((ViewGroup) viewObj2, focusedView, intValue);
                        } else {
                            next = focusFinder.findNextFocusFromRect((ViewGroup) viewObj2, rect, intValue);
                        }
                        // A candidate is used only when ComparatorFactory.contains accepts it for
                        // view2. Otherwise focus falls back to the second view, which again throws
                        // if refused.
                        if (next != null && ComparatorFactory.contains(view2, next)) {
                            next.requestFocus(intValue, rect);
                            flagHolder2.enabled = true;
                        } else if (!viewObj2.requestFocus()) {
                            throw new IllegalStateException("host view did not take focus");
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
