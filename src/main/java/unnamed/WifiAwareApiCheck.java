package unnamed;

import android.os.Build;

/**
 * Static holder: the API check in front of building Wi-Fi Aware discovery configs
 * (PublishConfig/SubscribeConfig exist from API 26).
 */
public final class WifiAwareApiCheck {
    private WifiAwareApiCheck() {
    }

    public static void l() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("Wi-Fi Aware needs API 26, running " + Build.VERSION.SDK_INT);
        }
    }
}
