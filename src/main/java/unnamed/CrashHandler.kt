package unnamed

import android.content.Context
import android.os.Build
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Default uncaught-exception handler. Writes the crash to files/last_crash.txt (panic wipe
 * deletes it) and then hands the crash on to the handler that was installed before, so the
 * process still dies the usual way.
 */
class CrashHandler(
    private val context: Context,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val trace = StringWriter()
            throwable.printStackTrace(PrintWriter(trace))
            val report = buildString {
                append("time: ").append(System.currentTimeMillis()).append('\n')
                append("thread: ").append(thread.name).append('\n')
                append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                    .append(" (API ").append(Build.VERSION.SDK_INT).append(")\n\n")
                append(trace.toString())
            }
            File(context.filesDir, "last_crash.txt").writeText(report)
            AppLog.error("CrashHandler", "Uncaught exception on ${thread.name}", throwable)
        } catch (e: Throwable) {
            // Writing the report must never hide the original crash.
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
