/*
 * Captures every argument of one SettingsRadioButton.Content call so the same call can be made
 * again later with a new Composer. invoke takes the Composer from its first argument, ignores the
 * value of its second, and rebuilds both flag words from the stored ones. It then calls Content
 * with the fifteen captured values.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class TextComposableLambda extends Lambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final ValueSupplier arrangement;
    public final boolean singleLine;
    public final ComposableLambdaImpl colors;
    public final TextStyle textStyle;
    public final Function2 content;
    public final Function2 placeholder;
    public final KeyboardOptions2 keyboardOptions;
    public final InteractionSource interactionSource;
    public final ColorProducer trailingIcon;
    public final Alignment verticalAlignment;
    public final float elevation;
    public final PaddingValues brushHolder;
    public final Channel2 padding;
    public final int changedBits;
    public final int defaultBits;

    public TextComposableLambda(boolean enabled, Modifier modifier, ValueSupplier arrangement, boolean singleLine, ComposableLambdaImpl colors, TextStyle textStyle, Function2 content, Function2 placeholder, KeyboardOptions2 keyboardOptions, InteractionSource interactionSource, ColorProducer trailingIcon, Alignment verticalAlignment, float elevation, PaddingValues brushHolder, Channel2 padding, int changedBits, int defaultBits) {
        // Arity 2 matches Function2: the Composer and an int flag word.
        super(2);
        this.enabled = enabled;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.singleLine = singleLine;
        this.colors = colors;
        this.textStyle = textStyle;
        this.content = content;
        this.placeholder = placeholder;
        this.keyboardOptions = keyboardOptions;
        this.interactionSource = interactionSource;
        this.trailingIcon = trailingIcon;
        this.verticalAlignment = verticalAlignment;
        this.elevation = elevation;
        this.brushHolder = brushHolder;
        this.padding = padding;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number)obj2).intValue();
        // Bit 0 is set on the stored changed flags before BitMask.updateFlags; for example,
        // changedBits 6 becomes 7. The default flags go through updateFlags as stored.
        int i = BitMask.updateFlags(changedBits | 1);
        int i2 = BitMask.updateFlags(defaultBits);
        // Only the Composer comes from this invocation; every other argument is the value captured
        // at construction.
        SettingsRadioButton.Content(enabled, modifier, arrangement, singleLine, colors, textStyle, content, placeholder, keyboardOptions, interactionSource, trailingIcon, verticalAlignment, elevation, brushHolder, padding, (Composer)obj, i, i2);
        return Unit.INSTANCE;
    }
}
