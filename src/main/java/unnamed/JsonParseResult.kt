package unnamed

import com.google.gson.JsonElement

/** Outcome of EqualityPolicy.parseJson: the parsed element, a limit that was hit, or a parse failure. */
sealed class JsonParseResult {
        companion object {
                /** Start of the paragraph holding offset: the index after the previous '\n', or 0. */
                @JvmStatic
                fun findParagraphStart(text: CharSequence, offset: Int): Int {
                        for (index in offset - 1 downTo 1) {
                                if (text[index - 1] == '\n') return index
                        }
                        return 0
                }

                /** End of the paragraph holding offset: the index of the next '\n', or the text length. */
                @JvmStatic
                fun findParagraphEnd(text: CharSequence, offset: Int): Int {
                        for (index in offset + 1 until text.length) {
                                if (text[index] == '\n') return index
                        }
                        return text.length
                }
        }
}

class JsonParsed(@JvmField val element: JsonElement) : JsonParseResult()

class JsonLimitExceeded(@JvmField val limitType: JsonLimitType, @JvmField val message: String) : JsonParseResult()

class JsonParseFailure(@JvmField val message: String) : JsonParseResult()

/** Which guard of parseJson stopped the input. */
enum class JsonLimitType {
        INPUT_SIZE,
        DEPTH,
        ELEMENT_COUNT,
        STRING_LENGTH
}

/** Limits for untrusted JSON (relay and peer payloads); the input size itself is capped at 128 KB by parseJson. */
class JsonLimits(
        @JvmField val maxDepth: Int = 32,
        @JvmField val maxElementCount: Int = 10000,
        @JvmField val maxStringLength: Int = 64 * 1024
)

/** Thrown from readElement when a limit is hit; parseJson turns it into JsonLimitExceeded. */
class JsonLimitException(@JvmField val limitType: JsonLimitType, message: String) : Exception(message)

/** Per-call state of one parse: its limits and the elements counted so far. */
class JsonParseState(@JvmField val limits: Any) {
        @JvmField var elementCount: Int = 0
}
