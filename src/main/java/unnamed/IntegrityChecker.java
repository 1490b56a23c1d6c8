/*
 * Assesses app integrity and returns an IntegrityReport built from three checks run in order: the
 * debuggable flag, a SHA-256 of the first signing certificate compared with a lazily loaded
 * expected hash, and a set of root indicators. checkIntegrity derives the risk level and
 * recommendations from the first two checks. It then hands the same recommendations list to
 * checkRootStatus, which may append one more line. Root findings go into the report's RootStatus
 * but never change the risk level or the tampered flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.text.Charsets;

public final class IntegrityChecker {
    /**
     * Read once on first use as a String; null means there is no expected hash, a case
     * checkSignature handles on its own.
     */
    public static final Lazy expectedSignatureHash = hT.ctx(new DefaultValueProvider(23));

    public static IntegrityReport checkIntegrity(Context context) {
        hT.s(context, "context");
        boolean debuggable = isDebuggable(context);
        Pair signatureResult = checkSignature(context, debuggable);
        boolean isValid = (Boolean) signatureResult.getFirst();
        String signatureHash = (String) signatureResult.getSecond();
        // A release build that fails the check gives CRITICAL, any debug build gives MEDIUM even
        // if the check failed, and a valid release build gives LOW. For example, debuggable true
        // with isValid false yields MEDIUM.
        RiskLevel riskLevel = (!isValid && !debuggable) ? RiskLevel.CRITICAL : debuggable ? RiskLevel.MEDIUM : RiskLevel.LOW;
        ArrayList recommendations = new ArrayList();
        if (!isValid && !debuggable) {
            recommendations.add("CRITICAL: App signature verification failed.");
            recommendations.add("This APK may have been modified or repackaged.");
            recommendations.add("Reinstall from Google Play or a trusted source immediately.");
        }

        if (debuggable) {
            recommendations.add("This is a debug build. Use release build for sensitive communications.");
        }

        // Tampering is reported only for release builds, so a debug build never counts as
        // tampered.
        boolean isTampered = !isValid && !debuggable;
        // Runs after the signature advice, so its root recommendation, if any, lands last in the
        // list.
        RootStatus rootStatus = checkRootStatus(recommendations);

        return new IntegrityReport(isValid, signatureHash, debuggable, isTampered, riskLevel, recommendations, rootStatus);
    }

    /**
     * Any exception while reading the flags is treated as not debuggable.
     */
    private static boolean isDebuggable(Context context) {
        try {
            // ApplicationInfo.FLAG_DEBUGGABLE
            return (context.getApplicationInfo().flags & 2) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns (isValid, hash); the hash is null whenever no signer was found or any step threw,
     * and isValid is then false.
     */
    private static Pair checkSignature(Context context, boolean debuggable) {
        String expectedHash = (String) expectedSignatureHash.getValue();

        String signatureHash;
        boolean isValid;
        try {
            PackageInfo packageInfo;
            // API 28 and up request signing certificates and read signingInfo; older versions pass
            // flag 64 and read the legacy signatures array.
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            }

            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= 28) {
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo != null) {
                    signatures = signingInfo.getApkContentsSigners();
                } else {
                    signatures = null;
                }
            } else {
                signatures = packageInfo.signatures;
            }

            // Only the first signer is hashed; a null or empty signer list fails without a hash.
            if (signatures != null && signatures.length != 0) {
                Signature signature = signatures[0];
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hashBytes = digest.digest(signature.toByteArray());
                hT.p(hashBytes);
                // ByteArrays.transform turns the digest into a string, and that string is what is
                // logged, compared and returned.
                signatureHash = ByteArrays.transform(hashBytes, new SwitchFunction1(11));
                if (debuggable) {
                    hT.s("Signature hash: " + signatureHash, "msg");
                }

                // With no expected hash, validity follows the build type: debug builds pass and
                // release builds fail.
                if (expectedHash == null) {
                    isValid = debuggable;
                } else if (wE0.cb(expectedHash, "PLACEHOLDER", false)) {
                    if (debuggable) {
                        hT.s("For release, use this hash: " + signatureHash, "msg");
                        isValid = true;
                    } else {
                        hT.s("Update EXPECTED_RELEASE_SIGNATURE_HASH with: " + signatureHash, "msg");
                        isValid = false;
                    }
                } else {
                    // Both strings are lowercased with Locale.ROOT and compared as UTF-8 bytes, so
                    // the match ignores case; MessageDigest.isEqual returns false on any
                    // difference in length or bytes.
                    Locale root = Locale.ROOT;
                    String normalizedSignature = signatureHash.toLowerCase(root);
                    hT.r(normalizedSignature, "toLowerCase(...)");
                    Charset utf8 = Charsets.UTF_8;
                    byte[] signatureBytes = normalizedSignature.getBytes(utf8);
                    hT.r(signatureBytes, "getBytes(...)");
                    String normalizedExpected = expectedHash.toLowerCase(root);
                    hT.r(normalizedExpected, "toLowerCase(...)");
                    byte[] expectedBytes = normalizedExpected.getBytes(utf8);
                    hT.r(expectedBytes, "getBytes(...)");
                    isValid = MessageDigest.isEqual(signatureBytes, expectedBytes);
                    if (!isValid) {
                        hT.s("Signature mismatch! Expected: " + wE0.I(16, expectedHash) + "..., Got: " + wE0.I(16, signatureHash) + "...", "msg");
                    }
                }
            } else {
                return new Pair(Boolean.FALSE, null);
            }
        } catch (Exception e) {
            hT.s("Failed to verify signature: " + e.getMessage(), "msg");
            return new Pair(Boolean.FALSE, null);
        }

        return new Pair(isValid, signatureHash);
    }

    /**
     * Each group stops at its first existing path, so the indicator list holds at most five
     * entries: su binary, Superuser app, Magisk, test-keys and ro.debuggable.
     */
    private static RootStatus checkRootStatus(List recommendations) {
        ArrayList indicators = new ArrayList();
        for (String path : (List<String>) On.key(new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu"})) {
            if (new File(path).exists()) {
                indicators.add("su binary found: " + path);
                break;
            }
        }

        for (String path : (List<String>) On.key(new String[]{"/system/app/Superuser.apk", "/system/app/Superuser/Superuser.apk", "/system/app/SuperSU/SuperSU.apk"})) {
            if (new File(path).exists()) {
                indicators.add("Superuser app found");
                break;
            }
        }

        for (String path : (List<String>) On.key(new String[]{"/sbin/.magisk", "/data/adb/magisk"})) {
            if (new File(path).exists()) {
                indicators.add("Magisk detected");
                break;
            }
        }

        String buildTags = Build.TAGS;
        // A null Build.TAGS adds no test-keys indicator.
        if (buildTags != null && wE0.cb(buildTags, "test-keys", false)) {
            indicators.add("test-keys in build tags");
        }

        Process process = null;
        BufferedReader reader = null;
        try {
            // Only the first output line is read and an exact "1" adds an indicator; any exec or
            // read failure is ignored.
            process = Runtime.getRuntime().exec(new String[]{"/system/bin/getprop", "ro.debuggable"});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String roDebuggable = reader.readLine();
            if (hT.m(roDebuggable, "1")) {
                indicators.add("ro.debuggable=1");
            }
        } catch (Exception e) {
        } finally {
            // Both resources are null-guarded because exec or stream setup may throw before they
            // are assigned; errors on close are swallowed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        // Any indicator marks the device as rooted, which picks the message and adds one
        // recommendation but leaves the caller's risk level untouched.
        boolean isRooted = !indicators.isEmpty();
        String rootMessage = isRooted ? "Your device appears to be rooted. This is common for users who need to bypass censorship. The app will continue to work normally. Consider using Panic Mode if you need to quickly clear sensitive data." : "No root indicators detected.";
        RootStatus rootStatus = new RootStatus(rootMessage, indicators, isRooted);
        if (isRooted) {
            recommendations.add("Device appears to be rooted. This is normal for users bypassing censorship.");
        }
        return rootStatus;
    }
}
