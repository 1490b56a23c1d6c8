/*
 * Holds two callbacks, a color scheme, a flag and an int, and on invoke renders either
 * MiscUtils.BluetoothRequiredContent or ScreenContents.RequiredContent, chosen by kind. Both
 * branches receive the same four captured values, the composer and the tag with its low bit set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.material3.ColorScheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Composable lambda that shows one of two screens, chosen by {@code kind}.
 */
public final class ConversationLambda implements Function2 {
    /**
     * 0 is the only kind with its own case. Every other value falls to the default branch.
     */
    private static final int FIRST_F = 0;

    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final ColorScheme callback;
    public final boolean flag;
    public final int tag;

    public ConversationLambda(Function0 first, Function0 second, ColorScheme callback, boolean flag, int tag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.flag = flag;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // For example, kind 0 shows BluetoothRequiredContent, while kind 1, or any other value,
        // shows RequiredContent.
        switch (kind) {
            default: {
                // Here changed must be an Integer, not just a Number, or the cast throws
                // ClassCastException.
                Composer hq = (Composer) composer;
                ((Integer) changed).intValue();
                // tag | 1 sets the low bit, so a tag of 4 goes into sZ.tag as 5.
                ScreenContents.RequiredContent(
                        this.first, this.second, this.callback, this.flag,
                        hq,
                        sZ.tag(this.tag | 1)
                );

                return Unit.INSTANCE;
            }

            case FIRST_F: {
                Composer hq = (Composer) composer;
                ((Integer) changed).intValue();
                MiscUtils.BluetoothRequiredContent(
                        this.first, this.second, this.callback, this.flag,
                        hq,
                        sZ.tag(this.tag | 1)
                );

                return Unit.INSTANCE;
            }
        }
    }

}
