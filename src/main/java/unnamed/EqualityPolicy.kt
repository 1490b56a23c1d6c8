/*
 * An integer kind picks how each interface method behaves: comparison uses identity for kind 5 and
 * equals otherwise, text offset lookup uses paragraph bounds for kind 12, and toString names kinds
 * 5, 15 and 16. The companion holds shared instances and static helpers. Clipboard copies are
 * cleared 15 seconds later only if the volatile clipboardText still holds the copied text.
 * parseJson rejects oversized input. Then readElement recursively builds a Gson tree while one
 * JsonParseState counts elements against depth, count and string-length limits, and parseJson maps
 * each exception to a result type. Other helpers read a system property by reflection, redact peer
 * IDs and choose IDs for removal.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.PaddingValues as ai0
import androidx.compose.ui.geometry.Rect as jr0
import androidx.compose.ui.graphics.Outline as kZ
import androidx.compose.ui.graphics.Outline.Rectangle as Xg0
import androidx.compose.ui.text.TextLayoutResult as SI0
import androidx.compose.ui.unit.Density as lz
import androidx.compose.ui.unit.LayoutDirection as WV
import androidx.compose.ui.unit.dp
import unnamed.ClearingAction as gL0
import unnamed.Clearable as XE0
import unnamed.ClipShapeDimens as wn
import unnamed.EquivalencePolicy as DC0
import unnamed.LayoutBoundsProperty as x4
import unnamed.PackedSizeShape as YE0
import unnamed.PairTest as g40
import unnamed.QueryValue as O30
import unnamed.SelectableText as cn
import unnamed.SelectionBoundary as Ng
import unnamed.ValueQuery as kA0
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.Strictness
import unnamed.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import java.io.StringReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Debug logging hook; writes nothing. */
@Suppress("UNUSED_PARAMETER")
internal fun logDebug(msg: String) {}

/**
 * Holds no state besides kind, which c, d and toString switch on; the remaining overrides behave
 * the same for every kind. Kinds missing from those when branches, such as 0 or 25, take the
 * default branch.
 */
