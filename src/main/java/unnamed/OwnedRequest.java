package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.selects.SelectInstance;

/**
 * The cancellation handler of a select-clause receive on a channel with an undelivered-element
 * callback (kotlinx BufferedChannel's onUndeliveredElementReceiveCancellationConstructor,
 * LambdaDispatcher kind 0): when the select is cancelled after it took the element, the element
 * goes to the channel's onUndeliveredElement; a closed-channel marker is not an element.
 */
public final class OwnedRequest implements Function1<Throwable, Unit> {
    public final Object element;
    public final BufferedChannel owner;
    public final SelectInstance select;

    public OwnedRequest(Object element, BufferedChannel owner, SelectInstance select) {
        this.element = element;
        this.owner = owner;
        this.select = select;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        if (this.element != BufferedChannelKt.getCHANNEL_CLOSED()) {
            // BufferedChannel.onUndeliveredElement and callUndeliveredElement are internal to
            // kotlinx-coroutines: reached through their JVM names.
            OnUndeliveredElementKt.callUndeliveredElement(this.owner.onUndeliveredElement, this.element, this.select.getContext());
        }
        return Unit.INSTANCE;
    }
}
