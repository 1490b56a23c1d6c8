/*
 * Holds class-wide constants set once at class load: two List fields filled through On.key from
 * Integer arrays, and one shared SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.List;

public abstract class AesKeyDefaults {
    public static final List supportedKeySizes = On.key(new Integer[]{256, 512, 1024, 2048});
    public static final SecureRandom secureRandom;
    public static final List values;

    static {
        values = On.key(new Integer[]{64, 128, 256, 384, 512, 768, 1024, 1536, 2048, 3072, 4096});
        secureRandom = new SecureRandom();
    }
}
