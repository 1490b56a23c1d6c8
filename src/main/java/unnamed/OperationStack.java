package unnamed;

import java.util.Arrays;

/**
 * Operation stack of a change list: the queued operations (g, h of them) and the object arguments
 * they take (k, l of them), each operation's arguments stored after those of the one before.
 * NotesHelper.setSlot and setPair write the arguments of the operation on top.
 */
public final class OperationStack {
    public Op[] g = new Op[16];
    public int h;
    public Object[] k = new Object[16];
    public int l;

    /** An operation kind and the number of object arguments each queued use of it takes. */
    public static final class Op {
        public final int c;

        public Op(int objects) {
            this.c = objects;
        }
    }

    /** Queues op and reserves its object argument slots, growing both arrays as needed. */
    public final void push(Op op) {
        if (this.h == this.g.length) {
            this.g = Arrays.copyOf(this.g, this.h * 2);
        }
        this.g[this.h++] = op;
        int needed = this.l + op.c;
        if (needed > this.k.length) {
            this.k = Arrays.copyOf(this.k, Math.max(needed, this.k.length * 2));
        }
        this.l = needed;
    }
}
