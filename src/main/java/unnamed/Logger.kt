/*
 * Forwards log calls to android.util.Log at debug, verbose, info, warn or error level. Many entry
 * points share one shape, so callers using different names get identical output. Multi-part calls
 * build their text through the private join, which appends each part with no separator, and log
 * under the tag passed last. Single-message calls use toString and TAG. The same join backs the
 * pure template helpers, while the hash helpers compute one accumulation step and the scope
 * helpers build supervisor-backed scopes; nothing here keeps state between calls.
 */
package unnamed

import android.util.Log
import androidx.compose.ui.graphics.Color
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The app's main log: hands messages on to android.util.Log. A message given in parts is joined in
 * order; the string after the parts is the tag (callers name it so), and a trailing Throwable is
 * logged with its stack trace. Calls without a tag use [TAG]. Also holds the string-template,
 * data-class hash and scope helpers the same callers use.
 */
object Logger {
    /**
     * The tag of every single-message overload, and the default tag of d and w.
     */
    const val TAG = "Noghteha"

    /**
     * StringBuilder.append writes "null" for a null part, so join("id=", null) gives "id=null"
     * instead of failing. No separator is added, so any spacing must be inside the string parts.
     */
    private fun join(vararg parts: Any?): String {
        val sb = StringBuilder()
        for (part in parts) sb.append(part)
        return sb.toString()
    }

    // Debug

