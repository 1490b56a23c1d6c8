package unnamed;

/**
 * Each handle pairs a fixed integer key with its content and a false flag. All four keys are
 * distinct.
 */
public abstract class Actions {

    public static final ActionHandle RUN_ACTION = new ActionHandle(
            -355604889,
            RunKey.runContent,
            false
    );

    public static final ActionHandle INIT_ACTION = new ActionHandle(
            1402022249,
            RunKey.initContent,
            false
    );

    public static final ActionHandle PROCESS_ACTION = new ActionHandle(
            1245937006,
            ScreenLambda.saveExternalTitle,
            false
    );

    public static final ActionHandle OBSERVE_ACTION = new ActionHandle(
            -22733073,
            ScreenLambda.saveExternalMessage,
            false
    );
}