class EqualityPolicy(
        /** Selects which of this class's behaviours an instance provides. */
        val kind: Int
) :
        YE0,
        DC0,
        Ng,
        gL0,
        kA0,
        g40 {

        /**
         * Each instance here is created once, when the companion is first initialized, and every
         * read of these fields returns that same object.
         */
        companion object {
                @JvmField val KIND_0 = EqualityPolicy(kind = 0)
                @JvmField val KIND_1 = EqualityPolicy(kind = 1)
                @JvmField val KIND_2 = EqualityPolicy(kind = 2)
                @JvmField val KIND_3 = EqualityPolicy(kind = 3)
                @JvmField val KIND_4 = EqualityPolicy(kind = 4)
                @JvmField val KIND_5 = EqualityPolicy(kind = 5)
                @JvmField val KIND_8 = EqualityPolicy(kind = 8)
                @JvmField val KIND_9 = EqualityPolicy(kind = 9)
                @JvmField val KIND_12 = EqualityPolicy(kind = 12)
                @JvmField val KIND_13 = EqualityPolicy(kind = 13)
                // KEY_17..KEY_22 are identity transfer functions (the one member the Tink
                // fragment KeySerializationDispatcher gives kinds 17-22, d(x) = x).
                @JvmField val KEY_17 = DoubleIdentity()
                @JvmField val KEY_18 = DoubleIdentity()
                @JvmField val KEY_19 = DoubleIdentity()
                @JvmField val KEY_20 = DoubleIdentity()
                /**
                 * Kind 15 matches only the toString branch, which prints Start; comparison still
                 * uses equals and offset lookup still calls j.
                 */
                @JvmField val KIND_15 = EqualityPolicy(kind = 15)
                @JvmField val KIND_16 = EqualityPolicy(kind = 16)
                /** The default policy of state and composition locals: structural equality (kind 16). */
                @JvmField val DEFAULT = KIND_16
                @JvmField val KIND_17 = EqualityPolicy(kind = 17)
                @JvmField val KEY_21 = DoubleIdentity()
                @JvmField val KEY_22 = DoubleIdentity()
                @JvmField val KIND_20 = EqualityPolicy(kind = 20)
                /**
                 * Kinds 21, 22, 23 and 25 are not named in any when branch, so they compare with
                 * equals, call j for offsets and print the default Any.toString form of class name
                 * and hash code.
                 */
                @JvmField val setter = EqualityPolicy(kind = 21)
                @JvmField val runner = EqualityPolicy(kind = 22)
                @JvmField val initializer = EqualityPolicy(kind = 23)
                @JvmField val checker = xQ0()
                @JvmField val onKind = EqualityPolicy(kind = 25)
                @JvmField val toKind = tS0()

                @Volatile @JvmField var clipboardText: String? = null

                /**
                 * 131,072, compared with String.length, so the limit counts UTF-16 chars rather
                 * than encoded bytes.
                 */
                private const val MAX_JSON_INPUT_SIZE = 128 * 1024

                /**
                 * Loads android.os.SystemProperties by reflection, caches the Class in x4.impl and
                 * its static getBoolean method in x4.base, then asks for debug.layout with false
                 * as the default. Any exception, a null cached method or a non-Boolean result
                 * gives false.
                 */
                @JvmStatic
                fun isLayoutDebugEnabled(): Boolean {
                        return try {
                                // Only impl is tested; once it is set, later calls skip the lookup
                                // and use whatever x4.base holds.
                                if (x4.impl == null) {
                                        val systemProperties = Class.forName("android.os.SystemProperties")
                                        x4.impl = systemProperties
                                        x4.base = systemProperties.getDeclaredMethod("getBoolean", String::class.java, Boolean::class.java)
                                }
                                (x4.base?.invoke(null, "debug.layout", false) as? Boolean) ?: false
                        } catch (e: Exception) {
                                false
                        }
                }

                /**
                 * Empties the primary clip and then resets clipboardText, so a pending timer from
                 * copySensitiveToClipboard finds no match and does nothing. Failures, including a
                 * service that is missing or not a ClipboardManager, are passed to logDebug and
                 * swallowed.
                 */
                @JvmStatic
                fun clearClipboard(context: Context) {
                        try {
                                val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as
                                                ClipboardManager

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        // API 28+: Use built-in method
                                        clipboard.clearPrimaryClip()
                                } else {
                                        // API < 28: Overwrite with empty data
                                        val emptyClip =
                                                ClipData.newPlainText("", "")
                                        clipboard.setPrimaryClip(emptyClip)
                                }

                                // Reached only after the clipboard call returns; on an exception
                                // clipboardText keeps its value.
                                clipboardText = null
                        } catch (e: Exception) {
                                logDebug("Failed to clear clipboard: ${e.message}")
                        }
                }

                /**
                 * Writes the clip, records text in clipboardText and launches a main-dispatcher
                 * coroutine in scope that clears after 15 s. Example: copy A at 0 s and B at 5 s;
                 * at 15 s A's timer sees B and skips, and at 20 s B's timer clears. If scope is
                 * cancelled first, no clear happens, and if setPrimaryClip throws, no timer is
                 * launched.
                 */
                @JvmStatic
                fun copySensitiveToClipboard(context: Context, label: String?, text: String, scope: CoroutineScope) {
                        try {
                                val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as
                                                ClipboardManager
                                clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
                                clipboardText = text
                                logDebug("Copied sensitive data to clipboard (will auto-clear in ${15000L / 1000}s)")
                                // Auto-clear after 15 seconds.
                                scope.launch(Dispatchers.Main) {
                                        delay(15000L)
                                        // The check compares content, not identity: copying the
                                        // same string at 0 s and again at 10 s lets the first
                                        // timer clear it at 15 s, five seconds before the second
                                        // timer's turn.
                                        if (clipboardText == text) {
                                                clearClipboard(context)
                                        }
                                }
                        } catch (e: Exception) {
                                logDebug("Failed to copy to clipboard: ${e.message}")
                        }
                }

                /**
                 * Redacts peerId through peerLabel, and a null message prints as null. Example:
                 * message Sent with peer abcdef123456 gives Sent for peer abcd...3456.
                 */
                @JvmStatic
                fun describeForPeer(message: String?, peerId: String): String {
                        return "$message for peer ${peerLabel(peerId)}"
                }

                @JvmStatic
                fun logFingerprint(tag: String?, message: String, fingerprint: String) {
                        16.coerceIn(0, 16)
                }

                /**
                 * Rejects oversized input before creating a reader, then reads the first top-level
                 * value from depth 0 with a fresh JsonParseState, so counts never carry over
                 * between calls. Text after that first value is not examined. Limit violations
                 * become JsonLimitExceeded. Malformed text, bad state, bad numbers or any other
                 * exception become JsonParseFailure, with a fallback message when the exception
                 * has none.
                 */
                @JvmStatic
                fun parseJson(json: String): JsonParseResult {
                        val limits = JsonLimits()
                        val length = json.length
                        if (length > MAX_JSON_INPUT_SIZE) {
                                // Integer division: 200,000 chars gives sizeKb 195 against maxKb
                                // 128.
                                val sizeKb = length / 1024
                                val maxKb = MAX_JSON_INPUT_SIZE / 1024
                                logDebug("SECURITY: Input size ${sizeKb}KB exceeds limit ${maxKb}KB")
                                return JsonLimitExceeded(JsonLimitType.INPUT_SIZE, "Input size ${sizeKb}KB exceeds maximum ${maxKb}KB")
                        }
                        val reader = JsonReader(StringReader(json))
                        reader.setStrictness(Strictness.LENIENT)
                        // Catch order matters: the specific handlers must come before the catch of
                        // Exception, which reports only the class name and message.
                        return try {
                                JsonParsed(readElement(reader, JsonParseState(limits), 0))
                        } catch (e: JsonLimitException) {
                                logDebug("SECURITY: ${e.limitType} limit exceeded: ${e.message}")
                                JsonLimitExceeded(e.limitType, e.message ?: "Limit exceeded")
                        } catch (e: MalformedJsonException) {
                                logDebug("Malformed JSON: ${e.message}")
                                JsonParseFailure(e.message ?: "Malformed JSON")
                        } catch (e: IllegalStateException) {
                                logDebug("Invalid JSON state: ${e.message}")
                                JsonParseFailure(e.message ?: "Invalid JSON structure")
                        } catch (e: NumberFormatException) {
                                logDebug("Invalid number in JSON: ${e.message}")
                                JsonParseFailure(e.message ?: "Invalid number format")
                        } catch (e: Exception) {
                                logDebug("JSON parse error: ${e.javaClass.simpleName}: ${e.message}")
                                JsonParseFailure("${e.javaClass.simpleName}: ${e.message}")
                        } finally {
                                // Runs on success and failure alike; a failing close is ignored so
                                // it cannot replace the result already chosen.
                                try {
                                        reader.close()
                                } catch (e: Exception) {
                                        // Closing is best-effort.
                                }
                        }
                }

                /** Reads one JSON element, enforcing the depth, element count and string length limits. */
                @JvmStatic
                fun readElement(reader: JsonReader, state: JsonParseState, depth: Int): JsonElement {
                        // The cast throws ClassCastException if state.limits holds another type,
                        // which parseJson reports through its generic catch.
                        val limits = state.limits as JsonLimits
                        // Depth is checked before counting. The top value is depth 0, so with
                        // maxDepth 2 the input [[[1]]] fails: the arrays sit at depths 0, 1 and 2
                        // and the number at depth 3.
                        if (depth > limits.maxDepth) {
                                throw JsonLimitException(JsonLimitType.DEPTH, "Nesting depth $depth exceeds maximum ${limits.maxDepth}")
                        }
                        // elementCount lives in the shared state, so every recursive call adds to
                        // one total covering containers and primitives but not keys: {"a":[1,2]}
                        // counts 4. The increment precedes the check, so the message shows the
                        // first count over the limit.
                        val count = ++state.elementCount
                        val maxElements = limits.maxElementCount
                        if (count > maxElements) {
                                throw JsonLimitException(JsonLimitType.ELEMENT_COUNT, "Element count ${state.elementCount} exceeds maximum $maxElements")
                        }
                        val token = reader.peek()
                        val maxLength = limits.maxStringLength
                        return when (token) {
                                JsonToken.BEGIN_OBJECT -> {
                                        val jsonObject = JsonObject()
                                        reader.beginObject()
                                        while (reader.hasNext()) {
                                                val name = reader.nextName()
                                                // Keys share the string-length limit with values and
                                                // are checked before their value is read.
                                                if (name.length > maxLength) {
                                                        throw JsonLimitException(JsonLimitType.STRING_LENGTH, "Object key length ${name.length} exceeds maximum $maxLength")
                                                }
                                                // A repeated key replaces the earlier value in the
                                                // JsonObject, but both values still count toward
                                                // elementCount.
                                                jsonObject.add(name, readElement(reader, state, depth + 1))
                                        }
                                        reader.endObject()
                                        jsonObject
                                }
                                JsonToken.BEGIN_ARRAY -> {
                                        val jsonArray = JsonArray()
                                        reader.beginArray()
                                        while (reader.hasNext()) {
                                                jsonArray.add(readElement(reader, state, depth + 1))
                                        }
                                        reader.endArray()
                                        jsonArray
                                }
                                JsonToken.STRING -> {
                                        val value = reader.nextString()
                                        // The whole string is read before its length is tested;
                                        // memory stays bounded by the input size check in
                                        // parseJson.
                                        if (value.length > maxLength) {
                                                throw JsonLimitException(JsonLimitType.STRING_LENGTH, "String length ${value.length} exceeds maximum $maxLength")
                                        }
                                        JsonPrimitive(value)
                                }
                                JsonToken.NUMBER ->
                                        try {
                                                // Numbers are read as text and kept as Long when
                                                // whole and within Long range, else as Double.
                                                // Examples: 42 parses exactly to Long 42; 1e3 fails
                                                // toLongOrNull but 1000.0 equals its truncation,
                                                // giving Long 1000; 1.5 truncates to 1 and stays
                                                // Double 1.5; 1e19 exceeds the range and stays
                                                // Double.
                                                val text = reader.nextString()
                                                val exact = text.toLongOrNull()
                                                val number = text.toDouble()
                                                val whole = exact ?: number.toLong()
                                                if (exact != null || (number == whole.toDouble() && number >= -9.223372036854776E18 && number <= 9.223372036854776E18)) {
                                                        JsonPrimitive(whole)
                                                } else {
                                                        JsonPrimitive(number)
                                                }
                                        } catch (e: NumberFormatException) {
                                                // Replaces the original message, so parseJson's
                                                // matching catch reports Invalid number format
                                                // without echoing the input text.
                                                throw NumberFormatException("Invalid number format")
                                        }
                                JsonToken.BOOLEAN -> JsonPrimitive(reader.nextBoolean())
                                JsonToken.NULL -> {
                                        // nextNull consumes the token so the reader moves past it.
                                        reader.nextNull()
                                        JsonNull.INSTANCE
                                }
                                else -> throw IllegalStateException("Unexpected token: ${reader.peek()}")
                        }
                }

                @JvmStatic
                fun logPeerMessage(tag: String?, message: String, peerId: String) {
                        8.coerceIn(0, 16)
                }

                /**
                * Generates a short peer label for logs instead of the full peer ID
                */
                @JvmStatic
                fun peerLabel(peerId: String): String {
                        // IDs over 10 chars show only their first and last four: 0123456789AB
                        // becomes 0123...89AB. IDs of 10 chars or fewer show only their length,
                        // such as [peer:3chars] for abc, so their text is never printed.
                        return when {
                                peerId.length > 10 -> "${peerId.take(4)}...${peerId.takeLast(4)}"
                                else -> "[peer:${peerId.length}chars]"
                        }
                }

                /**
                * Picks IDs outside [retained] that were last seen over 30 minutes before [now], then,
                * while more than 24 would remain, further candidates in [lastSeen] order.
                */
                @JvmStatic
                fun selectForRemoval(ids: ArrayList<String>, retained: HashSet<String>, lastSeen: Map<String, Long>, now: Long): List<String> {
                        // Candidates keep the order of ids and exclude every retained ID, so
                        // retained IDs are never returned even if that leaves more than 24.
                        val candidates = ids.filter { it !in retained }
                        // A missing lastSeen counts as 0, so an ID never seen is stale whenever
                        // now exceeds 1,800,000.
                        val stale = candidates.filter { now - (lastSeen[it] ?: 0L) > 1800000L }
                        val removal = LinkedHashSet(stale)
                        // Example: 30 ids with 3 stale gives excess 30 - 3 - 24 = 3, so the three
                        // oldest non-stale candidates join. With 28 retained and none stale,
                        // excess is 6 but only 2 candidates exist, and 28 IDs remain.
                        val excess = ids.size - removal.size - 24
                        if (excess > 0) {
                                val remaining = candidates.filter { it !in removal }
                                // sortedBy is stable, so IDs with equal lastSeen keep their order
                                // from ids; the result lists stale IDs first, then these by oldest
                                // lastSeen.
                                for (id in remaining.sortedBy { lastSeen[it] ?: 0L }.take(excess)) {
                                        removal.add(id)
                                }
                        }
                        return removal.toList()
                }

                @JvmStatic
                fun logSensitive(tag: String?, message: String?, sensitiveData: String) {}

                /**
                 * Uses WH0.c for both start and end, WH0.e for top and zero for bottom, following
                 * PaddingValues' start, top, end, bottom order.
                 */
                @JvmStatic
                fun defaultPadding(): ai0 {
                        val horizontal = WH0.c
                        return ai0(horizontal, WH0.e, horizontal, 0.dp)
                }
        }

        /**
         * Ignores both arguments for every kind.
         */
        override fun b(value: O30?, flag: Boolean) {}

        /**
         * Kind 5 compares by identity, so two separately built lists holding 1 are unequal; every
         * other kind, including 16, uses equals and finds them equal. Null matches null under
         * both.
         */
        override fun c(a: Any?, b: Any?): Boolean {
                return when (kind) {
                        5 -> a === b
                        else -> a == b
                }
        }

        /**
         * Kind 12 passes the paragraph start and end around offset, from
         * JsonParseResult.findParagraphStart and findParagraphEnd, to DX.s; other kinds return
         * j(offset) on the layout. Both paths cast info.f to TextLayoutResult and throw
         * ClassCastException if it holds another type.
         */
        override fun d(info: cn, offset: Int): Long {
                return when (kind) {
                        12 -> {
                                val text = (info.f as SI0).b.b.d
                                DX.s(JsonParseResult.findParagraphStart(text, offset), JsonParseResult.findParagraphEnd(text, offset))
                        }
                        else -> (info.f as SI0).j(offset)
                }
        }

        /**
         * size packs the width's float bits in its high 32 bits and the height's in its low 32.
         * The rectangle widens by inset on both sides and keeps the full height: width 100, height
         * 40 and inset 8 give (-8, 0, 108, 40). direction is ignored, so both layout directions
         * give the same shape.
         */
        override fun f(size: Long, direction: WV, density: lz): kZ {
                val inset = density.ctx(wn.b)
                return Xg0(jr0(-inset, 0.0f, Float.fromBits((size shr 32).toInt()) + inset,
                        Float.fromBits((size and 0xffffffffL).toInt())))
        }

        /**
         * Delegates to target.clear() for every kind.
         */
        override fun g(target: XE0) {
                target.clear()
        }

        /**
         * Returns false for any arguments and any kind; o below does the same for any value.
         */
        override fun l(a: Any?, b: Any?): Boolean {
                return false
        }

        override fun o(value: O30?): Boolean {
                return false
        }

        /**
         * Only kinds 5, 15 and 16 get fixed names; the rest fall back to Any.toString, the class
         * name plus hash code.
         */
        override fun toString(): String {
                return when (kind) {
                        5 -> "ReferentialEqualityPolicy"
                        15 -> "Start"
                        16 -> "StructuralEqualityPolicy"
                        else -> super.toString()
                }
        }
}
