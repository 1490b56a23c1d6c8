package unnamed;

import android.net.wifi.aware.SubscribeConfig;

/**
 * Static holder for the subscribe side of the Wi-Fi Aware discovery config (see AwareConfigs).
 */
public final class SubscribeConfigs {
    private SubscribeConfigs() {
    }

    public static SubscribeConfig.Builder configure(SubscribeConfig.Builder builder) {
        return builder.setServiceName(AwareConfigs.SERVICE_NAME);
    }

    // Passive: listens for the unsolicited publishes of other devices
    public static SubscribeConfig.Builder finish(SubscribeConfig.Builder builder) {
        return builder.setSubscribeType(SubscribeConfig.SUBSCRIBE_TYPE_PASSIVE);
    }
}
