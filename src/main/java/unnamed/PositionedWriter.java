/*
 * Forwards each write to one Positioner, which is created with the writer and kept for its
 * lifetime.
 */
package unnamed;

public final class PositionedWriter extends LocationNotesUi {
    public final Positioner positioner = new Positioner();

    public final void write(Buffer2 buffer2, Cursor2 cursor2, WriteState writeState) {
        this.positioner.position(buffer2, cursor2, writeState);
    }
}
