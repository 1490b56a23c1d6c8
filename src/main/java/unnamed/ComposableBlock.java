/*
 * Replays a DecorationBox call on OutlinedTextFieldDefaults with values captured from an earlier
 * composition. The constructor stores the receiver, seventeen arguments and two change-flag words.
 * invoke, given a Composer, passes every stored value back with refreshed flags and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableBlock
extends Lambda
implements Function2 {
    /**
     * Receiver of the replayed call; it is not passed as an argument.
     */
    public final OutlinedTextFieldDefaults host;
    public final String label;
    public final Function2 content;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Go by the declared types, not the names: style holds the VisualTransformation, shape the
     * InteractionSource, layout the TextFieldColors and modifier the PaddingValues.
     */
    public final VisualTransformation style;
    public final InteractionSource shape;
    public final boolean active;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 overlay;
    public final Function2 background;
    public final Function2 foreground;
    public final Function2 icon;
    public final Function2 action;
    public final TextFieldColors layout;
    public final PaddingValues modifier;
    public final Function2 extra;
    /**
     * Change-flag words from the original call. invoke feeds both through
     * LittleEndianReader.updateChangedFlags on every call, and the stored values themselves never
     * change.
     */
    public final int flagsA;
    public final int flagsB;

    public ComposableBlock(OutlinedTextFieldDefaults host, String label, Function2 content, boolean enabled, boolean visible, VisualTransformation style, InteractionSource shape, boolean active, Function2 leading, Function2 trailing, Function2 overlay, Function2 background, Function2 foreground, Function2 icon, Function2 action, TextFieldColors layout, PaddingValues modifier, Function2 extra, int flagsA, int flagsB) {
        // Arity 2 matches invoke's Composer and Int arguments.
        super(2);
        this.host = host;
        this.label = label;
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
        this.style = style;
        this.shape = shape;
        this.active = active;
        this.leading = leading;
        this.trailing = trailing;
        this.overlay = overlay;
        this.background = background;
        this.foreground = foreground;
        this.icon = icon;
        this.action = action;
        this.layout = layout;
        this.modifier = modifier;
        this.extra = extra;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        // Bit 0 is set in flagsA before the update, so flagsA 4 becomes 5; flagsB goes in
        // unchanged.
        int changed = LittleEndianReader.updateChangedFlags(this.flagsA | 1);
        int changed1 = LittleEndianReader.updateChangedFlags(this.flagsB);
        OutlinedTextFieldDefaults host = this.host;
        String label = this.label;
        Function2 content = this.content;
        boolean enabled = this.enabled;
        boolean visible = this.visible;
        VisualTransformation style = this.style;
        InteractionSource shape = this.shape;
        boolean active = this.active;
        Function2 leading = this.leading;
        Function2 trailing = this.trailing;
        Function2 overlay = this.overlay;
        Function2 background = this.background;
        Function2 foreground = this.foreground;
        Function2 icon = this.icon;
        Function2 action = this.action;
        TextFieldColors layout = this.layout;
        PaddingValues modifier = this.modifier;
        Function2 extra = this.extra;
        // render takes the arguments in its own order, not the constructor's. Keep them matched by
        // name when fields change.
        // host.render is material3's OutlinedTextFieldDefaults.DecorationBox(value, innerTextField, ...);
        // this is its restart lambda. The values were resolved before capture, so no defaults apply.
        host.DecorationBox(label, content, enabled, visible, style, shape, active, leading, trailing, overlay, background, foreground, icon, action, layout, modifier, extra, composer, changed, changed1, 0);
        // Unit is returned because Function2 requires an Object result.
        return Unit.INSTANCE;
    }
}
