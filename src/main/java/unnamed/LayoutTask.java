/*
 * Runs one of three steps on an s30 owner, picked by kind at construction, and returns
 * Unit.INSTANCE in each case. Kind 0 makes four passes over the child list from owner.j.b.set(),
 * with one call to owner.q().dc().d() between the second and third passes. Kind 1 passes owner.to
 * to owner.j.b().b. Any other kind places owner.j.b() at owner.obj with z-index owner.tmp, adding
 * the owner's layer function when it is set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LayoutTask extends Lambda implements Function0 {
    public final int kind;
    public final s30 owner;

    public LayoutTask(s30 owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final Object invoke() {
        s30 owner = this.owner;
        // kind selects which of the three tasks sharing this class runs.
        switch (this.kind) {
            case 0: {
                pW state = owner.j;
                state.j = 0;
                H90 list = state.b.set();
                Object[] items = list.c;
                int size = list.f;
                for (int i = 0; i < size; i++) {
                    s30 child = ((lW) items[i]).var.q;
                    child.l = child.m;
                    // Saving m into l before resetting m lets the third pass compare each child's
                    // earlier value against w().
                    child.m = Integer.MAX_VALUE;
                    child.x = false;
                    if (child.p == jW.InLayoutBlock) {
                        child.p = jW.NotUsed;
                    }
                }
                pW state2 = owner.j;
                H90 list2 = state2.b.set();
                Object[] items2 = list2.c;
                int size2 = list2.f;
                for (int i = 0; i < size2; i++) {
                    ((lW) items2[i]).var.q.run.e = false;
                }
                owner.q().dc().d();
                lW runner = state2.b;
                H90 list3 = runner.set();
                Object[] items3 = list3.c;
                int size3 = list3.f;
                for (int i = 0; i < size3; i++) {
                    lW child = (lW) items3[i];
                    // This reads the l set in the first pass, so the passes must keep this order;
                    // children whose l equals w() are skipped.
                    if (child.var.q.l != child.w()) {
                        runner.ctx();
                        runner.is();
                        // The inner steps run only when w() is Integer.MAX_VALUE, and the
                        // lookahead call runs only when childState.d is set.
                        if (child.w() == Integer.MAX_VALUE) {
                            pW childState = child.var;
                            if (childState.d) {
                                e20 lookahead = childState.r;
                                lookahead.ad(false);
                            }
                            childState.q.bc();
                        }
                    }
                }
                H90 list4 = runner.set();
                Object[] items4 = list4.c;
                int size4 = list4.f;
                for (int i = 0; i < size4; i++) {
                    mW tracker = ((lW) items4[i]).var.q.run;
                    // This pass runs last, so f gets whatever e holds after every call above; the
                    // second pass set e to false at the start.
                    tracker.f = tracker.e;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                owner.j.b().b(owner.to);
                return Unit.INSTANCE;
            }
            default: {
                Y10 measurable = owner.j.b().r;
                pW state = owner.j;
                Hm0 scope;
                // Uses the measurable's own scope when there is one; if owner.j.b().r or its m is
                // null, it falls back to the placement scope of the x4 reached through
                // oW.b(state.b).
                if (measurable == null || (scope = measurable.m) == null) {
                    scope = ((x4) oW.b(state.b)).getPlacementScope();
                }
                Function1 layer = owner.var;
                if (layer == null) {
                    Im0 parent = state.b();
                    long position = owner.obj;
                    float zIndex = owner.tmp;
                    Hm0.b(scope, parent);
                    parent.arr(HS.d(position, parent.h), zIndex, null);
                } else {
                    Im0 parent = state.b();
                    long position = owner.obj;
                    float zIndex = owner.tmp;
                    Hm0.b(scope, parent);
                    parent.arr(HS.d(position, parent.h), zIndex, layer);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
