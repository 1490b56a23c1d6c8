package unnamed;

/**
 * The process-wide debug settings holder (BLE role toggles and related debug preferences, read by
 * the Bluetooth code). One instance, created on first use by TlsPlatformUtil.getClientHolder.
 */
public final class ClientHolder {
    /** The shared instance; written once, under the creating lock. */
    public static volatile ClientHolder instance;
    /** The companion whose getClientHolder creates the instance under its lock. */
    public static final TlsPlatformUtil factory = new TlsPlatformUtil(27);

    /** The shared instance, created on first use. */
    public static ClientHolder getInstance() {
        return factory.getClientHolder();
    }

    public ClientHolder() {
    }

    /** The GATT client's debug switch (scanning on or off), whose updates sendRequest collects. */
    public DebugPreferenceManager.BooleanSetting getSource() {
        return DebugPreferenceManager.getInstance().getClientEnabledSetting();
    }

    /** The handle the fast-link gates read the settings through (ClientHolder.shared.refresh()). */
    public static final Shared shared = new Shared();

    public static final class Shared {
        /** The current instance, created first if no one has asked for it yet. */
        public ClientHolder refresh() {
            return getInstance();
        }
    }

    /** The two BLE role switches (GATT server, GATT client), as the last provider.current() read them. */
    public volatile DebugPreferenceManager.BooleanSetting serverSetting;
    public volatile DebugPreferenceManager.BooleanSetting clientSetting;

    /** The handle the transport's start (BatteryMonitorCollector) reads the settings through. */
    public static final Provider provider = new Provider();

    public static final class Provider {
        /**
         * The instance with the debug settings' role switches; IllegalStateException while the
         * debug settings are not set up.
         */
        public ClientHolder current() {
            DebugPreferenceManager debug = DebugPreferenceManager.getInstance();
            ClientHolder holder = getInstance();
            holder.serverSetting = debug.getServerEnabledSetting();
            holder.clientSetting = debug.getClientEnabledSetting();
            return holder;
        }
    }
}
