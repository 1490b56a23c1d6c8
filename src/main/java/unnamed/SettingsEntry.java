package unnamed;

/**
 * The settings entry SettingsSaver.save is at when it suspends.
 */
public interface SettingsEntry {
}
