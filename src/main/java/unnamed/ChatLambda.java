/*
 * Turns three captured objects into a two-argument callback, with kind choosing one of three
 * actions. Kind 0 forwards a message through a ChatViewModel and then runs a follow-up. Kind 1
 * stores file bytes and a name into MutableState holders and sets a third to TRUE. Any other kind
 * launches a PredictiveBackCancelStep in a CoroutineScope. first, second and third must have the
 * types the chosen kind casts them to, or invoke throws ClassCastException.
 */
package unnamed;

import androidx.compose.animation.core.SeekableTransitionState;
import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.functions.Function0;
import com.torrara.noghteha.model.NoghtehaMessage;
import androidx.compose.runtime.MutableState;
import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind comes last; the three objects are stored in order as first, second and third.
     */
    public ChatLambda(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ForwardTarget destination = (ForwardTarget) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                // Kind 0 calls third.invoke() only after forwardMessage returns; an exception there
                // skips it.
                hT.s(destination, "destination");
                ((ChatViewModel) this.first).forwardMessage((NoghtehaMessage) this.second, destination, booleanValue);
                ((Function0) this.third).invoke();
                return Unit.INSTANCE;
            // The content is set before the name, and both before the flag, so code reading the
            // flag on this thread finds both values already in place.
            case 1:
                byte[] bArr = (byte[]) obj;
                String str = (String) obj2;
                hT.s(bArr, "content");
                hT.s(str, "fileName");
                ((MutableState) this.first).setValue(bArr);
                ((MutableState) this.second).setValue(str);
                ((MutableState) this.third).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Any kind but 0 or 1 ends here. The first Float goes to the step, and the second is
            // only cast-checked.
            default:
                float floatValue = (Float) obj;
                ((Float) obj2).getClass();
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                SeekableTransitionState animatableHolder = (SeekableTransitionState) this.second;
                PredictiveBackCancelStep animationAction = new PredictiveBackCancelStep(floatValue, animatableHolder, (NavBackStackEntry) this.third, null);
                // The scope and the new step are handed to IU.buf, and its return value is
                // discarded, so Unit comes back at once.
                IU.buf(coroutineScope, null, null, animationAction, 3);
                return Unit.INSTANCE;
        }
    }
}
