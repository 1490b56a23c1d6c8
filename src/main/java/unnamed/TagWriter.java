/*
 * Composable callback that renders one of three contents for its AppTheme, chosen by variant: 0
 * uses ThemedContentKt, 1 uses ThemedSectionKt, and any other value shows the Bluetooth-disabled
 * content.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class TagWriter implements Fn2 {
    public final int variant;
    public final AppTheme writer;
    public final int fieldNumber;

    public TagWriter(final AppTheme writer, final int fieldNumber, final int variant) {
        this.variant = variant;
        this.writer = writer;
        this.fieldNumber = fieldNumber;
    }

    @Override
    public final Object invoke(Object wireType, Object width) {
        final int variant = this.variant;
        // The first argument must be a Composer. The second must be an Integer, or the cast fails.
        Composer c = (Composer) wireType;
        ((Integer) width).intValue();
        switch (variant) {
            case 0: {
                // Every branch sets the low bit of fieldNumber before BitMask.tag, so fieldNumber
                // 6 becomes 7 and 7 stays 7.
                int value = BitMask.tag(this.fieldNumber | 1);
                ThemedContentKt.render(this.writer, c, value);
                return Unit.INSTANCE;
            }
            case 1: {
                int value = BitMask.tag(this.fieldNumber | 1);
                ThemedSectionKt.render(this.writer, c, value);
                return Unit.INSTANCE;
            }
            default: {
                int value = BitMask.tag(this.fieldNumber | 1);
                MiscUtils.BluetoothDisabledContent(this.writer, c, value);
                return Unit.INSTANCE;
            }
        }
    }
}
