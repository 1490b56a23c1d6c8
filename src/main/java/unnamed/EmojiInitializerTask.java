/*
 * Loads emoji support, only if it is configured, inside a platform trace section; the finally
 * block ends the section even when loading throws.
 */
package unnamed;

import android.os.Trace;

public final class EmojiInitializerTask implements Runnable {
    @Override
    public final void run() {
        try {
            int level = TraceSections.level;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiSupport.isConfigured()) {
                EmojiSupport.get().load();
            }
        } finally {
            int endLevel = TraceSections.level;
            Trace.endSection();
        }
    }
}
