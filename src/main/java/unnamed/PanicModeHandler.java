package unnamed;

import android.content.Context;
import java.io.File;
import java.util.ArrayList;

/**
 * The wipe steps MeshService.triggerPanicWipe runs in order: Noise sessions, the ephemeral
 * identity (through {@link #ephemeralCallback}), favorites, the database, the identity keys and
 * finally every SharedPreferences file.
 */
public final class PanicModeHandler {
    public final Context context;
    public final DelayOwner favorites;
    /** Set by MeshService.startServices; reaches back into the service for the session and identity steps. */
    public volatile RssiMonitor ephemeralCallback;

    public PanicModeHandler(Context context, DelayOwner favorites) {
        this.context = context;
        this.favorites = favorites;
    }

    /** Ends every Noise session, established or in handshake. */
    public final void clearSessions() {
        RssiMonitor callbacks = this.ephemeralCallback;
        if (callbacks == null) {
            return;
        }
        HandshakeManager handshakes = callbacks.service.getNoiseService().handshakes;
        for (String peerID : new ArrayList<>(handshakes.getStore().keySet())) {
            handshakes.removeSession(peerID);
        }
    }

    /**
     * PanicWiper's mesh step: ends the Noise sessions, wipes the ephemeral identity and forgets
     * the cached peer fingerprints.
     */
    public final void clearAll() {
        clearSessions();
        RssiMonitor callbacks = this.ephemeralCallback;
        if (callbacks != null) {
            callbacks.b();
        }
        PeerIdentityCache.Companion.getInstance().clear();
    }

    /** PanicWiper's mesh key step: the stored Noise static and signing keys. */
    public final void clearKeys() {
        clearEncryptionData();
    }

    /** Deletes the stored Noise static and signing keys. */
    public final void clearEncryptionData() {
        new SecureStateStore(context).clearAll();
    }

    /**
     * Empties every SharedPreferences file of the app and deletes the files. Throws if any file
     * could not be emptied.
     */
    public final void clearSharedPreferences() {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        int failed = 0;
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(".xml")) {
                continue;
            }
            String prefsName = name.substring(0, name.length() - 4);
            if (!context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().commit()) {
                failed++;
            }
            file.delete();
        }
        if (failed > 0) {
            throw new IllegalStateException("Could not clear " + failed + " preference files");
        }
    }
}
