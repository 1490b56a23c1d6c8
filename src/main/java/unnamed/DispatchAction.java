/*
 * A single Function1 whose behaviour is picked by selector. Selector 0 takes a ToggleTarget and
 * enables it only when flag is false and the captured ValueSupplier yields true. Any other
 * selector sets up semantics for the captured SliderState. When flag is false the node is marked
 * disabled. In every case a set-progress accessibility action is installed that runs a
 * TaskRunnerCallback over the slider state.
 */
package unnamed;

import androidx.compose.material3.SliderState;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DispatchAction extends Lambda implements Function1 {
    public final int selector;
    public final boolean flag;
    public final Object captured;

    public DispatchAction(int i, Object obj, boolean z) {
        super(1);
        this.selector = i;
        this.flag = z;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                boolean z = this.flag;
                ToggleTarget toggleTarget = (ToggleTarget) obj;
                toggleTarget.setEnabled(!z && ((Boolean) ((ValueSupplier) this.captured).get2()).booleanValue());
                return Unit.INSTANCE;
            default:
                SemanticsPropertyReceiver scopeReceiver = (SemanticsPropertyReceiver) obj;
                if (!this.flag) {
                    SemanticsPropertiesKt.disabled(scopeReceiver);
                }
                TaskRunnerCallback taskRunnerCallback = new TaskRunnerCallback((SliderState) this.captured, 1);
                scopeReceiver.set(SemanticsActions.INSTANCE.getSetProgress(), new AccessibilityAction(null, taskRunnerCallback));
                return Unit.INSTANCE;
        }
    }
}
