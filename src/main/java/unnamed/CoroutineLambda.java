/*
 * A composable callback that forwards stored arguments to one of three render functions, chosen by
 * kind. Each constructor sets kind to 0, 1 or 2 and packs its arguments into the shared slots arg0
 * to arg4, selection and flag. invoke casts the slots back to the types that constructor stored,
 * so the slot layout in a constructor and the casts in the matching case must change together.
 * Every call passes along the composer it receives and a tag built from tagBase.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

public final class CoroutineLambda extends Lambda implements Function2 {

    /**
     * Fixed by the constructor used: 0, 1 or 2.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Function3 arg4;
    public final Modifier selection;
    public final boolean flag;
    public final int tagBase;

    @Override
    public final Object invoke(Object a, Object p2) {
        Composer it = (Composer) a;
        ((Number) p2).intValue();

        // The int argument is unboxed and discarded, since the tag comes from tagBase. Any kind
        // other than 0 and 1 runs the default case.
        switch (kind) {
            case 0: {
                // The tag always has its low bit set: tagBase 6 gives 7, and 7 stays 7.
                MainContent.renderMainContent(
                        (RenderState) arg0,
                        (ValueSupplier) arg1,
                        (AnimationSpec) arg3,
                        selection,
                        flag,
                        (ValueSupplier) arg2,
                        (ComposableLambdaImpl) arg4,
                        it, BitMask.tag(1 | tagBase));
                return Unit.INSTANCE;
            }

            case 1: {
                // The slot order differs from kind 0: here arg0 holds the keyboard options and
                // arg1 the value supplier.
                KeyStateContent.content(
                        (ValueSupplier) arg1,
                        selection,
                        flag,
                        (KeyboardOptions2) arg0,
                        (KeyState) arg2,
                        (Channel2) arg3,
                        (ComposableLambdaImpl) arg4,
                        it, BitMask.tag(1 | tagBase));
                return Unit.INSTANCE;
            }

            default: {
                // arg4 is passed without a cast because its field is already typed Function3.
                TaskContent.renderTask(
                        (TaskRunner) arg0,
                        selection,
                        flag,
                        (TaskDescriptor) arg1,
                        (Channel2) arg2,
                        (Function3) arg3,
                        arg4,
                        it, BitMask.tag(1 | tagBase));
                return Unit.INSTANCE;
            }
        }
    }

    public CoroutineLambda(
            final RenderState renderState,
            final ValueSupplier valueSupplier,
            final AnimationSpec animationSpec,
            final Modifier selection,
            final boolean flag,
            final ValueSupplier otherValueSupplier,
            final ComposableLambdaImpl actionHandle,
            final int n) {
        // Arity 2 matches invoke's composer and int arguments.
        super(2);

        this.kind = 0;
        this.tagBase = n;
        this.arg0 = renderState;
        this.arg1 = valueSupplier;
        // The second supplier goes in arg2 and the animation spec in arg3, matching the casts in
        // case 0.
        this.arg2 = otherValueSupplier;
        this.arg3 = animationSpec;
        this.arg4 = actionHandle;
        this.selection = selection;
        this.flag = flag;
    }

    public CoroutineLambda(
            final ValueSupplier valueSupplier,
            final Modifier selection,
            final boolean flag,
            final KeyboardOptions2 keyboardOptions,
            final KeyState keyState,
            final Channel2 channel,
            final ComposableLambdaImpl actionHandle,
            final int n) {
        super(2);

        this.kind = 1;
        this.tagBase = n;
        this.arg1 = valueSupplier;
        this.selection = selection;
        this.flag = flag;
        this.arg0 = keyboardOptions;
        this.arg2 = keyState;
        this.arg3 = channel;
        this.arg4 = actionHandle;
    }

    public CoroutineLambda(
            final TaskRunner taskRunner,
            final Modifier selection,
            final boolean flag,
            final TaskDescriptor taskDescriptor,
            final Channel2 channel,
            final Function3 function,
            final Function3 otherFunction,
            final int n) {
        super(2);

        // In this layout arg3 and arg4 both hold functions.
        this.kind = 2;
        this.tagBase = n;
        this.arg0 = taskRunner;
        this.selection = selection;
        this.flag = flag;
        this.arg1 = taskDescriptor;
        this.arg2 = channel;
        this.arg3 = function;
        this.arg4 = otherFunction;
    }
}
