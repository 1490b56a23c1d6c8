/*
 * Runs one DataManager persistence step picked by the action code fixed at construction and
 * returns Unit. The three save branches each call their load method first when the matching loaded
 * flag is false, then copy the collection into a new HashSet and write it under its own
 * preferences key; for example, action 7 takes the favorites branch.
 */
package unnamed;

import java.util.HashSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserSettingsSaveTask implements Function0 {
    public final int action;

    public final DataManager owner;


    public UserSettingsSaveTask(final DataManager dataManager, final int n) {
        this.action = n;
        this.owner = dataManager;
    }

    // 0 clears the encrypted stores, 1 saves geohash blocks, 2 saves blocks, anything else saves favorites
    @Override
    public final Object invoke() {
        int n = this.action;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    DataManager dataManager3 = this.owner;
                    if (!dataManager3.favoritesLoaded) {
                        dataManager3.loadFavorites();
                    }
                    // The copy hands the editor a set separate from the live favorites collection,
                    // which is afterwards only read for the logged count.
                    dataManager3.getPrefs().edit().putStringSet("favorites", new HashSet<>(dataManager3.favorites)).apply();
                    Strings2.logMessage("Saved ", dataManager3.favorites.size(), " favorite users to storage", "msg");
                } else {
                    DataManager dataManager2 = this.owner;
                    if (!dataManager2.blockedLoaded) {
                        dataManager2.loadBlockedUsers();
                    }
                    // Blocked ids and the serializer-encoded nickname map share one edit, so both
                    // keys are written by a single apply.
                    dataManager2.getPrefs().edit().putStringSet("blocked_users", new HashSet<>(dataManager2.blockedUsers)).putString("blocked_user_nicknames", dataManager2.serializer.encode(dataManager2.blockedUserNicknames)).apply();
                }
            } else {
                DataManager dataManager = this.owner;
                if (!dataManager.geohashBlockedLoaded) {
                    dataManager.loadGeohashBlockedUsers();
                }
                dataManager.getPrefs().edit().putStringSet("geohash_blocked_users", new HashSet<>(dataManager.geohashBlockedUsers)).apply();
            }
        } else {
            // Either encrypted store may be null; a null one is skipped and the other is still
            // cleared and applied.
            DataManager dataManager4 = this.owner;
            final TinkEncryptedPreferences e = dataManager4.primaryEncryptedPrefs;
            if (e != null) {
                EncryptedEditor encryptedEditor = new EncryptedEditor(e);
                encryptedEditor.clear();
                encryptedEditor.apply();
            }
            final TinkEncryptedPreferences f = dataManager4.secondaryEncryptedPrefs;
            if (f != null) {
                EncryptedEditor encryptedEditor2 = new EncryptedEditor(f);
                encryptedEditor2.clear();
                encryptedEditor2.apply();
            }
        }
        return Unit.INSTANCE;
    }
}
