/*
 * Restart lambda for three composables: each branch reruns its composable with the captured object
 * cast for that variant, the captured flag and the captured changed bits. The integer argument is
 * only unboxed. The flags actually passed are the captured ones with bit 0 set, run through
 * LittleEndianReader.tag.
 */
package unnamed;

import com.torrara.noghteha.model.DeliveryStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;

/**
 * One lambda type shared by three composables and selected by variant. 0 renders a DeliveryStatus,
 * 1 renders a String, and any other value calls ReusableContentHost with captured content.
 */
public final class TagDispatchLambda implements Function2 {
    /**
     * Fixed at construction: the four-argument constructor takes it last, the three-argument one
     * sets 2.
     */
    public final int variant;
    /**
     * DeliveryStatus for variant 0, String for 1 and a composable Function2 otherwise; a
     * mismatched type fails the cast in invoke.
     */
    public final Object this_setTagIfAbsent;
    /**
     * Passed as the boolean to deliveryStatusIcon and forwardedHeader, and as the first argument
     * to ReusableContentHost.
     */
    public final boolean $completion;
    public final int changed$dispatchingAdapter$iv;

    /**
     * Argument order differs from field order: object, flag, changed bits, then variant.
     */
    public TagDispatchLambda(Object obj, boolean z, int i, int i2) {
        this.variant = i2;
        this.this_setTagIfAbsent = obj;
        this.$completion = z;
        this.changed$dispatchingAdapter$iv = i;
    }

    @Override
    public final Object invoke(Object object, Object i2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) object;
                ((Number) i2).intValue();
                int i = LittleEndianReader.tag(this.changed$dispatchingAdapter$iv | 1);
                MessageStatusUi.deliveryStatusIcon((DeliveryStatus) this.this_setTagIfAbsent, this.$completion, composer, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) object;
                ((Number) i2).intValue();
                int i2_ = LittleEndianReader.tag(this.changed$dispatchingAdapter$iv | 1);
                MessageStatusUi.forwardedHeader((String) this.this_setTagIfAbsent, this.$completion, composer2, i2_);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) object;
                ((Number) i2).intValue();
                int $dirty2 = LittleEndianReader.tag(this.changed$dispatchingAdapter$iv | 1);
                ComposablesKt.ReusableContentHost(this.$completion, (Function2) this.this_setTagIfAbsent, composer3, $dirty2);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always selects variant 2, so the captured object must be a composable Function2.
     */
    public TagDispatchLambda(boolean z, Function2 function2, int i) {
        this.variant = 2;
        this.$completion = z;
        this.this_setTagIfAbsent = function2;
        this.changed$dispatchingAdapter$iv = i;
    }
}
