/*
 * Restartable wrapper for the oc.b text-field composable. It captures every argument of one call,
 * and when invoked with a Composer it calls oc.b again with the same arguments and adjusted change
 * masks.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;

public final class ContentLambda extends Lambda implements Function2 {
    /**
     * Change mask from the original call; invoke sets its lowest bit before passing it through
     * sZ.tag.
     */
    public final int $$changed;
    /**
     * Default-argument mask from the original call; invoke passes it through sZ.tag without
     * setting any bit.
     */
    public final int $$default;
    public final boolean $enabled;
    public final dM $innerTextField;
    public final X80 $interactionSource;
    public final fJ0 $textStyle;
    public final Modifier $modifier;
    public final Function1 $onTextLayout;
    public final int $maxLines;
    public final int $minLines;
    public final Function1 $onValueChange;
    public final boolean $readOnly;
    public final dV $keyboardOptions;
    public final yI0 $textFieldValue;
    public final bV $textFieldOptions;
    public final boolean $singleLine;
    public final yQ0 $visualTransformation;
    public final vh $cursorBrush;

    /**
     * Arguments arrive in a different order from the field declarations; each is stored in the
     * field of the same role, and changed and changedDefault fill the two masks.
     */
    public ContentLambda(yI0 value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, fJ0 textStyle, dV keyboardOptions, bV textFieldOptions, boolean singleLine, int minLines, int maxLines, yQ0 visualTransformation, Function1 onTextLayout, X80 interactionSource, vh cursorBrush, dM innerTextField, int changed, int changedDefault) {
        super(2);
        this.$textFieldValue = value;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$textStyle = textStyle;
        this.$keyboardOptions = keyboardOptions;
        this.$textFieldOptions = textFieldOptions;
        this.$singleLine = singleLine;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$visualTransformation = visualTransformation;
        this.$onTextLayout = onTextLayout;
        this.$interactionSource = interactionSource;
        this.$cursorBrush = cursorBrush;
        this.$innerTextField = innerTextField;
        this.$$changed = changed;
        this.$$default = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: a captured changed of 6 becomes 7 before sZ.tag. Setting bit 0 is the only
        // change made to the mask here.
        int iTag = sZ.tag(this.$$changed | 1);
        int iTag2 = sZ.tag(this.$$default);
        yI0 textFieldValue = this.$textFieldValue;
        Function1 onValueChange = this.$onValueChange;
        Modifier modifier = this.$modifier;
        boolean z = this.$enabled;
        boolean z2 = this.$readOnly;
        fJ0 textStyle = this.$textStyle;
        dV keyboardOptions = this.$keyboardOptions;
        bV textFieldOptions = this.$textFieldOptions;
        boolean z3 = this.$singleLine;
        int i = this.$minLines;
        int i2 = this.$maxLines;
        yQ0 visualTransformation = this.$visualTransformation;
        Function1 onTextLayout = this.$onTextLayout;
        X80 interactionSource = this.$interactionSource;
        // Arguments must stay in oc.b's parameter order, with the Composer and both masks last. A
        // swapped pair of same-typed arguments, such as minLines and maxLines or enabled and
        // readOnly, would still compile.
        oc.b(textFieldValue, onValueChange, modifier, z, z2, textStyle, keyboardOptions, textFieldOptions, z3, i, i2, visualTransformation, onTextLayout, interactionSource, this.$cursorBrush, this.$innerTextField, composer, iTag, iTag2);
        return Unit.INSTANCE;
    }
}
