/*
 * A function of Composer and flags that calls one of seven argument-free composables, chosen by
 * mode. Each call receives the captured changed flags with the lowest bit set. Modes 1 and 2 both
 * render ByteArrays.SectionDivider. The incoming integer is unboxed, but only the captured flags
 * are passed on.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaggedComposable implements Function2 {
    public final int changed;
    public final int mode;

    public TaggedComposable(int changed, int mode) {
        this.mode = mode;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Captured flags of 0 are passed as updateChangedFlags(1).
        int tag = BitMask.updateChangedFlags(this.changed | 1);
        switch (mode) {
            case 0:
                MiscUtils.BluetoothSpacer(tag, composer);
                return Unit.INSTANCE;
            case 1:
                ByteArrays.SectionDivider(tag, composer);
                return Unit.INSTANCE;
            case 2:
                ByteArrays.SectionDivider(tag, composer);
                return Unit.INSTANCE;
            case 3:
                Launcher.Content(tag, composer);
                return Unit.INSTANCE;
            case 4:
                StatusViews.StatusHeader(tag, composer);
                return Unit.INSTANCE;
            case 5:
                Placeholders.NoNotesPlaceholder(tag, composer);
                return Unit.INSTANCE;
            case 6:
                Placeholders.LoadingPlaceholder(tag, composer);
                return Unit.INSTANCE;
            // Mode 7 and any value outside 0–6 render StatusViews.StatusFooter.
            default:
                StatusViews.StatusFooter(tag, composer);
                return Unit.INSTANCE;
        }
    }
}
