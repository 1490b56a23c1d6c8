package unnamed;

public abstract class ConfigHolder {
    public static final ActionHandle action;

    static {
        ScreenLambda attachmentIcon = ScreenLambda.attachmentIcon;
        // Built once when the class loads and shared through action.
        action = new ActionHandle(-1792026765, attachmentIcon, false);
    }

}
