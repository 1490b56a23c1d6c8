package unnamed;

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

    /**
     * Publishes start or end handle info, anchored left or right, into the receiver under
     * SELECTION_HANDLE_INFO.
     */
    @Override
    public final Object invoke(Object obj) {
        ScopeReceiver scopeReceiver = (ScopeReceiver) obj;
        // The clock is read on every invoke, so each call packs the current value.
        long offset = this.clock.now();
        ActionDispatcher actionDispatcher = SelectionHandles.SELECTION_HANDLE_INFO;
        // the last argument is false when the packed value equals the "unspecified" marker
        TextLayoutResult textLayoutResult = new TextLayoutResult(this.isStart ? SelectionHandleType.SelectionStart : SelectionHandleType.SelectionEnd, offset, this.isLeft ? HandleAnchor.Left : HandleAnchor.Right, (offset & 9223372034707292159L) != 9205357640488583168L);
        scopeReceiver.set(actionDispatcher, textLayoutResult);
        return Unit.INSTANCE;
    }
}
