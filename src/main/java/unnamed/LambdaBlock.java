/*
 * Three-argument callback with four bodies chosen by kind. Kind 0 hands a value to
 * StringResources.deliverUndelivered, kind 1 routes an outgoing chat message, kind 2 repeats that
 * routing, and any other kind releases a MutexLock for a waiter. first and second hold different
 * objects per kind, and every body returns Unit.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;

import java.util.List;
import kotlin.Unit;

public final class LambdaBlock implements ThreeArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public LambdaBlock(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                Throwable th = (Throwable) arg0;
                ExecutionContext executionContext = (ExecutionContext) arg2;
                // Of the arguments only the execution context is used; first is passed as the
                // function and second as its value.
                StringResources.deliverUndelivered((OneArgFunction) this.first, this.second, executionContext);
                return Unit.INSTANCE;
            }
            case 1: {
                String content = (String) arg0;
                List mentions = (List) arg1;
                String channel = (String) arg2;
                ChatTarget target = (ChatTarget) this.first;
                boolean isGeohash = target instanceof GeohashTarget;
                ChatViewModel chatViewModel = (ChatViewModel) this.second;
                // Routing order: a geohash target comes first, then a channel with a stored key
                // gets encryption, then no channel or an open channel goes over the mesh. A
                // password-protected channel without a key only triggers a password request, so
                // for example channel #a with no key but a password sends nothing.
                if (isGeohash) {
                    chatViewModel.getGeohashViewModel().sendGeohashMessage(content, ((GeohashTarget) target).geohash, chatViewModel.meshService.getPeerId(), chatViewModel.chatState.getNickname());
                } else if (channel != null && chatViewModel.channelManager.hasChannelKey(channel)) {
                    chatViewModel.channelManager.sendEncryptedChannelMessage(content, mentions, channel, chatViewModel.chatState.getNickname(), chatViewModel.meshService.getPeerId(), new ChatByteCallback(chatViewModel, channel, 2), new IndexedCallback(8));
                } else if (channel == null || !chatViewModel.channelManager.isPasswordProtected(channel)) {
                    chatViewModel.meshService.sendMessage(content, mentions, channel);
                } else {
                    chatViewModel.channelManager.requestChannelPassword(channel);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String content2 = (String) arg0;
                List mentions2 = (List) arg1;
                String channel2 = (String) arg2;
                ChatTarget target2 = (ChatTarget) this.first;
                // MessagingViewModel is ChatViewModel: the same routing as kind 1.
                return new LambdaBlock(1, target2, this.second).invoke(content2, mentions2, channel2);
            }
            default: {
                Throwable th2 = (Throwable) arg0;
                Unit unit = (Unit) arg1;
                ExecutionContext executionContext2 = (ExecutionContext) arg2;
                // The waiter's owner is written into the lock through OWNER_UPDATER before unlock
                // is called with that same owner.
                MutexLock.OWNER_UPDATER.set((MutexLock) this.first, ((LockWaiter) this.second).owner);
                ((MutexLock) this.first).unlock(((LockWaiter) this.second).owner);
                return Unit.INSTANCE;
            }
        }
    }
}
