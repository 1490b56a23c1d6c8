/*
 * Rebuilds one of twelve composable calls from stored arguments when invoked with a Composer and
 * an Integer. switchIndex picks the target. invoke casts arg1 and arg2 to the types that target
 * expects, then passes the composer and the result of BitMask.changedFlags applied to flags with
 * bit 0 forced on. The Integer is only dereferenced and never read, so a null there throws. Any
 * switchIndex outside 0 to 10 falls to the default branch, which renders WindowUtils.HintText.
 * Every branch returns Unit.INSTANCE once its target returns.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.ui.ChatViewModel;

import java.text.SimpleDateFormat;
import java.util.List;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ComposeBinder implements Function2 {
    /**
     * Chooses the branch in invoke: 0 to 10 each have their own case, and every other value takes
     * the HintText branch.
     */
    public final int switchIndex;
    /**
     * The required type depends on the branch, for example ItemSource for 1, ActionSpec for 8 and
     * String for the default. A mismatched type fails with ClassCastException only when invoke
     * runs.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Bit 0 is always OR-ed in before changedFlags. For example, a stored 6 is passed as 7 and a
     * stored 7 stays 7.
     */
    public final int flags;

    /**
     * Watch the order here: the first parameter lands in arg2 and the ValueSupplier in arg1.
     * Branches 2, 4 and 7 read them that way, passing arg2 first and a ValueSupplier from arg1.
     */
    public ComposeBinder(Object arg2, ValueSupplier function0, int index, int switchIndex) {
        this.switchIndex = switchIndex;
        this.arg2 = arg2;
        this.arg1 = function0;
        this.flags = index;
    }

    /**
     * Stores the arguments in the order given, with index becoming flags and switchIndex choosing
     * the branch.
     */
    public ComposeBinder(int index, int switchIndex, Object arg1, Object arg2) {
        this.switchIndex = switchIndex;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = index;
    }


    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer composerImpl = (Composer) composer;
        Integer changed = (Integer) integer;
        switch (this.switchIndex) {
            case 0: {
                changed.intValue();
                int n5 = BitMask.changedFlags(this.flags | 0x1);
                ByteArrays.pairContent((ValueSupplier) this.arg1, (ValueSupplier) this.arg2, composerImpl, n5);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.getClass();
                int n6 = BitMask.changedFlags(this.flags | 0x1);
                ByteArrays.listContent((ItemSource) this.arg1, (List) this.arg2, composerImpl, n6);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int n7 = BitMask.changedFlags(this.flags | 0x1);
                // Argument order is swapped relative to most branches, with arg2 going first as
                // the Multiplayer.
                AttachmentComposables.sessionContent((Multiplayer) this.arg2, (ValueSupplier) this.arg1, composerImpl, n7);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int i = BitMask.changedFlags(this.flags | 0x1);
                PeerPanel.content((ValueSupplier) this.arg1, (Modifier) this.arg2, composerImpl, i);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int n8 = BitMask.changedFlags(this.flags | 0x1);
                // The ChatViewModel comes from arg2 and the ValueSupplier from arg1, the same swap
                // as branch 2.
                MathUtils.chatContent((ChatViewModel) this.arg2, (ValueSupplier) this.arg1, composerImpl, n8);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int n4 = BitMask.changedFlags(this.flags | 0x1);
                MathUtils.bottomSheetContent((ValueSupplier) this.arg1, (BottomSheetState) this.arg2, composerImpl, n4);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                NoghtehaMessage noghtehaMessage = (NoghtehaMessage) this.arg1;
                SimpleDateFormat simpleDateFormat = (SimpleDateFormat) this.arg2;
                int n2 = BitMask.changedFlags(this.flags | 0x1);
                MessageComposablesKt.SystemMessageBubble(noghtehaMessage, simpleDateFormat, composerImpl, n2);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.getClass();
                int n3 = BitMask.changedFlags(this.flags | 0x1);
                // The Exception is read from arg2, so the constructor that stores its first
                // parameter in arg2 fits this branch.
                AppHelpers.LoadErrorContent((Exception) this.arg2, (ValueSupplier) this.arg1, composerImpl, n3);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.getClass();
                int i2 = BitMask.changedFlags(this.flags | 0x1);
                ComposableLambdaImpl actionHandle = (ComposableLambdaImpl) this.arg2;
                BitMask.actionContent((ActionSpec) this.arg1, actionHandle, composerImpl, i2);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int n9 = BitMask.changedFlags(this.flags | 0x1);
                DpValue.sectionContent((SectionModel) this.arg1, (AppTheme) this.arg2, composerImpl, n9);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.getClass();
                int n10 = BitMask.changedFlags(this.flags | 0x1);
                SpacerComposable.menuContent((MenuModel) this.arg1, (LifecycleEvent) this.arg2, composerImpl, n10);
                return Unit.INSTANCE;
            }
            // Reached for any switchIndex above 10 or below 0. Both arguments must be Strings.
            default: {
                changed.intValue();
                int n11 = BitMask.changedFlags(this.flags | 0x1);
                WindowUtils.HintText((String) this.arg1, (String) this.arg2, composerImpl, n11);
                return Unit.INSTANCE;
            }
        }
    }
}
