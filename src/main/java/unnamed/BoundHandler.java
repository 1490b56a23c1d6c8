package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Captures every argument of one FieldComposables.render call and replays them on each invoke. 2
 * is passed to Lambda to match the two-argument invoke.
 */
public final class BoundHandler extends Lambda implements Function2  {
    public final String name;
    public final Function1 logger;
    public final Modifier config;
    public final boolean enabled;
    public final boolean active;
    public final fJ0 textStyle;
    public final Function2 titleContent;
    public final Function2 textContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 prefixContent;
    public final Function2 suffixContent;
    public final Function2 supportingContent;
    public final boolean flagR;
    public final Factory factory;
    public final dV keyboardOptions;
    public final TextFieldOptions textFieldOptions;
    public final boolean flagV;
    public final int widthValue;
    public final int heightValue;
    public final Channel2 channel;
    public final KeyboardOptions2 keyboardOptions2;
    public final Layout2 layout;
    public final int runFlags;
    public final int initFlags;
    public final int isFlags;
    public final int onFlags;

    /**
     * Only stores the values. Nothing is checked or copied, so the content slots and options are
     * shared with the caller.
     */
    public BoundHandler(String name, Function1 logger, Modifier config, boolean enabled, boolean active,
           fJ0 textStyle, Function2 titleContent, Function2 textContent, Function2 leadingContent,
           Function2 trailingContent, Function2 prefixContent, Function2 suffixContent,
           Function2 supportingContent, boolean flagR, Factory factory, dV keyboardOptions,
           TextFieldOptions textFieldOptions, boolean flagV, int widthValue, int heightValue,
           Channel2 channel, KeyboardOptions2 keyboardOptions2, Layout2 layout,
           int runFlags, int initFlags, int isFlags, int onFlags) {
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
        // Bit 1 of runFlags is forced on before BitMask.tag. initFlags and isFlags go through
        // BitMask.tag unchanged, and onFlags is passed as stored.
        int nextRUsed = BitMask.tag(this.runFlags | 1);
        int nextVUsed = BitMask.tag(this.initFlags);
        int nextWUsed = BitMask.tag(this.isFlags);
        // render is positional, and neighbouring arguments share types: seven cM slots, the ints
        // and the booleans. A swapped pair still compiles, so the order must match render's
        // parameters exactly.
        FieldComposables.render(
                this.name, this.logger, this.config, this.enabled, this.active, this.textStyle, this.titleContent, this.textContent,
                this.leadingContent, this.trailingContent, this.prefixContent, this.suffixContent, this.supportingContent,
                this.flagR, this.factory, this.keyboardOptions, this.textFieldOptions, this.flagV, this.widthValue,
                this.heightValue, this.channel, this.keyboardOptions2, this.layout, it,
                nextRUsed, nextVUsed, nextWUsed, this.onFlags
        );
        return Unit.INSTANCE;
    }
}
