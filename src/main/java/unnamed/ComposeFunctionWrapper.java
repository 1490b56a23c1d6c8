/*
 * Carries every argument of one AnimatedEnterExitImpl call, so Compose can run that call again
 * given only a Composer and a flags integer. The incoming integer is only unboxed. The changed
 * bits passed on are rebuilt from the value captured at construction. The inner call returns
 * nothing this class uses, so invoke returns Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.Transition;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Restart lambda that calls AnimatedVisibilityKt.AnimatedEnterExitImpl again with the same captured arguments.
 * The argument order in invoke mirrors the constructor parameter order, not the field names.
 */
public final class ComposeFunctionWrapper extends Lambda implements Function2 {
    public final Transition content;
    public final EnterTransition modifier;
    public final ComposableLambdaImpl textStyle;
    public final Function1 measurePolicy;
    public final Modifier state;
    public final ExitTransition colors;
    public final Function2 onValueChange;
    /**
     * Changed bits from the original call; invoke sets bit 0 and passes the result through
     * LittleEndianReader.tag before using it.
     */
    public final int changed$dispatchingAdapter$iv;

    public ComposeFunctionWrapper(Transition content, Function1 function1, Modifier state, EnterTransition resolvedEntry, ExitTransition resolvedDestination, Function2 function2, ComposableLambdaImpl textStyle, int i) {
        // Arity 2 matches Function2: the Composer and the integer flags.
        super(2);
        this.content = content;
        this.measurePolicy = function1;
        this.state = state;
        this.modifier = resolvedEntry;
        this.colors = resolvedDestination;
        this.onValueChange = function2;
        this.textStyle = textStyle;
        this.changed$dispatchingAdapter$iv = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).intValue();
        int i = LittleEndianReader.tag(this.changed$dispatchingAdapter$iv | 1);
        // Positional mapping: measurePolicy is the Function1 argument, modifier and colors are the
        // enter and exit transitions, and textStyle is passed as the Function3 content; the null
        // and the trailing 0 are fixed.
        AnimatedVisibilityKt.AnimatedEnterExitImpl(this.content, this.measurePolicy, this.state, this.modifier, this.colors, this.onValueChange, null, (Function3) this.textStyle, composer, i, 0);
        return Unit.INSTANCE;
    }
}
