package unnamed;

/**
 * What the keep-running card (MessageContentComposable kind 0) says and opens: its description
 * and the system settings screen its button starts (ContextCallback kind 0).
 */
public final class KeepRunningInfo {
    public final int descriptionRes;
    public final String settingsAction;

    public KeepRunningInfo(int descriptionRes, String settingsAction) {
        this.descriptionRes = descriptionRes;
        this.settingsAction = settingsAction;
    }
}
