package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A two-argument function under the name the compiled-shape coroutine bodies implement (their
 * receiver or value, then their completion).
 */
@SuppressWarnings("rawtypes")
public interface BinaryFunction extends Function2 {
}
