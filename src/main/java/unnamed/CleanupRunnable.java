/*
 * Callback that, when b() runs, calls j() on the owning SourceHolder and then q() on that holder's
 * b field, in that order.
 */
package unnamed;

public final class CleanupRunnable implements zA {

    public final int kind;

    public final SourceHolder owner;

    public CleanupRunnable(SourceHolder connectionImpl, int i) {
        this.kind = i;
        this.owner = connectionImpl;
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 0:
                SourceHolder holder = this.owner;
                holder.j();
                holder.b.q();
                return;
            default:
                SourceHolder holder2 = this.owner;
                holder2.j();
                holder2.b.q();
                return;
        }
    }
}
