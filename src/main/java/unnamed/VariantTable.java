/*
 * Four shared composable lambdas built once at class load. Each pairs a distinct integer key with
 * its matching RunKey body and passes false as the tracking flag, so callers reuse the same
 * instances.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class VariantTable {

    public static final ComposableLambdaImpl VARIANT_Q = new ComposableLambdaImpl(-1623325562, false, RunKey.VARIANT_Q);

    public static final ComposableLambdaImpl VARIANT_S = new ComposableLambdaImpl(337234440, false, RunKey.VARIANT_S);

    public static final ComposableLambdaImpl VARIANT_R = new ComposableLambdaImpl(1153100149, false, RunKey.VARIANT_R);

    public static final ComposableLambdaImpl VARIANT_P = new ComposableLambdaImpl(-1153487499, false, RunKey.VARIANT_P);
}
