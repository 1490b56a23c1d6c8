/*
 * Stores the arguments of one of two composable calls and replays them when invoked with a
 * Composer and an int; the int is read but unused. The kind, fixed by whichever constructor ran,
 * chooses between LazyItemSource.styledButton (kind 0) and ScaffoldLayout.scaffold (kind 1). Both
 * kinds share the generic fields and store different types in them, so invoke casts each field
 * back in the order that kind's constructor stored it.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposableLambda5 extends Lambda implements Function2 {
    public final ComposableLambdaImpl contentPadding;
    public final Object modifier;
    public final int kind;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final int secondInt;
    public final int firstInt;
    public final Object secondArg;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch sets the low bit of one stored int and passes it through BitMask.tag. Kind 0
        // does this with firstInt and passes secondInt as is. Kind 1 does it with secondInt and
        // passes firstInt first, as is.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                LazyItemSource.styledButton((Modifier) this.modifier, (KeyboardOptions2) this.secondArg, (ItemProvider) this.thirdArg, (EdgeSpacing) this.fourthArg, (zg) this.fifthArg, this.contentPadding, composer, BitMask.tag(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ScaffoldLayout.scaffold(this.firstInt, (Function2) this.modifier, this.contentPadding, (Function2) this.secondArg, (Function2) this.thirdArg, (InsetsModifier) this.fourthArg, (Function2) this.fifthArg, composer2, BitMask.tag(this.secondInt | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 1. Here modifier, secondArg, thirdArg and fifthArg hold Function2 values and
     * fourthArg holds the InsetsModifier.
     */
    public ComposableLambda5(int firstInt, Function2 first, ComposableLambdaImpl actionHandle, Function2 second, Function2 third, InsetsModifier insetsModifier, Function2 fifth, int secondInt) {
        super(2);
        this.kind = 1;
        this.firstInt = firstInt;
        this.modifier = first;
        this.contentPadding = actionHandle;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = insetsModifier;
        this.fifthArg = fifth;
        this.secondInt = secondInt;
    }

    public ComposableLambda5(Modifier modifier2, KeyboardOptions2 keyboardOptions2, ItemProvider itemProvider, EdgeSpacing edgeSpacing, zg alignment, ComposableLambdaImpl actionHandle, int firstInt, int secondInt) {
        super(2);
        this.kind = 0;
        this.modifier = modifier2;
        this.secondArg = keyboardOptions2;
        this.thirdArg = itemProvider;
        this.fourthArg = edgeSpacing;
        this.fifthArg = alignment;
        this.contentPadding = actionHandle;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
