/*
 * Holds every argument of one message composable call so that Compose can run it again with a new
 * Composer. variant chooses the target: 0 calls Coroutines.messageContent, and any other value
 * calls Coroutines.messageCard, each with the same stored arguments. Both paths ignore the value
 * of the int argument and rebuild the two change-flag masks with BitMask.updateChangedFlags,
 * setting the lowest bit of the first mask.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaMessage;

import java.text.SimpleDateFormat;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SyncTaskAction implements Function2 {
    public final int variant;
    public final NoghtehaMessage message;
    public final MessageUiState state;
    public final String firstText;
    public final String secondText;
    public final NoghtehaMessage firstRelated;
    public final NoghtehaMessage secondRelated;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final Function1 thirdAction;
    public final Function3 content;
    public final SimpleDateFormat dateFormat;
    public final int changed;
    public final int changed1;

    /**
     * The final three ints map to changed, changed1 and variant in that order. variant is the last
     * constructor argument but the first field assigned.
     */
    public SyncTaskAction(NoghtehaMessage noghtehaMessage, MessageUiState uiState, String str, String str2, NoghtehaMessage noghtehaMessage2, NoghtehaMessage noghtehaMessage3, Function1 function1, Function1 function12, Function1 function13, Function3 function3, SimpleDateFormat simpleDateFormat, int type, int length, int type2) {
        this.variant = type2;
        this.message = noghtehaMessage;
        this.state = uiState;
        this.firstText = str;
        this.secondText = str2;
        this.firstRelated = noghtehaMessage2;
        this.secondRelated = noghtehaMessage3;
        this.firstAction = function1;
        this.secondAction = function12;
        this.thirdAction = function13;
        this.content = function3;
        this.dateFormat = simpleDateFormat;
        this.changed = type;
        this.changed1 = length;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            // The second argument's value is unused, but the cast still throws if it is null or
            // not an Integer.
            case 0:
                ((Integer) obj2).getClass();
                // Or-ing 1 sets the lowest bit of the first mask, so changed 6 becomes 7 before
                // the update. changed1 is updated as it stands.
                int tag = BitMask.updateChangedFlags(this.changed | 1);
                int tag2 = BitMask.updateChangedFlags(this.changed1);
                NoghtehaMessage noghtehaMessage = this.message;
                // Arguments keep the constructor's order and are followed by the Composer and the
                // two updated masks.
                Coroutines.messageContent(noghtehaMessage, this.state, this.firstText, this.secondText, this.firstRelated, this.secondRelated, this.firstAction, this.secondAction, this.thirdAction, this.content, this.dateFormat, composer, tag, tag2);
                return Unit.INSTANCE;
            // Every variant other than 0 lands here, not just 1.
            default:
                ((Integer) obj2).getClass();
                int tag3 = BitMask.updateChangedFlags(this.changed | 1);
                int tag4 = BitMask.updateChangedFlags(this.changed1);
                NoghtehaMessage noghtehaMessage2 = this.message;
                Coroutines.messageCard(noghtehaMessage2, this.state, this.firstText, this.secondText, this.firstRelated, this.secondRelated, this.firstAction, this.secondAction, this.thirdAction, this.content, this.dateFormat, composer, tag3, tag4);
                return Unit.INSTANCE;
        }
    }
}
