/*
 * Packs three different composable calls into one two-argument function. Each constructor fixes
 * kind (0, 1 or 2) and stores its arguments in shared fields, and invoke casts them back and
 * forwards them together with the Composer. The int second argument is unboxed and ignored.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableLambda2 extends Lambda implements Function2 {
    /**
     * Chooses the branch in invoke and is set by the constructor; the same field can carry a
     * different type for each kind, for example owner is a ValueSupplier for 0 and a ContentTarget
     * for 1.
     */
    public final int kind;
    public final Object owner;
    public final Object data;
    public final int changedBits;
    public final Object params;
    public final int changedFlags;

    public ComposableLambda2(ValueSupplier valueSupplier, ContentSpec contentSpec, ComposableLambdaImpl actionHandle, int i, int i2) {
        super(2);
        this.kind = 0;
        this.owner = valueSupplier;
        this.data = contentSpec;
        this.params = actionHandle;
        this.changedBits = i;
        this.changedFlags = i2;
    }

    public ComposableLambda2(Object obj, int i, ContentStyle contentStyle, ComposableLambdaImpl actionHandle, int i2) {
        super(2);
        this.kind = 2;
        this.owner = obj;
        this.changedBits = i;
        this.data = contentStyle;
        this.params = actionHandle;
        this.changedFlags = i2;
    }

    public ComposableLambda2(ContentTarget contentTarget, Object data, int j, Object params, int and) {
        super(2);
        this.kind = 1;
        this.owner = contentTarget;
        this.data = data;
        this.changedBits = j;
        this.params = params;
        this.changedFlags = and;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object paramsArg = this.params;
        Object ownerArg = this.owner;
        Object dataArg = this.data;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // For kind 0, changedBits is the value that goes through updateChangedFlags with
                // its lowest bit set, while changedFlags is passed on unchanged; kinds 1 and 2
                // swap these roles.
                int changed = BitMask.updateChangedFlags(this.changedBits | 1);
                ColorMath.render((ValueSupplier) ownerArg, (ContentSpec) dataArg, (ComposableLambdaImpl) paramsArg, composer, changed, this.changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = BitMask.updateChangedFlags(this.changedFlags | 1);
                // Here changedBits is forwarded unchanged as a plain int argument.
                MiscUtils.renderItem((ContentTarget) ownerArg, dataArg, this.changedBits, paramsArg, composer2, changed2);
                return Unit.INSTANCE;
            // Reached for kind 2, the only other value a constructor sets.
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = BitMask.updateChangedFlags(this.changedFlags | 1);
                bX.render(this.owner, this.changedBits, (ContentStyle) dataArg, (ComposableLambdaImpl) paramsArg, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
