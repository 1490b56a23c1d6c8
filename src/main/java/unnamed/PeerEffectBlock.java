/*
 * A coroutine body that, when the coroutine framework runs it, hands the captured peer ID to the
 * chat view model's startPrivateChat. The create, invoke and invokeSuspend methods chain together
 * so that each start runs once, on a fresh copy.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * LaunchedEffect block of the private_chat route: opens the private chat with the (sanitized)
 * peer id of the route.
 */
public final class PeerEffectBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final String peerId;

    public PeerEffectBlock(ChatViewModel viewModel, String peerId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.peerId = peerId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured view model and peer ID into a new instance bound to this
        // continuation.
        return new PeerEffectBlock(this.viewModel, this.peerId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds that copy and runs its body at once, so runs never share continuation state.
        return ((PeerEffectBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before any chat is opened.
        ResultKt.throwOnFailure(obj);
        this.viewModel.startPrivateChat(this.peerId);
        return Unit.INSTANCE;
    }
}
