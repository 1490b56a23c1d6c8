package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;

/**
 * No-argument lambda whose body is chosen by {@code kind}. Kind 28 opens PeerManager's encrypted
 * preferences (for its lazyPrefs) and moves the legacy plaintext store into them once; it gives
 * null when there is no context or the encrypted store cannot be opened, which callers treat as
 * "no persistence".
 */
public final class SwitchFunction0 implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public SwitchFunction0(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 28: {
                PeerManager manager = (PeerManager) owner;
                Context context = manager.context;
                if (context == null) {
                    return null;
                }
                try {
                    TinkEncryptedPreferences prefs =
                            TinkEncryptedPreferences.getInstance(context, "noghteha_peer_manager_secure");
                    PeerManager.migratePlaintextPrefs(context, prefs);
                    return (SharedPreferences) prefs;
                } catch (Exception e) {
                    Logger.error("Failed to open encrypted peer prefs: ", e.getMessage(), "msg");
                    return null;
                }
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
