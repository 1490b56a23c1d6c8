/*
 * Models one guide line in a constraint-solver layout. It has a single anchor variable: z when
 * orientation is 0 and y when it is 1. b adds equations that place that variable against the
 * parent container's anchors, and run later reads the solved position back into ctx or res. The
 * instance initializer and setOrientation both reset the in list and every slot of the of array to
 * that single anchor, so other code sees the guide through one variable only.
 */
package unnamed;

public final class GuidelineConstraint extends ms {
    /**
     * Only one placement source is used, in this order: startMargin, then endMargin, then percent.
     * The value -1 (or -1.0f) means the option is unset.
     */
    public float percent = -1.0f;
    public int startMargin = -1;
    public int endMargin = -1;
    public Pr anchorVariable = this.z;
    public int orientation = 0;

    {
        // Matches the default orientation 0, whose anchor is z; setOrientation redoes this same
        // reset when the orientation changes.
        this.in.clear();
        this.in.add(this.anchorVariable);
        int length = this.of.length;
        for (int i = 0; i < length; i++) {
            this.of[i] = this.anchorVariable;
        }
    }

    /**
     * Does nothing without a parent. The parent anchors 2 and 4 are used for orientation 1, and
     * anchors 3 and 5 for orientation 0. The wrap flag comes from the parent's dst entry for the
     * same axis being 2.
     */
    @Override
    public final void b(IZ system) {
        ns container = (ns) this.val;
        if (container == null) {
            return;
        }
        Pr anchor = container.h(2);
        Pr anchor2 = container.h(4);
        ms owner = this.val;
        boolean parentWrapUse = owner != null && owner.dst[0] == 2;
        if (this.orientation == 0) {
            anchor = container.h(3);
            anchor2 = container.h(5);
            ms owner2 = this.val;
            parentWrapUse = owner2 != null && owner2.dst[1] == 2;
        }
        // With startMargin 16, the guide variable is tied to the parent's start anchor with offset
        // 16. In wrap mode, a second relation with offset 0 keeps the end anchor ordered after the
        // guide.
        if (this.startMargin != -1) {
            WC0 solverVariable = system.k(this.anchorVariable);
            WC0 parent = system.k(anchor);
            system.f(solverVariable, parent, this.startMargin, 8);
            if (parentWrapUse) {
                WC0 end = system.k(anchor2);
                system.g(end, solverVariable, 0, 5);
                return;
            }
            return;
        }
        if (this.endMargin != -1) {
            WC0 solverVariable2 = system.k(this.anchorVariable);
            WC0 end2 = system.k(anchor2);
            // The margin is negated because it is measured back from the end anchor: endMargin 16
            // gives offset -16 from the end.
            system.f(solverVariable2, end2, -this.endMargin, 8);
            if (parentWrapUse) {
                WC0 parent2 = system.k(anchor);
                system.g(solverVariable2, parent2, 0, 5);
                system.g(end2, solverVariable2, 0, 5);
                return;
            }
            return;
        }
        // With no margin and no percent set, no equation is added, and the guide is left
        // unconstrained by this method.
        if (this.percent == -1.0f) {
            return;
        }
        WC0 solverVariable3 = system.k(this.anchorVariable);
        WC0 end3 = system.k(anchor2);
        float f = this.percent;
        // The row holds coefficient -1 for the guide and percent for the parent's end anchor. For
        // example, with percent 0.5 it holds -1 and 0.5.
        fa row = system.l();
        row.e.k(solverVariable3, -1.0f);
        row.e.k(end3, f);
        system.d(row);
    }

    @Override
    public final boolean c() {
        return true;
    }

    /**
     * Returns the single anchor only for the side types that match the orientation, and null for
     * types mapped to 0 or 5 through 8. A side of the other axis falls through to the
     * AssertionError.
     */
    @Override
    public final Pr h(int type) {
        switch (eo.is(type)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
            case 3:
                if (this.orientation == 1) {
                    return this.anchorVariable;
                }
                break;
            case 2:
            case 4:
                if (this.orientation == 0) {
                    return this.anchorVariable;
                }
                break;
            default:
                break;
        }
        throw new AssertionError(eo.init(type));
    }

    public final void setOrientation(int orientation) {
        // Returning early on an unchanged value keeps the current anchor lists as they are.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        this.in.clear();
        if (this.orientation == 1) {
            this.anchorVariable = this.y;
        } else {
            this.anchorVariable = this.z;
        }
        this.in.add(this.anchorVariable);
        Pr[] anchors = this.of;
        int length = anchors.length;
        for (int i = 0; i < length; i++) {
            anchors[i] = this.anchorVariable;
        }
    }

    @Override
    public final void run(IZ system) {
        if (this.val == null) {
            return;
        }
        Pr anchor = this.anchorVariable;
        system.getClass();
        // The call on system.getClass() throws NullPointerException for a null system, even though
        // n is called statically.
        int position = IZ.n(anchor);
        // In orientation 1 the solved position goes to ctx and res becomes 0. In orientation 0 it
        // is the other way round, with the parent's m() or j() passed on for the other dimension.
        if (this.orientation == 1) {
            this.ctx = position;
            this.res = 0;
            w(this.val.j());
            z(0);
            return;
        }
        this.ctx = 0;
        this.res = position;
        z(this.val.m());
        w(0);
    }
}
