package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Composable content invoked with the composer and the changed flags (DualModeLambda keeps it and
 * hands it on as a ContentBlock).
 */
public interface ComposableContent extends Function2 {
}
