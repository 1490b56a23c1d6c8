package unnamed;

import android.provider.Settings;

/**
 * The courier stores' view of the courier manager (KeyStore2 builds one for the stores and one
 * for the relay): the manager it was made by, whose context gives the boot count that
 * CourierStore2 compares when it restores ages, and (as the relay's host) what MessageRelay asks
 * of the manager and the mesh.
 */
public final class CourierBridge {
    public final CourierManagerBase client;
    /** The manager as the relay reaches it (null for a manager that is not a KeyStore2). */
    public final KeyStore2 service;

    public CourierBridge(CourierManagerBase client) {
        this.client = client;
        this.service = client instanceof KeyStore2 ? (KeyStore2) client : null;
    }

    /**
     * Whether the envelope time window is waived: the wall clock was set by hand (automatic time
     * off), so an envelope's send hour cannot be judged against it.
     */
    public static boolean isEnabled() {
        CourierManagerBase manager = CourierManagerBase.current;
        if (manager == null) {
            return false;
        }
        try {
            return Settings.Global.getInt(manager.getContext().getContentResolver(), Settings.Global.AUTO_TIME, 1) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Saves the carried envelopes and receipts if they changed; false while they cannot be saved. */
    public boolean isActive() {
        CourierStorage storage = service != null ? service.storage : null;
        return storage != null && storage.courier.canSend();
    }

    /** Our static public key (the inbox id envelopes are sealed to), or null before the identity is loaded. */
    public byte[] getBytes() {
        return service != null ? service.getBridge().localPublicKey() : null;
    }

    /** Whether the courier runs and its storage can be used (the user is unlocked). */
    public boolean isConnected() {
        return service != null && service.isAvailable();
    }

    /**
     * The bucket a neighbour's quotas and hop shares are counted in: its proven fingerprint once
     * a Noise session showed its static key, else "unverified".
     */
    public String getVerificationStatus(String peerID) {
        String fingerprint = service != null ? service.getBridge().fingerprintFor(peerID) : null;
        return fingerprint != null ? fingerprint : "unverified";
    }

    /** A message was sealed for an absent contact and is now carried. */
    public void putMessage(String messageID) {
        Logger.debug("Courier copy sealed for msg_id=", AddressFormatter.truncate(8, messageID), "\u2026, still waiting for the contact", "msg");
    }

    /** One of our sent envelopes expired before its delivery was confirmed (or after). */
    public void releaseSlot(boolean confirmed, String messageID) {
        Logger.debug("Courier envelope expired for msg_id=", AddressFormatter.truncate(8, messageID), confirmed ? " (delivered)" : " (no courier reached the contact)", "msg");
        if (service != null) {
            KeyStore2.dispatch(service, new MessageAction(confirmed, messageID, 2));
        }
    }
}
