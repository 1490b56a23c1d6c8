/*
 * Fixed, ordered lists of storage names: preference file names, relative directory paths, name
 * prefixes, and the two suffixes found on key-material entries. All are built once with
 * ArgumentMap.listOf when the class loads.
 */
package unnamed;

import java.util.List;

public abstract class StorageKeys {
    /**
     * Plain and encrypted variants appear side by side. Many encrypted names have two companions
     * later in the list, formed from the same base plus _keyset and _key_daead. The names ending
     * in _volatile have no such companions here.
     */
    public static final List prefFileNames = ArgumentMap.listOf("noghteha_prefs", "noghteha_data_encrypted", "noghteha_channel_prefs_encrypted", "noghteha_settings", "noghteha_tor_encrypted", "noghteha_identity", "noghteha_crypto_encrypted", "noghteha_crypto", "noghteha_ephemeral_identity", "noghteha_tink_alias_overrides", "noghteha_db_prefs", "noghteha_db_prefs_encrypted", "noghteha_secure_settings", "db_maintenance", "noghteha_mesh_service_prefs", "noghteha_peer_manager_prefs", "noghteha_peer_manager_encrypted", "noghteha_reliable_mode_prefs", "noghteha_reliable_mode_encrypted", "noghteha_reliable_mode_encrypted_volatile", "noghteha_stealth_prefs", "noghteha_stealth_encrypted", "noghteha_stealth_encrypted_volatile", "noghteha_ble_rotation", "noghteha_ble_rotation_secure", "tor_bridge_config", "tor_bridge_config_secure", "certificate_pinning_preferences", "certificate_pinning_secure", "geohash_prefs", "geohash_prefs_encrypted", "noghteha_geohash_state", "noghteha_geohash_state_keyset", "noghteha_geohash_state_key_daead", "location_notes_prefs", "location_notes_prefs_keyset", "location_notes_prefs_key_daead", "location_channel_prefs", "relay_directory_prefs", "pow_preferences", "message_router_outbox", "delivered_message_ledger", "message_retention", "noghteha_time_sync", "noghteha_permissions", "noghteha_language_prefs", "noghteha_debug_settings", "noghteha_notification_tokens", "noghteha_channel_prefs_encrypted_keyset", "noghteha_channel_prefs_encrypted_key_daead", "noghteha_data_encrypted_keyset", "noghteha_data_encrypted_key_daead", "noghteha_tor_encrypted_keyset", "noghteha_tor_encrypted_key_daead", "noghteha_stealth_encrypted_keyset", "noghteha_stealth_encrypted_key_daead", "noghteha_identity_keyset", "noghteha_identity_key_daead", "noghteha_crypto_encrypted_keyset", "noghteha_crypto_encrypted_key_daead", "noghteha_ephemeral_identity_keyset", "noghteha_ephemeral_identity_key_daead", "noghteha_db_prefs_encrypted_keyset", "noghteha_db_prefs_encrypted_key_daead", "noghteha_secure_settings_keyset", "noghteha_secure_settings_key_daead", "geohash_prefs_encrypted_keyset", "geohash_prefs_encrypted_key_daead", "noghteha_peer_manager_encrypted_keyset", "noghteha_peer_manager_encrypted_key_daead", "noghteha_ble_rotation_secure_keyset", "noghteha_ble_rotation_secure_key_daead", "message_router_outbox_keyset", "message_router_outbox_key_daead", "delivered_message_ledger_keyset", "delivered_message_ledger_key_daead", "certificate_pinning_secure_keyset", "certificate_pinning_secure_key_daead", "noghteha_reliable_mode_encrypted_keyset", "noghteha_reliable_mode_encrypted_key_daead", "tor_bridge_config_secure_keyset", "tor_bridge_config_secure_key_daead", "noghteha_courier_keys", "noghteha_courier_prefs", "noghteha_courier_contacts", "noghteha_courier_sent", "noghteha_courier_received", "noghteha_courier_keys_keyset", "noghteha_courier_keys_key_daead", "noghteha_courier_prefs_keyset", "noghteha_courier_prefs_key_daead", "noghteha_courier_contacts_keyset", "noghteha_courier_contacts_key_daead", "noghteha_courier_sent_keyset", "noghteha_courier_sent_key_daead", "noghteha_courier_received_keyset", "noghteha_courier_received_key_daead", "noghteha_wipe_state");
    /**
     * Paths are relative. The media ones use a slash between the kind and the direction, while
     * retained_messages and courier are single-level.
     */
    public static final List directoryNames = ArgumentMap.listOf("images/outgoing", "images/incoming", "voicenotes/outgoing", "voicenotes/incoming", "files/outgoing", "files/incoming", "retained_messages", "courier");
    /**
     * Each prefix ends in an underscore, so it matches only names that continue past it. Example:
     * db_ matches db_maintenance but not a bare db.
     */
    public static final List keyPrefixes = ArgumentMap.listOf("noghteha_", "geohash_", "location_", "pow_", "relay_directory_", "message_", "certificate_", "tor_bridge_", "db_");
    /**
     * These suffixes match the companion entries in prefFileNames. Example: removing _keyset from
     * geohash_prefs_encrypted_keyset gives geohash_prefs_encrypted, which is itself in that list.
     */
    public static final List keysetSuffixes = ArgumentMap.listOf("_keyset", "_key_daead");
}
