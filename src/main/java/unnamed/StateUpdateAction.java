/*
 * A single Function0 class whose kind picks an action on a shared MutableState. Most kinds write
 * true or false; 4 and 5 call the Function1 held in the state, 10 stores MeshTarget.INSTANCE and
 * 14 flips a Boolean. Kind 17 returns a filtered list of back stack entries instead of Unit. Any
 * kind outside 0 to 28 falls to the default and writes false.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavBackStackEntry;

public final class StateUpdateAction implements Function0, ValueSupplier {
    public final int kind;
    public final MutableState state;

    /**
     * kind is fixed at construction, so each instance always performs the same action.
     */
    public StateUpdateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    // Callers hold the action as a ValueSupplier (onClick, onDismiss): get runs the same action.
    @Override
    public final Object get() {
        return invoke();
    }

    @Override
    public final Object invoke() {
		Unit unit = Unit.INSTANCE;
		MutableState state = this.state;
		switch (kind) {
		case 0:
			state.setValue(false);
			return unit;
		case 1:
			state.setValue(true);
			return unit;
		case 2:
			state.setValue(false);
			return unit;
		case 3:
			state.setValue(true);
			return unit;
		// Kinds 4 and 5 need the state to hold a Function1; they pass it Ol.b or Pl.b and leave
		// the state unchanged.
		case 4:
			((Function1) state.getValue()).invoke(Ol.b);
			return unit;
		case 5:
			((Function1) state.getValue()).invoke(Pl.b);
			return unit;
		case 6:
			state.setValue(false);
			return unit;
		case 7:
			state.setValue(true);
			return unit;
		case 8:
			state.setValue(true);
			return unit;
		case 9:
			state.setValue(false);
			return unit;
		case 10:
			// Replaces the state's value with the MeshTarget singleton.
			state.setValue(MeshTarget.INSTANCE);
			return unit;
		case 11:
			state.setValue(false);
			return unit;
		case 12:
			state.setValue(true);
			return unit;
		case 13:
			state.setValue(true);
			return unit;
		case 14: {
			List entries = NY.b;
			// The toggle needs a Boolean in the state: true becomes false and false becomes true.
			boolean current = ((Boolean) state.getValue()).booleanValue();
			state.setValue(Boolean.valueOf(!current));
			return unit;
		}
		case 15:
			state.setValue(true);
			return unit;
		case 16:
			state.setValue(true);
			return unit;
		case 17: {
			// Keep only back stack entries whose destination is a composable
			Iterable iterable = (List) state.getValue();
			ArrayList arrayList = new ArrayList();
			for (Object entry : iterable) {
				if (hT.m(((NavBackStackEntry) entry).getDestination().getNavigatorName(), "composable")) {
					arrayList.add(entry);
				}
			}
			// Returns a new list in the original order and leaves the state untouched; for
			// example, entries whose navigators are composable, other, composable yield the first
			// and third.
			return arrayList;
		}
		case 18:
			state.setValue(true);
			return unit;
		case 19:
			state.setValue(false);
			return unit;
		case 20:
			state.setValue(false);
			return unit;
		case 21:
			state.setValue(false);
			return unit;
		case 22:
			state.setValue(false);
			return unit;
		case 23:
			state.setValue(false);
			return unit;
		case 24:
			state.setValue(false);
			return unit;
		case 25:
			// Unlike the other kinds, this one writes false through DX.l instead of calling
			// setValue directly.
			DX.l(state, false);
			return unit;
		case 26:
			state.setValue(false);
			return unit;
		case 27:
			state.setValue(false);
			return unit;
		case 28:
			state.setValue(false);
			return unit;
		default:
			state.setValue(false);
			return unit;
		}
	}
}
