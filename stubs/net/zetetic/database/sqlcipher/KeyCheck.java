// Stand-in for SQLCipher for Android; see SupportOpenHelperFactory. The file is not encrypted, but
// its key is checked as SQLCipher's is: a file keyed with one key does not open with another.
package net.zetetic.database.sqlcipher;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Keeps the SHA-256 of each database's key beside the file, in {@code <file>-standin-key}. */
final class KeyCheck {
    private KeyCheck() {
    }

    static String hash(byte[] key) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(key)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new (or empty) file, or one made without SQLCipher, takes the key it is opened with; any
     * other file opens only with the key it was keyed with.
     */
    static void open(File database, String keyHash) {
        File side = new File(database.getPath() + "-standin-key");
        try {
            if (!database.exists() || database.length() == 0 || !side.exists()) {
                rekey(database, keyHash);
            } else if (!new String(Files.readAllBytes(side.toPath()), StandardCharsets.US_ASCII).equals(keyHash)) {
                throw new SQLiteNotADatabaseException("file is not a database");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void rekey(File database, String keyHash) throws IOException {
        File side = new File(database.getPath() + "-standin-key");
        File parent = side.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.write(side.toPath(), keyHash.getBytes(StandardCharsets.US_ASCII));
    }
}
