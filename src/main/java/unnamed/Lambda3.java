package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A three-argument lambda: a scoped composable body invoked with its receiver, the composer and
 * the changed flags.
 */
public interface Lambda3 extends Function3 {
}
