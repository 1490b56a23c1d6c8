package unnamed;

/**
 * Writes the settings out during SettingsSaver.save.
 */
public interface SettingsWriter {
}
