/*
 * Derives a 256-bit AES key for a named channel from a password with Argon2, so the same name and
 * password always give the same key. The channel name, under a fixed prefix, is hashed with
 * SHA-256 to make the salt, and the password is encoded to UTF-8 as the Argon2 input. A
 * single-permit semaphore lets only one derivation run at a time. The caller's char array and the
 * UTF-8 byte copies are zeroed before the permit is released, so the caller cannot reuse the
 * password afterwards.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

import javax.crypto.spec.SecretKeySpec;
import kotlin.text.Charsets;

import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;

public abstract class ChannelKeyDeriver {
    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * One permit shared by every call, so derivations run one at a time, each asking Argon2 for 64
     * MiB.
     */
    public static final Semaphore derivationLock = new Semaphore(1);

    public static SecretKeySpec deriveChannelKey(String str, char[] password) {
        try {
            byte[] passwordBytes = null;
            hT.s(password, "password");
            hT.s(str, "channelName");
            // Acquired outside the inner try, so an interrupted wait never reaches the finally
            // that releases a permit it does not hold.
            derivationLock.acquire();
            try {
                CharBuffer passwordCharBuffer$iv = CharBuffer.wrap(password);
                ByteBuffer passwordBytesBuffer = Charsets.UTF_8.encode(passwordCharBuffer$iv);
                // remaining() is the encoded length; the backing array may be longer, so only that
                // many bytes are copied out.
                int passwordLength = passwordBytesBuffer.remaining();
                passwordBytes = new byte[passwordLength];
                passwordBytesBuffer.get(passwordBytes);
                // The encoder's own buffer still holds the password bytes, so its backing array is
                // wiped as soon as they are copied.
                if (passwordBytesBuffer.hasArray()) {
                    byte[] array = passwordBytesBuffer.array();
                    if (!(array == null || array.length == 0)) {
                        Arrays.fill(array, (byte)0);
                        byte first = array[0];
                    }
                }
                byte[] saltBytesUtf8 = ("com.torrara.noghteha.channel.v2:" + str).getBytes(Charsets.UTF_8);
                hT.r(saltBytesUtf8, "getBytes(...)");
                // Hashing the prefixed name gives a 32-byte salt whatever the name's length.
                byte[] saltHashed = MessageDigest.getInstance("SHA-256").digest(saltBytesUtf8);
                // 65536 KB (64 MiB) of memory, 2 passes, 1 lane; changing any parameter or the
                // salt prefix changes every derived key, so existing channels would stop matching.
                Argon2Parameters params = new Argon2Parameters.Builder(2).withSalt(saltHashed).withMemoryAsKB(65536).withIterations(2).withParallelism(1).build();
                Argon2BytesGenerator argon2Generator = new Argon2BytesGenerator();
                argon2Generator.init(params);
                // 32 output bytes make an AES-256 key.
                byte[] derivedBytes2 = new byte[32];
                argon2Generator.generateBytes(passwordBytes, derivedBytes2);
                SecretKeySpec channelKey = new SecretKeySpec(derivedBytes2, "AES");
                Arrays.fill(derivedBytes2, (byte)0);
                if (passwordBytes != null && passwordBytes.length != 0) {
                    Arrays.fill(passwordBytes, (byte)0);
                    byte first = passwordBytes[0];
                }
                if (password.length != 0) {
                    Arrays.fill(password, (char)0);
                    char firstChar = password[0];
                }
                return channelKey;
            } finally {
                // Wipe the password copies before releasing the lock
                if (passwordBytes != null && passwordBytes.length != 0) {
                    Arrays.fill(passwordBytes, (byte)0);
                    byte first = passwordBytes[0];
                }
                if (password.length != 0) {
                    Arrays.fill(password, (char)0);
                    char firstChar = password[0];
                }
                derivationLock.release();
            }
        } catch (Throwable t) {
            // Checked failures, such as InterruptedException from acquire or
            // NoSuchAlgorithmException, leave this method unwrapped.
            throw rethrowUnchecked(t);
        }
    }
}
