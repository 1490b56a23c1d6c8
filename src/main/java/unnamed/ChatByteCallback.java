/*
 * Wraps a chat view model and a target id as a one-argument function over a byte array, where kind
 * picks the route: kind 0 passes the bytes to deliverBytes, kind 1 to forwardBytes, and every
 * other kind hands them to the mesh service's sendData and yields Unit.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatByteCallback implements Function1
{
    public final int kind;
    public final ChatViewModel chatViewModel;
    public final String targetId;

    public ChatByteCallback(ChatViewModel chatViewModel, String str, int i)
    {
        this.kind = i;
        this.chatViewModel = chatViewModel;
        this.targetId = str;
    }

    @Override
    public final Object invoke(Object obj)
    {
        String targetId = this.targetId;
        ChatViewModel chatViewModel = this.chatViewModel;
        byte[] bytes = (byte[]) obj;
        // Kind is fixed at construction, so one instance always takes the same branch; for example
        // kind 2 and kind -1 both reach the default send.
        switch (this.kind)
        {
            case 0:
                ChatViewModel cvm = chatViewModel;
                String target = targetId;
                byte[] data = bytes;
                return ChatViewModel.deliverBytes(cvm, target, data);
            case 1:
            {
                return ChatViewModel.forwardBytes(chatViewModel, targetId, bytes);
            }
            default:
                String targetId2 = targetId;
                byte[] data2 = bytes;
                chatViewModel.meshService.sendData(data2, targetId2);
                return Unit.INSTANCE;
        }
    }
}
