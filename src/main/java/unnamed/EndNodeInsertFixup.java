/*
 * Singleton operation that reads an insert table, an anchor and a fixup list from its argument
 * slots. It replays the pending fixups into the insert table, then moves the inserted group into
 * the main slots at the anchor's position.
 */
package unnamed;

public final class EndNodeInsertFixup extends Mg0 {
    public static final EndNodeInsertFixup INSTANCE = new EndNodeInsertFixup(0, 3, 1);

    @Override
    public final void b(cn args, B9 applier, dC0 slots, ws0 rememberManager) {
        aC0 insertTable = (aC0) args.g(1);
        v3 anchor = (v3) args.g(0);
        ZH fixups = (ZH) args.g(2);
        dC0 writer = insertTable.i();
        // The writer is closed exactly once: with false if realizing the fixups throws, and with
        // true on success.
        try {
            // Reports a mismatch when fixups.h.cur() is false, then still goes on to realize the
            // list.
            if (!fixups.h.cur()) {
                Jq.d("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            fixups.g.pos(applier, writer, rememberManager);
        } catch (Throwable th) {
            writer.f(false);
            throw th;
        }
        writer.f(true);
        slots.e();
        // getClass() throws a NullPointerException here if the anchor slot held null.
        anchor.getClass();
        // The anchor is resolved to a position in the insert table before the move, between
        // slots.e and slots.k.
        slots.z(insertTable, insertTable.b(anchor));
        slots.k();
    }

    public EndNodeInsertFixup(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