    @JvmStatic
    @JvmOverloads
    fun d(message: String?, tag: String = TAG) {
        // A null message logs the text "null", since Kotlin's toString on a null reference returns
        // that. @JvmOverloads also gives Java a d(message) overload that uses TAG.
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun debug(prefix: String?, value: Any?, tag: String) {
        // For example, debug("peers=", 3, tag) logs "peers=3" under tag.
        Log.d(tag, join(prefix, value))
    }

    @JvmStatic
    fun debug(prefix: String?, value: Any?, suffix: String?, tag: String) {
        // For example, debug("sent ", 42, " bytes", tag) logs "sent 42 bytes".
        Log.d(tag, join(prefix, value, suffix))
    }

    @JvmStatic
    fun debugParts(prefix: String?, first: Any?, middle: String?, second: Any?, tag: String) {
        // For example, debugParts("rssi ", -70, " at ", 5, tag) logs "rssi -70 at 5".
        Log.d(tag, join(prefix, first, middle, second))
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun log(prefix: String?, value: Any?, tag: String) {
        Log.d(tag, join(prefix, value))
    }

    @JvmStatic
    fun log(prefix: String?, value: Any?, suffix: String?, tag: String) {
        Log.d(tag, join(prefix, value, suffix))
    }

    @JvmStatic
    fun log(prefix: String?, first: Any?, middle: String?, second: Any?, tag: String) {
        Log.d(tag, join(prefix, first, middle, second))
    }

    @JvmStatic
    fun log2(prefix: String?, value: Any?, tag: String) {
        Log.d(tag, join(prefix, value))
    }

    @JvmStatic
    fun log3(prefix: String?, value: Any?, suffix: String?, tag: String) {
        Log.d(tag, join(prefix, value, suffix))
    }

    @JvmStatic
    fun log4(prefix: String?, first: Any?, middle: String?, second: Any?, tag: String) {
        Log.d(tag, join(prefix, first, middle, second))
    }

    @JvmStatic
    fun logJoin(prefix: String?, value: Any?, suffix: String?, tag: String) {
        Log.d(tag, join(prefix, value, suffix))
    }

    @JvmStatic
    fun logWrapped(prefix: String?, value: Any?, suffix: String?, tag: String) {
        Log.d(tag, join(prefix, value, suffix))
    }

    @JvmStatic
    fun logTriple(prefix: String?, value: Any?, suffix: String?, tag: String) {
        Log.d(tag, join(prefix, value, suffix))
    }

    /**
     * Unlike the other helpers in this group, this one logs at info level.
     */
    @JvmStatic
    fun logInfo(prefix: String?, value: Any?, suffix: String?, tag: String) {
        Log.i(tag, join(prefix, value, suffix))
    }

    @JvmStatic
    fun logThreeParts(prefix: String?, value: Any?, suffix: String?, tag: String) {
        Log.d(tag, join(prefix, value, suffix))
    }

    @JvmStatic
    fun concatAllChecked(prefix: String?, first: Any?, middle: String?, second: Any?, tag: String) {
        Log.d(tag, join(prefix, first, middle, second))
    }

    // Verbose and info

    @JvmStatic
    fun v(message: String?) {
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun v(prefix: String?, value: Any?, suffix: String?, tag: String) {
        // Same three-part join as the debug helpers, but at verbose level.
        Log.v(tag, join(prefix, value, suffix))
    }

    @JvmStatic
    fun verbose(message: String?) {
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun verbose(prefix: String?, value: Any?, suffix: String?, tag: String) {
        Log.v(tag, join(prefix, value, suffix))
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun info(prefix: String?, value: Any?, suffix: String?, tag: String) {
        Log.i(tag, join(prefix, value, suffix))
    }

    // Warnings

    @JvmStatic
    @JvmOverloads
    fun w(message: String?, tag: String = TAG) {
        // @JvmOverloads gives Java a w(message) overload that logs under TAG.
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun warn(prefix: String?, value: Any?, tag: String) {
        Log.w(tag, join(prefix, value))
    }

    @JvmStatic
    fun warn(prefix: String?, first: Any?, middle: String?, second: Any?, tag: String) {
        // For example, warn("peer ", "x", " lost after ", 3, tag) logs "peer x lost after 3".
        Log.w(tag, join(prefix, first, middle, second))
    }

    @JvmStatic
    fun report(prefix: String?, value: Any?, tag: String) {
        Log.w(tag, join(prefix, value))
    }

    @JvmStatic
    fun logMessage(prefix: String?, value: Any?, tag: String) {
        Log.w(tag, join(prefix, value))
    }

    @JvmStatic
    fun logJoined(prefix: String?, value: Any?, tag: String) {
        Log.w(tag, join(prefix, value))
    }

    @JvmStatic
    fun logTwoParts(prefix: String?, value: Any?, tag: String) {
        Log.w(tag, join(prefix, value))
    }

    @JvmStatic
    fun logQuad(prefix: String?, first: Any?, middle: String?, second: Any?, tag: String) {
        Log.w(tag, join(prefix, first, middle, second))
    }

    @JvmStatic
    fun logParts(prefix: String?, first: Any?, middle: String?, second: Any?, tag: String) {
        Log.w(tag, join(prefix, first, middle, second))
    }

    @JvmStatic
    fun checkJoined(prefix: String?, first: Any?, middle: String?, second: Any?, tag: String) {
        // Logs at warning level only, the same as logParts and logQuad.
        Log.w(tag, join(prefix, first, middle, second))
    }

    /** The caller has started the message in [start]; the two parts finish it. */
    @JvmStatic
    fun checkAppended(start: StringBuilder, value: Any?, suffix: String?, tag: String) {
        // The text is appended to the caller's builder in place, so start still holds the finished
        // message after the call. This one logs at debug level, not warning.
        Log.d(tag, start.append(value).append(suffix).toString())
    }

    // Errors

    @JvmStatic
    fun e(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun error(prefix: String?, value: Any?, tag: String) {
        Log.e(tag, join(prefix, value))
    }

    @JvmStatic
    fun error(prefix: String?, value: Any?, tag: String, throwable: Throwable?) {
        // Log.e writes the throwable's stack trace after the joined message.
        Log.e(tag, join(prefix, value), throwable)
    }

    @JvmStatic
    fun error(prefix: String?, first: Any?, middle: String?, second: Any?, tag: String) {
        Log.e(tag, join(prefix, first, middle, second))
    }

    @JvmStatic
    fun logError(prefix: String?, value: Any?, tag: String) {
        Log.e(tag, join(prefix, value))
    }

    @JvmStatic
    fun logError(prefix: String?, value: Any?, tag: String, throwable: Throwable?) {
        // Same as error with a throwable: the joined message is followed by the stack trace.
        Log.e(tag, join(prefix, value), throwable)
    }

    @JvmStatic
    fun logFailure(prefix: String?, value: Any?, tag: String) {
        Log.e(tag, join(prefix, value))
    }

    @JvmStatic
    fun logPair(prefix: String?, value: Any?, tag: String) {
        Log.e(tag, join(prefix, value))
    }

    @JvmStatic
    fun tag(prefix: String?, value: Any?, tag: String) {
        Log.e(tag, join(prefix, value))
    }

    @JvmStatic
    fun checkConcat(prefix: String?, value: Any?, tag: String) {
        // Logs at error level; nothing beyond the log call is checked.
        Log.e(tag, join(prefix, value))
    }

    @JvmStatic
    fun concatChecked(prefix: String?, value: Any?, tag: String) {
        Log.e(tag, join(prefix, value))
    }

    // String templates

    /** "$prefix$value$suffix", with the value first. */
    @JvmStatic
    fun format(value: Int, prefix: String?, suffix: String?): String = join(prefix, value, suffix)

    /**
     * For example, format("a", 1, "b", 2, "c") returns "a1b2c".
     */
    @JvmStatic
    fun format(a: String?, b: Any?, c: String?, d: Any?, e: String?): String = join(a, b, c, d, e)

    @JvmStatic
    fun formatMessage(a: String?, b: Any?, c: String?, d: Any?, e: String?): String = join(a, b, c, d, e)

    @JvmStatic
    fun concat(a: String?, b: Any?, c: String?): String = join(a, b, c)

    @JvmStatic
    fun concat(a: String?, b: Any?, c: String?, d: Any?, e: String?): String = join(a, b, c, d, e)

    @JvmStatic
    fun concat5(a: String?, b: Any?, c: String?, d: Any?, e: String?): String = join(a, b, c, d, e)

    @JvmStatic
    fun concatParts(a: String?, b: Any?, c: String?, d: Any?, e: String?): String = join(a, b, c, d, e)

    /**
     * The spread array forces the call to the private vararg join. A plain five-argument call here
     * would resolve to this same overload and recurse. The other five-part helpers that call
     * join(a, b, c, d, e) end up here.
     */
    @JvmStatic
    fun join(a: String?, b: Any?, c: String?, d: Any?, e: String?): String = join(*arrayOf(a, b, c, d, e))

    @JvmStatic
    fun joinParts(a: String?, b: Any?, c: String?, d: Any?, e: String?): String = join(a, b, c, d, e)

    /** Starts a template the caller may go on appending to. */
    @JvmStatic
    fun buildMessage(a: String?, b: Any?, c: String?, d: Any?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    /** Appends Color(value)'s text and then [next], as a data class toString does. */
    @JvmStatic
    fun r(color: Long, sb: StringBuilder, next: String?) {
        // The Long is reinterpreted as ULong bits without conversion, so the Color gets the same
        // packed value the caller holds.
        sb.append(Color(color.toULong()).toString())
        // A null next appends the text "null".
        sb.append(next)
    }

    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = kotlin.collections.listOf(*elements)

    // One data-class hashCode step: (acc + value.hashCode()) * multiplier.

    @JvmStatic
    fun combine(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /**
     * Long.hashCode xors the high and low 32-bit halves, so 5L gives 5 and a zero accumulator with
     * multiplier 31 gives (0 + 5) * 31 = 155. A product beyond the Int range wraps silently.
     */
    @JvmStatic
    fun combine(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /**
     * Float.hashCode is taken from the float's bit pattern, so 0.0f and -0.0f give different
     * results.
     */
    @JvmStatic
    fun combine(value: Float, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineLong(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineFloat(value: Float, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineHash(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /**
     * The same Int step as combine, so 7 with acc 155 and multiplier 31 gives (155 + 7) * 31 =
     * 5022.
     */
    @JvmStatic
    fun hashInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun hashLong(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun hashStep(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun mix(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun mixHash(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun addHash(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /**
     * The same Int step as combine and hashInt; a chain of these calls seeded with one field's
     * hash gives a data-class style hashCode.
     */
    @JvmStatic
    fun c(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    // Scopes

    /**
     * CoroutineScope(dispatcher + SupervisorJob()); the first argument is only null-checked as the
     * receiver of the inlined plus (callers pass the same dispatcher twice).
     */
    @JvmStatic
    fun createScope(receiver: CoroutineContext, dispatcher: CoroutineContext): CoroutineScope {
        // Reading the class touches only the receiver; the scope that is built depends on
        // dispatcher alone.
        receiver.javaClass
        // Each call creates a new SupervisorJob, so each returned scope is independent and
        // cancelling one leaves the others running. Because the job is a supervisor, a failing
        // child does not cancel its siblings.
        return CoroutineScope(dispatcher + SupervisorJob())
    }

    /**
     * Returns a new, independent scope on every call, exactly as createScope does.
     */
    @JvmStatic
    fun newScope(receiver: CoroutineContext, dispatcher: CoroutineContext): CoroutineScope = createScope(receiver, dispatcher)
}
