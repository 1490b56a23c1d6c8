/*
 * Holds ten shared composable lambdas, each built once when the class loads from a fixed key and a
 * body object. Callers reuse these same instances instead of allocating new ones on each
 * composition.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {
    /**
     * The integer is the key each lambda's group is registered under, so changing it makes the
     * runtime treat the body as a different group.
     */
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(-912477954, false, LambdaBody.ONE);
    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(1281126135, false, LambdaBody.TWO);
    public static final ComposableLambdaImpl lambda3 = new ComposableLambdaImpl(1296220657, false, LambdaBody.THREE);
    public static final ComposableLambdaImpl lambda4 = new ComposableLambdaImpl(1520962695, false, LambdaBody.FOUR);
    public static final ComposableLambdaImpl lambda5 = new ComposableLambdaImpl(1326605945, false, LambdaBody.FIVE);
    public static final ComposableLambdaImpl lambda6 = new ComposableLambdaImpl(1073629457, false, LambdaBody.SIX);
    /**
     * Only this one and the next take their bodies from ScreenLambda; all the others use
     * LambdaBody.
     */
    public static final ComposableLambdaImpl lambda7 = new ComposableLambdaImpl(-448435661, false, ScreenLambda.CHANNEL_HEADER);
    public static final ComposableLambdaImpl lambda8 = new ComposableLambdaImpl(-1308330512, false, ScreenLambda.CHANNEL_ROW);
    public static final ComposableLambdaImpl lambda9 = new ComposableLambdaImpl(-1650179523, false, LambdaBody.SEVEN);
    public static final ComposableLambdaImpl lambda10 = new ComposableLambdaImpl(77713452, false, LambdaBody.EIGHT);
}
