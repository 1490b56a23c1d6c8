package unnamed;

import android.net.wifi.aware.PublishConfig;
import android.net.wifi.aware.SubscribeConfig;

/**
 * Static holder for the Wi-Fi Aware discovery configs: both sides publish and subscribe the same
 * service name; the publish carries the local peer ID and server port as service-specific info.
 */
public final class AwareConfigs {
    /** The NAN service both sides publish and subscribe. */
    public static final String SERVICE_NAME = "noghteha_mesh";

    private AwareConfigs() {
    }

    public static PublishConfig.Builder newPublishBuilder() {
        return new PublishConfig.Builder();
    }

    public static PublishConfig.Builder configurePublish(PublishConfig.Builder builder) {
        return builder.setServiceName(SERVICE_NAME);
    }

    // Unsolicited: the publish is broadcast, so passive subscribers find it
    public static PublishConfig.Builder finishPublish(PublishConfig.Builder builder) {
        return builder.setPublishType(PublishConfig.PUBLISH_TYPE_UNSOLICITED);
    }

    public static SubscribeConfig.Builder newSubscribeBuilder() {
        return new SubscribeConfig.Builder();
    }
}
