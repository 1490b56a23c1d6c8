package unnamed;

import android.content.Context;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;

/**
 * The "delivered_message_ledger" encrypted preferences: ledger key (hash of sender and message id)
 * to the time it was marked delivered, in milliseconds. DeliveredMessageLedger loads it once and
 * writes each mark; keys it expires or evicts are removed here.
 */
public final class DeliveredLedgerStore {
    public final Context context;

    /* Lazily created preferences, as SwitchProvider kind 12 opens them. */
    public final Lazy prefsLazy;

    public DeliveredLedgerStore(Context context) {
        this.context = context;
        this.prefsLazy = hT.ctx(() -> TinkEncryptedPreferences.create(context, "delivered_message_ledger"));
    }

    /** Every stored entry whose value reads as a timestamp; other values are skipped. */
    public final Map getEntries() {
        TinkEncryptedPreferences prefs = (TinkEncryptedPreferences) prefsLazy.getValue();
        Map entries = new LinkedHashMap();
        for (Map.Entry entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Long) {
                entries.put(entry.getKey(), entry.getValue());
            }
        }
        return entries;
    }

    public final void removeEntries(Collection keys) {
        if (keys.isEmpty()) {
            return;
        }
        TinkEncryptedPreferences prefs = (TinkEncryptedPreferences) prefsLazy.getValue();
        EncryptedEditor editor = new EncryptedEditor(prefs);
        for (Object key : keys) {
            editor.remove((String) key);
        }
        editor.apply();
    }

    /** Keys evicted from the ledger's cache leave the store too. */
    public final void emit(List keys) {
        removeEntries(keys);
    }
}
