/*
 * Builds a key-event Modifier inside composition from the values captured at construction. On each
 * invoke it opens a replace group and remembers a FloatHolder2 and a BoxedSetStore in the next two
 * slots. It then creates a KeyEventHandler from the captured fields plus those two objects.
 * Finally it remembers a function reference to the handler's process method, which becomes the
 * argument of the call that returns the Modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KFunction;
import androidx.compose.ui.Modifier;

public final class KeyEventModifierFactory extends Lambda implements Function3 {

    public final OwnerRef $owner;
    public final SelectionManager $appearance;
    public final TextFieldValue $selectPattern;
    public final boolean $isLoading;
    public final boolean $isEnable;
    public final CallbackList $items;
    public final ScopeHolder $comparator;
    public final EventHandler $logger;
    public final int $depth;

    public KeyEventModifierFactory(
            final OwnerRef owner,
            final SelectionManager appearance,
            final TextFieldValue selectPattern,
            final boolean isLoading,
            final boolean isEnable,
            final CallbackList items,
            final ScopeHolder comparator,
            final EventHandler logger,
            final int depth
        ) {
        // Arity 3, for the receiver Modifier, the Composer and the changed flags.
        super(3);
        $owner = owner;
        $appearance = appearance;
        $selectPattern = selectPattern;
        $isLoading = isLoading;
        $isEnable = isEnable;
        $items = items;
        $comparator = comparator;
        $logger = logger;
        $depth = depth;
    }

    @Override
    public final Object invoke(Object $this$composed, Object composerArg, Object changed) {
        Modifier receiver = (Modifier) $this$composed;
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // Slots read inside this group must come in the same order on every composition;
        // endReplaceGroup below closes the group before returning.
        composer.startReplaceGroup(851809892);
        Object holderValue = composer.rememberedValue();
        Object empty = ComposerConstants.EMPTY;
        // EMPTY marks a slot not yet filled, so the holder is created once and the same instance
        // comes back on later compositions.
        if (holderValue == empty) {
            holderValue = new FloatHolder2();
            composer.updateRememberedValue(holderValue);
        }
        FloatHolder2 holder = (FloatHolder2) holderValue;
        Object storeValue = composer.rememberedValue();
        if (storeValue == empty) {
            storeValue = new BoxedSetStore();
            composer.updateRememberedValue(storeValue);
        }
        BoxedSetStore store = (BoxedSetStore) storeValue;
        KeyEventHandler handler = new KeyEventHandler($owner, $appearance, $selectPattern, $isLoading, $isEnable, holder, $items, $comparator, store, $logger, $depth);
        final boolean handlerChanged =
                composer.changedInstance(handler);
        Object handlerRef = composer.rememberedValue();
        // The reference is rebuilt when the slot is still empty or when changedInstance reports a
        // handler instance different from the one recorded last time.
        if (handlerChanged || handlerRef == empty) {
            handlerRef = new DispatchFunction(1, handler, KeyEventHandler.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 11);
            composer.updateRememberedValue(handlerRef);
        }
        Modifier result = androidx.compose.ui.input.key.b.b((Function1) (KFunction) handlerRef);
        composer.endReplaceGroup();
        return result;
    }
}
