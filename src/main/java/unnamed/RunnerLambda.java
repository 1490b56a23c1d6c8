/*
 * Captures a set of text-rendering arguments so they can be passed to TextComposable.render later
 * as a two-argument Compose lambda. invoke receives the Composer and an integer, reads the integer
 * without using it, copies every captured field into a local, derives two integers through
 * BitMask.tag, and calls render with the composer placed after context and before the derived
 * values. The values are positional: render receives them in constructor order, so that order, not
 * the field names, decides what each one means.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

public final class RunnerLambda extends Lambda implements Function2 {
    public final String name;
    public final Modifier config;
    public final long intervalMillis;
    public final long timeoutMillis;
    public final FontStyle listener;
    public final FontWeight scope;
    public final FontFamily policy;
    public final long deadlineMillis;
    public final TextDecoration spec;
    public final TextAlign strategy;
    public final long retryDelayMillis;
    public final int retryCount;
    public final boolean enabled;
    public final int priority;
    public final int limit;
    public final Function1 handler;
    public final TextStyle context;
    public final int mask;
    public final int tagSeed;
    public final int batchSize;

    /**
     * Stores each argument in the field at the same position without checking or transforming it.
     */
    public RunnerLambda(final String name, final Modifier config, final long intervalMillis, final long timeoutMillis, final FontStyle listener, final FontWeight scope, final FontFamily policy, final long deadlineMillis, final TextDecoration spec, final TextAlign strategy, final long retryDelayMillis, final int retryCount, final boolean enabled, final int priority, final int limit, final Function1 handler, final TextStyle context, final int mask, final int tagSeed, final int batchSize) {
        // The arity 2 passed to Lambda matches the Function2 contract.
        super(2);
        this.name = name;
        this.config = config;
        this.intervalMillis = intervalMillis;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
        this.scope = scope;
        this.policy = policy;
        this.deadlineMillis = deadlineMillis;
        this.spec = spec;
        this.strategy = strategy;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = retryCount;
        this.enabled = enabled;
        this.priority = priority;
        this.limit = limit;
        this.handler = handler;
        this.context = context;
        this.mask = mask;
        this.tagSeed = tagSeed;
        this.batchSize = batchSize;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a Composer, or this cast throws ClassCastException.
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final String name = this.name;
        final Modifier config = this.config;
        final long intervalMillis = this.intervalMillis;
        final long timeoutMillis = this.timeoutMillis;
        final FontStyle listener = this.listener;
        final FontWeight scope = this.scope;
        final FontFamily policy = this.policy;
        final long deadlineMillis = this.deadlineMillis;
        final TextDecoration spec = this.spec;
        final TextAlign strategy = this.strategy;
        final long retryDelayMillis = this.retryDelayMillis;
        final int retryCount = this.retryCount;
        final boolean enabled = this.enabled;
        final int priority = this.priority;
        final int limit = this.limit;
        final Function1 handler = this.handler;
        final TextStyle context = this.context;
        // Bit 0 is forced on before tagging, so a stored mask of 6 is passed to BitMask.tag as 7.
        final int mask = BitMask.tag(this.mask | 0x1);
        // tagSeed is tagged as stored, with no bit forced.
        final int tag = BitMask.tag(this.tagSeed);
        final int batchSize = this.batchSize;
        // The argument order must follow render's parameter list exactly; swapping two values of
        // the same type, such as the long timings or the int limits, would still compile but
        // change behaviour.
        TextComposable.render(name, config, intervalMillis, timeoutMillis, listener, scope, policy, deadlineMillis, spec, strategy, retryDelayMillis, retryCount, enabled, priority, limit, handler, context, composer, mask, tag, batchSize);
        // Returns Unit because the Kotlin lambda type this implements yields no value.
        return Unit.INSTANCE;
    }
}
