/*
 * Holds the complete argument list of one outlined text field call so the composition can run it
 * again. invoke casts its first argument to the Composer, prepares three changed-flag words, and
 * calls OutlinedTextField with the stored values. Every field is final and set only in the
 * constructor, so each restart receives exactly the same values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

/**
 * Captures every argument of one FieldComposables.render call and replays them on each invoke. 2
 * is passed to Lambda to match the two-argument invoke.
 */
public final class BoundHandler extends Lambda implements Function2  {
    /**
     * The fields follow OutlinedTextField's parameter order. Adding or reordering one means
     * changing the constructor and the call in invoke together.
     */
    public final String name;
    public final Function1 logger;
    public final Modifier config;
    public final boolean enabled;
    public final boolean active;
    public final TextStyle textStyle;
    public final Function2 titleContent;
    public final Function2 textContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 prefixContent;
    public final Function2 suffixContent;
    public final Function2 supportingContent;
    /**
     * flagR sits after supportingContent and flagV after textFieldOptions in the call, so the two
     * must not be swapped even though both are booleans.
     */
    public final boolean flagR;
    public final VisualTransformation factory;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions textFieldOptions;
    public final boolean flagV;
    /**
     * widthValue and heightValue are passed as the two ints right after flagV.
     */
    public final int widthValue;
    public final int heightValue;
    public final MutableInteractionSource channel;
    public final Shape keyboardOptions2;
    public final TextFieldColors layout;
    /**
     * runFlags, initFlags and isFlags go through BitMask.tag on every invoke, while onFlags is
     * passed as it is.
     */
    public final int runFlags;
    public final int initFlags;
    public final int isFlags;
    public final int onFlags;

    public BoundHandler(String name, Function1 logger, Modifier config, boolean enabled, boolean active,
           TextStyle textStyle, Function2 titleContent, Function2 textContent, Function2 leadingContent,
           Function2 trailingContent, Function2 prefixContent, Function2 suffixContent,
           Function2 supportingContent, boolean flagR, VisualTransformation factory, KeyboardOptions keyboardOptions,
           KeyboardActions textFieldOptions, boolean flagV, int widthValue, int heightValue,
           MutableInteractionSource channel, Shape keyboardOptions2, TextFieldColors layout,
           int runFlags, int initFlags, int isFlags, int onFlags) {
        // The constructor only stores its arguments; nothing is computed until invoke runs.
        super(2);
        this.name = name;
        this.logger = logger;
        this.config = config;
        this.enabled = enabled;
        this.active = active;
        this.textStyle = textStyle;
        this.titleContent = titleContent;
        this.textContent = textContent;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.prefixContent = prefixContent;
        this.suffixContent = suffixContent;
        this.supportingContent = supportingContent;
        this.flagR = flagR;
        this.factory = factory;
        this.keyboardOptions = keyboardOptions;
        this.textFieldOptions = textFieldOptions;
        this.flagV = flagV;
        this.widthValue = widthValue;
        this.heightValue = heightValue;
        this.channel = channel;
        this.keyboardOptions2 = keyboardOptions2;
        this.layout = layout;
        this.runFlags = runFlags;
        this.initFlags = initFlags;
        this.isFlags = isFlags;
        this.onFlags = onFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Composer, and it is passed to render after layout.
        Composer it = (Composer) p0;
        ((Number) p1).intValue();
        // Only runFlags gets bit 1 ORed in before BitMask.tag; e.g. runFlags 6 becomes 7. The
        // other two words go to BitMask.tag without change.
        int nextRUsed = BitMask.tag(this.runFlags | 1);
        int nextVUsed = BitMask.tag(this.initFlags);
        int nextWUsed = BitMask.tag(this.isFlags);
        // render is positional, and neighbouring arguments share types: seven cM slots, the ints
        // and the booleans. A swapped pair still compiles, so the order must match render's
        // parameters exactly.
        // FieldComposables.render is material3's OutlinedTextField(value: String, ...); this lambda
        // restarts it with the same arguments.
        OutlinedTextFieldKt.OutlinedTextField(
                this.name, this.logger, this.config, this.enabled, this.active, this.textStyle, this.titleContent, this.textContent,
                this.leadingContent, this.trailingContent, this.prefixContent, this.suffixContent, this.supportingContent,
                this.flagR, this.factory, this.keyboardOptions, this.textFieldOptions, this.flagV, this.widthValue,
                this.heightValue, this.channel, this.keyboardOptions2, this.layout, it,
                nextRUsed, nextVUsed, nextWUsed, this.onFlags
        );
        // Returns Unit, since the call is made only for its effect on the composition.
        return Unit.INSTANCE;
    }
}
