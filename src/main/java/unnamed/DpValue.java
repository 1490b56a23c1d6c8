package unnamed;

import android.view.View;
import android.view.ViewParent;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Static holder: Int.sp (packed TextUnit), Saver(save, restore), and the parent step of the
// view-tree owner lookups.
public final class DpValue {
    private DpValue() {
    }

    // ---- Int.sp: the packed TextUnit.

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long obj(int value) {
        return sp(value);
    }

    public static long textUnit(int value) {
        return sp(value);
    }

    public static long of(int value) {
        return sp(value);
    }

    // Saver(save, restore).
    public static <Original, Saveable> Saver<Original, Saveable> of(
            Function2<? super SaverScope, ? super Original, ? extends Saveable> save,
            Function1<? super Saveable, ? extends Original> restore) {
        return SaverKt.Saver(save, restore);
    }

    // ---- The next view up when a view-tree owner is looked for (the owner lookups of the
    // lifecycle and activity libraries here walk the plain view parent).

    public static ViewParent getParent(View view) {
        return view.getParent();
    }

    public static ViewParent parentOf(View view) {
        return view.getParent();
    }

    // Settings action 4: the system's location-services page (BLE scanning needs location on up
    // to API 30), as a new task; false when no activity handles it.
    public static boolean open(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
    }
}
