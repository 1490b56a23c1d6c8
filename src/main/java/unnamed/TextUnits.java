package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

// Static holder: packed TextUnit values (Int.sp, and a value packed with its unit type).
public final class TextUnits {
    private TextUnits() {
    }

    /** TextUnit.Unspecified, packed. */
    public static final long identifier = TextUnitValues.unspecified();

    /** The unit types a packed TextUnit names: Unspecified, Sp, Em. */
    public static final androidx.compose.ui.unit.TextUnitType[] types = TextUnitValues.types();

    /** TextUnit equality of two packed values. */
    public static boolean isEqual(long value, long other) {
        return TextUnitValues.isEqual(value, other);
    }

    /** The number a packed TextUnit holds. */
    public static float getValue(long value) {
        return TextUnitValues.getValue(value);
    }

    /** TextUnit.toString of a packed value ("12.0.sp", "Unspecified"). */
    public static String describe(long value) {
        return TextUnitValues.describe(value);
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
