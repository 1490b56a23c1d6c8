/*
 * When the class loads, lowercases Build.FINGERPRINT and compares it with "robolectric"; otherwise
 * it exposes only flag, fixed at 0.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

/**
 * Utility to detect test execution environment.
 */
public abstract class TestEnvironment {

    public static final int flag = 0;

    static {
        String str = Build.FINGERPRINT;
        String lowerCase = str.toLowerCase(Locale.ROOT);
        hT.r(lowerCase, "toLowerCase(...)");
        boolean equals = lowerCase.equals("robolectric");
    }


}
