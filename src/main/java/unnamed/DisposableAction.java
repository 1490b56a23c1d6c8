package unnamed;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import android.view.View;

import com.torrara.noghteha.MainActivity;
import com.torrara.noghteha.ui.ChatViewModel;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A single disposal handler. kind selects which registration on target to undo, and argument says
 * what to remove.
 */
public final class DisposableAction implements zA {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DisposableAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void b() {
        Object argument = this.argument;
        Object target = this.target;
        // Kinds 0 to 12 have explicit cases. Any other value goes to the view reference-count
        // branch.
        switch(kind) {
            case 0:
                ((Context)target).getApplicationContext().unregisterComponentCallbacks((W4)argument);
                return;
            case 1:
                ((Context)target).getApplicationContext().unregisterComponentCallbacks((X4)argument);
                return;
            case 2:
                ((ba0)target).l.k.g((Sz)argument);
                return;
            case 3:
                ((FR)target).b.l((CR)argument);
                return;
            case 4:
                ((YX)target).d.l(argument);
                return;
            case 5:
                ((S00)target).h();
                ((ChatViewModel)argument).endGeohashSampling();
                return;
            case 6:
                Vf0 owner = (Vf0)target;
                Sf receiver = (Sf)argument;
                Z1 holder = owner.b;
                holder.getClass();

                try {
                    ((MainActivity)holder.c).unregisterReceiver(receiver);
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                }
            case 7:
                for (ba0 entry : (List<ba0>) ((ID0)target).getValue()) {
                    ((oq)argument).c().d(entry);
                }

                return;
            case 8:
                ((eZ)target).g((ZY)argument);
                return;
            case 9:
                MutableState state = (MutableState)target;
                xo0 interaction = (xo0)state.getValue();
                // Only a pending interaction is cancelled. Clearing the state afterwards makes a
                // second dispose a no-op.
                if (interaction != null) {
                    wo0 cancel = new wo0(interaction);
                    X80 source = (X80)argument;
                    // A null source skips sending the cancel, but the state is still cleared.
                    if (source != null) {
                        source.c(cancel);
                    }

                    state.setValue(null);
                }

                return;
            case 10:
                ((xL0)target).k.remove(((xL0)argument));
                return;
            case 11:
                xL0 transition = (xL0)target;
                ((xL0)target).getClass();
                nL0 childState = (nL0)((oL0)argument).c.getValue();
                // A null child state means there is no animation to remove.
                if (childState != null) {
                    sL0 animation = childState.c;
                    transition.j.remove(animation);
                }

                return;
            case 12:
                ((xL0)target).j.remove((sL0)argument);
                return;
            default:
                qS0 counter = (qS0)target;
                // Reference count: the view is only detached when the last holder releases it.
                --counter.u;
                if (counter.u == 0) {
                    Field ignoredField = CP0.b;
                    View view = (View)argument;
                    uP0.m(view, null);
                    CP0.n(view, null);
                    view.removeOnAttachStateChangeListener(counter.v);
                }
        }
    }
}
