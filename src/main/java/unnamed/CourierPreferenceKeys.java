/*
 * Builds a static list from five fixed courier preference names by passing them to On.key, once at
 * class initialization.
 */
package unnamed;

import java.util.List;

public abstract class CourierPreferenceKeys {
    public static final List courierKeys;

    static {
        String[] names = new String[]{"noghteha_courier_keys", "noghteha_courier_prefs", "noghteha_courier_contacts", "noghteha_courier_sent", "noghteha_courier_received"};
        courierKeys = On.key(names);
    }
}
