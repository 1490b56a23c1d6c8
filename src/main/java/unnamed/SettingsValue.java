package unnamed;

/**
 * One value of the settings being saved; SettingsSaveContinuation keeps two across a suspension.
 */
public interface SettingsValue {
}
