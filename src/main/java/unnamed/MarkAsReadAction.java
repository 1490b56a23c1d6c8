/*
 * A coroutine body that marks one message from a peer as read. It ends without effect when the
 * message id is already in the owner's readIds, or when MessageHeader.shouldMarkRead returns
 * false. Otherwise it records a DeliveryStatus.Read for that id, stamped with the current time,
 * through the owner's repository. create builds a fresh instance with the same owner, message and
 * peer for each run, and invoke runs that copy.
 */
package unnamed;

import com.torrara.noghteha.model.DeliveryStatus;

import java.util.Date;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MarkAsReadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageHeader owner;
    public final String messageId;
    public final String peerId;

    public MarkAsReadAction(MessageHeader owner, String messageId, String peerId, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.messageId = messageId;
        this.peerId = peerId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String messageId = this.messageId;
        String peerId = this.peerId;
        return new MarkAsReadAction(owner, messageId, peerId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is created for each call and run with Unit as the resumed result; its
        // return value is passed back unchanged.
        return ((MarkAsReadAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the failure held in result before any state is read.
        CoreUtils.throwOnFailure(result);
        MessageHeader owner = this.owner;
        MessageIdSet readIds = owner.readIds;
        String messageId = this.messageId;
        boolean alreadyRead = readIds.contains(messageId);
        Unit unit = Unit.INSTANCE;
        if (alreadyRead) {
            return unit;
        }
        String peerId = this.peerId;
        // Both checks run before any update, so a message id already marked as read is never
        // written again.
        if (!MessageHeader.shouldMarkRead(owner, peerId, messageId)) {
            return unit;
        }
        // The Date is taken when the update is made.
        owner.repository.updateStatus(peerId, new DeliveryStatus.Read(messageId, new Date()));
        return unit;
    }
}
