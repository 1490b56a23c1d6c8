/*
 * A restart function for a composable that calls LocationNotesUi.LocationNotesList again with the
 * label, count, text, config and supplier it holds. It passes the Composer it receives, and the
 * flags come from changed with the lowest bit set, sent through LittleEndianReader.updateFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TypefaceLoadLambda implements Function2 {
    public final String label;
    public final int count;
    public final String text;
    public final NoteRelayStatus config;
    public final ValueSupplier supplier;
    public final int changed;

    public TypefaceLoadLambda(String label, int count, String text, NoteRelayStatus config, ValueSupplier supplier, int changed) {
        this.label = label;
        this.count = count;
        this.text = text;
        this.config = config;
        this.supplier = supplier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer current = (Composer) composer;
        ((Integer) flags).intValue();
        // For example, a changed value of 4 gives 5 before it is passed to updateFlags.
        int updated = LittleEndianReader.updateFlags(changed | 1);
        LocationNotesUi.LocationNotesList(label, count, text, config, supplier, current, updated);
        return Unit.INSTANCE;
    }
}
