/*
 * Holds four static composable lambdas. Each is created once when the class loads, from a fixed
 * integer key, false as the tracking flag, and a content block taken from RunKey or ScreenLambda,
 * so every caller gets the same four instances.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class Actions {

    public static final ComposableLambdaImpl RUN_ACTION = new ComposableLambdaImpl(
            -355604889,
            false,
            RunKey.runContent
    );

    public static final ComposableLambdaImpl INIT_ACTION = new ComposableLambdaImpl(
            1402022249,
            false,
            RunKey.initContent
    );

    public static final ComposableLambdaImpl PROCESS_ACTION = new ComposableLambdaImpl(
            1245937006,
            false,
            ScreenLambda.SAVE_EXTERNAL_WARNING_TITLE
    );

    public static final ComposableLambdaImpl OBSERVE_ACTION = new ComposableLambdaImpl(
            -22733073,
            false,
            ScreenLambda.SAVE_EXTERNAL_WARNING_MESSAGE
    );
}
