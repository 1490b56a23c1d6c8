package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BatteryChargingFullKt;
import androidx.compose.material.icons.filled.MicKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.core.graphics.Insets;

/** Static helpers shared by the window-insets code. */
public class NavHierarchyKt {
    // The value a subclass is built with (ConstantSpec.DEFAULT holds 6).
    public final int value;

    public NavHierarchyKt() {
        this(0);
    }

    public NavHierarchyKt(int value) {
        this.value = value;
    }

    // The keep-running card's icon: the material BatteryChargingFull (the Background section's icon).
    public static ImageVector backgroundIcon() {
        return BatteryChargingFullKt.getBatteryChargingFull(Icons.Filled.INSTANCE);
    }

    // A voice message's icon: the material Mic.
    public static ImageVector voiceIcon() {
        return MicKt.getMic(Icons.Filled.INSTANCE);
    }

    // The four sides of an AndroidX Insets as InsetsValues.
    public static InsetsValues toInsetsValues(Insets insets) {
        return new InsetsValues(insets.left, insets.top, insets.right, insets.bottom);
    }
}
