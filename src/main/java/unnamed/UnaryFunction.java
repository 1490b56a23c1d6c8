package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function under the name the compiled-shape lambdas implement (a coroutine body
 * of SaveMessageContinuation's kind takes its completion; Lambda subclasses take their value).
 */
@SuppressWarnings("rawtypes")
public interface UnaryFunction extends Function1 {
}
