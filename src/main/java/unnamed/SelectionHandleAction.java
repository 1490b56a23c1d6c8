/*
 * Sets the selection handle semantics property on a node. It reads a packed long from clock.now(),
 * chooses the start or end handle from isStart and the left or right anchor from isLeft, and
 * stores the resulting SelectionHandleInfo under SelectionHandles.SELECTION_HANDLE_INFO.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionHandleAction extends Lambda implements Function1 {
    public final Clock clock;
    public final boolean isStart;
    public final boolean isLeft;

    public SelectionHandleAction(Clock clock, boolean z, boolean z2) {
        super(1);
        this.clock = clock;
        this.isStart = z;
        this.isLeft = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver scopeReceiver = (SemanticsPropertyReceiver) obj;
        // The same long is passed as the offset and, after masking, feeds the check that decides
        // the last argument.
        long offset = this.clock.now();
        SemanticsPropertyKey actionDispatcher = SelectionHandles.SELECTION_HANDLE_INFO;
        // the last argument is false when the packed value equals the "unspecified" marker
        SelectionHandleInfo textLayoutResult = SelectionHandleInfos.create(this.isStart ? Handle.SelectionStart : Handle.SelectionEnd, offset, this.isLeft ? SelectionHandleAnchor.Left : SelectionHandleAnchor.Right, (offset & 9223372034707292159L) != 9205357640488583168L);
        // The property is written again on every invocation, so it always reflects the value read
        // at that moment.
        scopeReceiver.set(actionDispatcher, textLayoutResult);
        return Unit.INSTANCE;
    }
}
