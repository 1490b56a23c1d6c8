/*
 * Applies the held string to a Hy0 receiver in one of several ways chosen by mode, acting as a
 * one-argument lambda that returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StyleApplier extends Lambda implements Function1 {
    /**
     * Fixed at construction; it picks the branch that every invoke call takes.
     */
    public final int mode;
    public final String value;

    public StyleApplier(String str, int i) {
        super(1);
        this.mode = i;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        String str = this.value;
        // Modes 1 and 5 do the same thing, as do modes 2 and 3; mode 4 repeats mode 0 and then
        // calls Sy0.h with 0. Any mode above 5 or below 0 takes the default branch, which passes
        // Qy0.var and the string to the receiver's k.
        switch (this.mode) {
            case 0:
                Hy0 scopeReceiver = (Hy0) obj;
                AU[] properties = Sy0.b;
                Ty0 key = Qy0.e;
                AU property = Sy0.b[2];
                key.b(scopeReceiver, str);
                return unit;
            case 1:
                Sy0.e((Hy0) obj, str);
                return unit;
            case 2:
                Hy0 scopeReceiver2 = (Hy0) obj;
                Sy0.e(scopeReceiver2, str);
                Sy0.f(scopeReceiver2, 5);
                return unit;
            case 3:
                Hy0 scopeReceiver3 = (Hy0) obj;
                Sy0.e(scopeReceiver3, str);
                Sy0.f(scopeReceiver3, 5);
                return unit;
            case 4:
                Hy0 scopeReceiver4 = (Hy0) obj;
                AU[] properties2 = Sy0.b;
                Ty0 key2 = Qy0.e;
                AU property2 = Sy0.b[2];
                key2.b(scopeReceiver4, str);
                Sy0.h(scopeReceiver4, 0.0f);
                return unit;
            case 5:
                Sy0.e((Hy0) obj, str);
                return unit;
            default:
                Hy0 scopeReceiver5 = (Hy0) obj;
                AU[] properties3 = Sy0.b;
                scopeReceiver5.k(Qy0.var, str);
                return unit;
        }
    }
}
