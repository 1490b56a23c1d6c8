/*
 * Holds one composable lambda, built once at class load, that wraps the PICK_FILE_ICON screen
 * lambda.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ConfigHolder {
    public static final ComposableLambdaImpl action;

    static {
        ScreenLambda attachmentIcon = ScreenLambda.PICK_FILE_ICON;
        action = new ComposableLambdaImpl(-1792026765, false, attachmentIcon);
    }

}
