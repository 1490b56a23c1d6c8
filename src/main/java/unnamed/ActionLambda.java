/*
 * Packs the arguments for one of four composable calls into a Function2, so a composer can call it
 * again with a composer and an Integer. The constructor used fixes kind: the NoghtehaMessage
 * constructor sets 1, the String constructor sets 3, and the general constructor takes kind from
 * its last argument. invoke casts the stored Object fields back by kind. It then forwards them,
 * with the composer and a value derived from tag, to hT.b, ComposeContent.l, SpacerComposable.c or
 * NotesComposables.k.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.torrara.noghteha.model.NoghtehaMessage;
import androidx.compose.ui.Modifier;
import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ActionLambda implements Function2 {
    /**
     * Picks the branch in invoke; any value other than 0, 1 or 2 takes the NotesComposables
     * branch.
     */
    public final int kind;
    public final Object message;
    public final boolean flag;
    public final Object target;
    public final Object callback;
    public final int tag;

    /**
     * Fixes kind 1. message, target and callback hold the NoghtehaMessage, co and jF that the
     * kind-1 branch casts them back to.
     */
    public ActionLambda(NoghtehaMessage noghtehaMessage, boolean z, co appTheme, jF holder, int tag) {
        this.kind = 1;
        this.message = noghtehaMessage;
        this.flag = z;
        this.target = appTheme;
        this.callback = holder;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Integer argument is only cast-checked, and its value is not used. A
                // non-Integer throws ClassCastException before any call.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // tag | 1 sets bit 0, so tag 4 and tag 5 both reach sZ.tag as 5. Its result goes
                // on as the last argument of the call.
                int changed = sZ.tag(this.tag | 1);
                Function0 onAction = (Function0) this.target;
                Modifier modifier = (Modifier) this.callback;
                hT.b(this.flag, (Function0) this.message, onAction, modifier, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = sZ.tag(this.tag | 1);
                ComposeContent.l((NoghtehaMessage) this.message, this.flag, (co) this.target, (jF) this.callback, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = sZ.tag(this.tag | 1);
                ChatViewModel target = (ChatViewModel) this.target;
                Modifier modifier2 = (Modifier) this.callback;
                SpacerComposable.c(this.flag, (Function0) this.message, target, modifier2, composer3, changed3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed4 = sZ.tag(this.tag | 1);
                // The String constructor keeps the text in target and the Function1 in callback,
                // so this call reorders them back.
                NotesComposables.k((String) this.target, (Function1) this.callback, this.flag, (Function0) this.message, composer4, changed4);
                return Unit.INSTANCE;
        }
    }

    /**
     * The caller picks kind. Here message holds a Function0, and target is a Function0 for kind 0 or a
     * ChatViewModel for kind 2.
     */
    public ActionLambda(boolean z, Function0 valueSupplier, Object obj, Modifier modifierChain, int tag, int i) {
        this.kind = i;
        this.flag = z;
        this.message = valueSupplier;
        this.target = obj;
        this.callback = modifierChain;
        this.tag = tag;
    }

    /**
     * Fixes kind 3, which invoke handles in its default branch.
     */
    public ActionLambda(String str, Function1 function1, boolean z, Function0 valueSupplier, int tag) {
        this.kind = 3;
        this.target = str;
        this.callback = function1;
        this.flag = z;
        this.message = valueSupplier;
        this.tag = tag;
    }
}
