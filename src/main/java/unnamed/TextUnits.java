package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

// Static holder: packed TextUnit values (Int.sp, and a value packed with its unit type).
public final class TextUnits {
    private TextUnits() {
    }

    /** value.sp, packed. */
    public static long fontSpace(int value) {
        return TextUnitKt.getSp(value);
    }

    /** A value with its raw unit type (0x1_0000_0000 sp, 0x2_0000_0000 em), packed. */
    public static long pack(float value, long unitType) {
        return TextUnitKt.pack(unitType, value);
    }
}
