/*
 * A per-frame callback for a drag that moves state toward a target index. Each call turns the
 * drag's current position into an offset, passes only the part not yet applied to state.consume,
 * and records what was applied in the shared offsetRef. It releases the drag and clears the shared
 * flag when scrolling stops short or meets the lookahead stop condition. It throws
 * ResultCancellationException when RetryHelper2.isAtBound reports the index.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DragOffsetLambda extends Lambda implements Function1 {
    public final float velocity;
    public final ResultHolder errorHolder;
    public final BooleanHolder flag;
    public final int index;
    public final int lookahead;
    public final int maxDistance;
    public final boolean reverse;
    public final TimeoutAction state;
    public final float threshold;
    public final FloatHolder offsetRef;
    public final SerializableCounter counter;

    public DragOffsetLambda(TimeoutAction timeoutAction, int i, float f, FloatHolder floatHolder, BooleanHolder booleanHolder, boolean z, float f2, SerializableCounter serializableCounter, int i2, int i3, ResultHolder resultHolder) {
        super(1);
        this.state = timeoutAction;
        this.index = i;
        this.velocity = f;
        this.offsetRef = floatHolder;
        this.flag = booleanHolder;
        this.reverse = z;
        this.threshold = f2;
        this.counter = serializableCounter;
        this.maxDistance = i2;
        this.lookahead = i3;
        this.errorHolder = resultHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        DragState dragState = (DragState) obj;
        if (!RetryHelper2.isAtBound(this.state, this.index)) {
            // Positive velocity uses computeOffsetPositive, and zero or negative velocity uses
            // computeOffsetNegative.
            float floatValue = this.velocity > 0.0f ? MathUtils.computeOffsetPositive(((Number) dragState.position.getValue()).floatValue(), this.velocity) : MathUtils.computeOffsetNegative(((Number) dragState.position.getValue()).floatValue(), this.velocity);
            FloatHolder floatHolder = this.offsetRef;
            // offsetRef holds the total already consumed, so f is only the new part; e.g. a target
            // of 15 after 10 already applied gives f = 5.
            float f = floatValue - floatHolder.value;
            float consume = this.state.consume(f);
            if (!RetryHelper2.isAtBound(this.state, this.index) && !RetryHelper2.shouldStop(this.reverse, this.state, this.index, this.lookahead)) {
                // A partial consume, where consume differs from f, falls to the else branch, which
                // releases the drag, clears flag and returns early.
                if (f == consume) {
                    floatHolder.value += f;
                    if (this.reverse) {
                        // The drag is released once its position passes threshold in the direction
                        // of travel: above threshold when reverse, below -threshold otherwise.
                        if (((Number) dragState.position.getValue()).floatValue() > this.threshold) {
                            dragState.release();
                        }
                    } else if (((Number) dragState.position.getValue()).floatValue() < (-this.threshold)) {
                        dragState.release();
                    }
                    if (this.reverse) {
                        // From a count of 2 on, a target farther than maxDistance is brought
                        // closer by a jump; e.g. reverse with index 20, min 5 and maxDistance 10
                        // gives 15 > 10, so scrollTo(10, 0).
                        if (this.counter.count >= 2 && this.index - this.state.getMin() > this.maxDistance) {
                            this.state.scrollTo(this.index - this.maxDistance, 0);
                        }
                    } else if (this.counter.count >= 2 && this.state.getMax() - this.index > this.maxDistance) {
                        this.state.scrollTo(this.maxDistance + this.index, 0);
                    }
                } else {
                    dragState.release();
                    this.flag.value = false;
                    return Unit.INSTANCE;
                }
            }
        }
        // The stop check comes before the bound check, so a call meeting both scrolls to the
        // lookahead position instead of throwing.
        if (RetryHelper2.shouldStop(this.reverse, this.state, this.index, this.lookahead)) {
            this.state.scrollTo(this.index, this.lookahead);
            this.flag.value = false;
            dragState.release();
        } else if (RetryHelper2.isAtBound(this.state, this.index)) {
            throw new ResultCancellationException(this.state.resolve(this.index, 0), (ResultValue) this.errorHolder.value);
        }
        return Unit.INSTANCE;
    }
}
