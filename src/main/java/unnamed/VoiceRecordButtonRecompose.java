/*
 * Stores the button's arguments and the caller's changed mask so the restart scope can call
 * VoiceRecordButton again with them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes the voice record button with the arguments it was last composed with. */
public final class VoiceRecordButtonRecompose implements Function2 {
    /**
     * Filled from resolvedModifier, which equals the modifier argument on both paths.
     */
    public final Modifier modifier;
    public final long color;
    public final Function0 onStart;
    public final Function2 onAmplitude;
    public final Function1 onFinish;
    public final int changed;

    public VoiceRecordButtonRecompose(Modifier modifier, long color, Function0 onStart, Function2 onAmplitude, Function1 onFinish, int changed) {
        this.modifier = modifier;
        this.color = color;
        this.onStart = onStart;
        this.onAmplitude = onAmplitude;
        this.onFinish = onFinish;
        this.changed = changed;
    }

    /**
     * Called with a composer and flags. The call uses the stored mask with bit 0 set, passed
     * through BitMask.changedFlags, and returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Number) flags).intValue();
        VoiceRecordButtonKt.VoiceRecordButton(this.modifier, this.color, this.onStart, this.onAmplitude, this.onFinish,
                (Composer) composer, BitMask.changedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
