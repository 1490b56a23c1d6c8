package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

// Short-named static holder: kotlin.coroutines.intrinsics createCoroutineUnintercepted (sequence builder).
public final class QS0 {
    // Parameters are reordered: block.createCoroutineUnintercepted(receiver, completion).
    public static <R, T> Continuation<Unit> v(R receiver, Continuation<? super T> completion,
            Function2<? super R, ? super Continuation<? super T>, ?> block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    // Density(1f, 1f): the unit density a lazy list's empty measure result starts with.
    public static androidx.compose.ui.unit.Density h() {
        return androidx.compose.ui.unit.DensityKt.Density(1f, 1f);
    }

    // The settings screen's hand-built section icons (SettingsContent), built on first use.
    public static androidx.compose.ui.graphics.vector.ImageVector n;
    public static androidx.compose.ui.graphics.vector.ImageVector k;
    public static androidx.compose.ui.graphics.vector.ImageVector c_2;
    public static androidx.compose.ui.graphics.vector.ImageVector about;
}
