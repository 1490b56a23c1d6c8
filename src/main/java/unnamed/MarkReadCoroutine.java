/*
 * Runs a one-shot coroutine that marks a chat as read. For the captured chatId it updates the view
 * model's message manager, notification manager and private chat manager, in that order. An
 * exception from these calls is caught and logged with its message, so the body then completes
 * with Unit instead of failing.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MarkReadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final String chatId;

    public MarkReadCoroutine(ChatViewModel chatViewModel, String string, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatViewModel;
        this.chatId = string;
    }

    @Override
    public final Continuation create(java.lang.Object object, Continuation continuation) {
        return new MarkReadCoroutine(this.viewModel, this.chatId, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object object, java.lang.Object object2) {
        // invoke creates a fresh copy and runs its body to completion right away, returning Unit
        // without suspending.
        MarkReadCoroutine coroutine = (MarkReadCoroutine)this.create((CoroutineScope)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object object) {
        String string = this.chatId;
        ChatViewModel chatViewModel = this.viewModel;
        CoroutineSingletons finished = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any work is done.
        kotlin.ResultKt.throwOnFailure(object);
        try {
            // An exception here skips the remaining calls, so notifications and the private chat
            // state can be left unchanged.
            chatViewModel.messageManager.markChatRead(string);
            chatViewModel.notificationManager.clearForChat(string);
            chatViewModel.privateChatManager.markChatRead(string, chatViewModel.meshService);
        }
        catch (Exception exception) {
            Logger.log("Failed to mark viewed chat as read on resume: ", exception.getMessage(), "msg");
        }
        return Unit.INSTANCE;
    }
}
