/*
 * Composable lambda that draws a BluetoothButton. The button receives content as its first
 * argument, takes its colors from the primary color of the given AppTheme, and gets a label built
 * by contentBuilder inside a ContentLambda.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class PaddedContent implements TwoArgFunction {
    public final ValueSupplier content;
    public final float padding;
    public final AppTheme scheme;
    public final ButtonLabel contentBuilder;

    public PaddedContent(ValueSupplier content, float padding, AppTheme scheme, ButtonLabel contentBuilder) {
        this.content = content;
        this.padding = padding;
        this.scheme = scheme;
        this.contentBuilder = contentBuilder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Drawing is skipped only when the flags masked with 3 equal 2 and the composer may skip.
        // For example, flags 2 while skipping jump to the group end, and flags 3 always draw.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            Modifier modifier = androidx.compose.foundation.layout.b.l(androidx.compose.foundation.layout.d.d(Modifier.Companion, 1.0f), this.padding, 16);
            ShapeToken shape = ButtonStyles.defaultShape;
            ColorGroup colorGroup = ButtonStyles.colors(this.scheme.primaryColor, 0L, 0L, 0L, composer, 14);
            // The label is wrapped as a composable lambda so BluetoothButton can call it within
            // its own composition.
            ComposableLambdaImpl actionHandle = FileIconUtils.composableLambda(144690091, new ContentLambda(4, this.contentBuilder), composer);
            MiscUtils.BluetoothButton(this.content, modifier, false, null, colorGroup, null, null, null, null, actionHandle, composer, 805306368, 492);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
