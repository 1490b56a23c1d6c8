/*
 * Passes one fixed constant, chosen by caseIndex, to a stored one-argument callback and returns
 * Unit, so a single class serves many no-argument actions. Indexes 0 to 5 send EmptyMarker and 6
 * and 7 send NoArgMarker. Indexes 8 to 11 send the NetworkPriority values, 12 to 14 the
 * StealthLevel values, and 15 and 16 the System and Light theme modes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EnumArgInvoker implements ValueSupplier {
    public final int caseIndex;
    public final Function1 callback;

    public EnumArgInvoker(int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object get2() {
        switch (this.caseIndex) {
            case 0: callback.invoke(EmptyMarker.INSTANCE); return Unit.INSTANCE;
            case 1: callback.invoke(EmptyMarker.INSTANCE); return Unit.INSTANCE;
            case 2: callback.invoke(EmptyMarker.INSTANCE); return Unit.INSTANCE;
            case 3: callback.invoke(EmptyMarker.INSTANCE); return Unit.INSTANCE;
            case 4: callback.invoke(EmptyMarker.INSTANCE); return Unit.INSTANCE;
            case 5: callback.invoke(EmptyMarker.INSTANCE); return Unit.INSTANCE;
            case 6: callback.invoke(NoArgMarker.INSTANCE); return Unit.INSTANCE;
            case 7: callback.invoke(NoArgMarker.INSTANCE); return Unit.INSTANCE;
            case 8: callback.invoke(NetworkPriority.BALANCED); return Unit.INSTANCE;
            case 9: callback.invoke(NetworkPriority.MAXIMUM_PRIVACY); return Unit.INSTANCE;
            case 10: callback.invoke(NetworkPriority.BEST_SPEED); return Unit.INSTANCE;
            case 11: callback.invoke(NetworkPriority.OFFLINE_ONLY); return Unit.INSTANCE;
            case 12: callback.invoke(StealthLevel.NORMAL); return Unit.INSTANCE;
            case 13: callback.invoke(StealthLevel.STEALTH); return Unit.INSTANCE;
            case 14: callback.invoke(StealthLevel.MAXIMUM); return Unit.INSTANCE;
            case 15: callback.invoke(ThemeMode.System); return Unit.INSTANCE;
            case 16: callback.invoke(ThemeMode.Light); return Unit.INSTANCE;
            // Any index not matched above, including 17, negative values and anything larger,
            // sends ThemeMode.Dark; for example, caseIndex 9 sends MAXIMUM_PRIVACY while caseIndex
            // 40 sends Dark.
            default: callback.invoke(ThemeMode.Dark); return Unit.INSTANCE;
        }
    }
}
