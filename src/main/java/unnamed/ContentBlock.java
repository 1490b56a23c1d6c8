package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A block of composable content, invoked with the composer and the changed flags
 * (RecomposeLambda's default kind runs it as a Function2).
 */
public interface ContentBlock extends Function2 {
}
