package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument lambda: a screen body invoked with the composer and the changed flags.
 */
public interface Lambda2 extends Function2 {
}
