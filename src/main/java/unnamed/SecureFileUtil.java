/*
 * Overwrites a file's bytes in place and then deletes it. overwrite rewrites the first fileLength
 * bytes in a given number of passes through one buffer of at most 65536 bytes, syncing after each
 * pass. secureDelete runs it with a single pass and still tries a plain delete when overwriting
 * throws.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import kotlin.jvm.internal.Intrinsics;

public abstract class SecureFileUtil {
    public static final SecureRandom RANDOM = new SecureRandom();

    public static void overwrite(File file, long fileLength, int passes) throws IOException {

        // rws mode writes content and metadata synchronously on each write, on top of the sync
        // after each pass.
        RandomAccessFile raf = new RandomAccessFile(file, "rws");
        Throwable error = null;

        try {

            // A 200000-byte file takes four writes per pass: three of 65536 bytes and one of 3392.
            int chunkSize = (int) Math.min(fileLength, 65536L);
            byte[] chunk = new byte[chunkSize];

            for (int pass = 1; pass <= passes; pass++) {

                raf.seek(0);

                long remaining = fileLength;

                // Only pass 2 of a run with three or more passes writes zeros; with fewer than
                // three passes, every pass is random.
                if (passes >= 3 && pass == 2) {
                    // Pass con zeros
                    ArrayUtilsKt.clearBytes(chunk);
                    while (remaining > 0) {
                        int write = (int) Math.min(chunkSize, remaining);
                        raf.write(chunk, 0, write);
                        remaining -= write;
                    }
                } else {
                    // Pass con datos random
                    byte[] random = chunk;
                    RANDOM.nextBytes(random);
                    long rnd = 0;
                    while (remaining > 0) {
                        // The first refill comes on the 17th chunk and then every 17 chunks, so
                        // runs of chunks share the same random bytes.
                        if (rnd++ >= 16) {
                            RANDOM.nextBytes(random);
                            rnd = 0;
                        }
                        int write = (int) Math.min(chunkSize, remaining);
                        raf.write(random, 0, write);
                        remaining -= write;
                    }
                }
                // Forces this pass to disk before the next one seeks back to 0 and writes over it.
                raf.getFD().sync();
            }
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            // Closes the file on both the success and the failure path, passing along any
            // throwable recorded in the body.
            Closeables.closeWith(raf, error);
        }
    }

    public static final boolean secureDelete(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        if (!file.exists()) {
            return true; // Ya no existe → éxito
        }
        if (!file.isFile()) {
            return file.delete(); // si es carpeta/otro tipo, borrar normal
        }
        try {
            long fileLength = file.length();
            // An empty file skips overwriting and is simply deleted.
            if (fileLength > 0) {
                overwrite(file, fileLength, 1); // sobrescribir con datos aleatorios
            }
            // The result reflects only the delete; a completed overwrite does not count as success
            // if the delete fails.
            return file.delete();
        } catch (Exception e) {
            // Fallar sobrescritura, intentar borrar directo
            Logger.log("Secure delete failed: ", e.getMessage(), "message");
            try {
                return file.delete();
            } catch (Exception ex) {
                Logger.log("Fallback delete also failed: ", ex.getMessage(), "message");
                return false;
            }
        }
    }
}
