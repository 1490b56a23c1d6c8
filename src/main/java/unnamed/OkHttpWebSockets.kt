@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Closeable
import java.util.ArrayDeque
import okhttp3.internal.closeQuietly
import okhttp3.internal.delimiterOffset
import okhttp3.internal.trimSubstring
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketExtensions

/** OkHttp's internal string and closing helpers under the names the app's fragments use. */
object HttpUtil {
    @JvmField
    val userAgent: String = okhttp3.internal.userAgent

    @JvmStatic
    fun closeQuietly(closeable: Closeable) = closeable.closeQuietly()

    @JvmStatic
    fun delimiterOffset(input: String, delimiter: Char, startIndex: Int): Int =
        input.delimiterOffset(delimiter, startIndex, input.length)

    @JvmStatic
    fun delimiterOffset(input: String, delimiter: Char, startIndex: Int, endIndex: Int): Int =
        input.delimiterOffset(delimiter, startIndex, endIndex)

    /** Start and end come before the string here. */
    @JvmStatic
    fun trimSubstring(startIndex: Int, endIndex: Int, input: String): String =
        input.trimSubstring(startIndex, endIndex)
}

/** Fails the socket with no response, telling its listener. */
fun RealWebSocket.fail(e: Exception) = failWebSocket(e, null)

/** The negotiated permessage-deflate settings; RealWebSocket keeps them in a private field. */
var RealWebSocket.extensions: WebSocketExtensions?
    get() = webSocketField("extensions").get(this) as WebSocketExtensions?
    set(value) = webSocketField("extensions").set(this, value)

/** Outgoing messages and the close frame not yet written. */
@Suppress("UNCHECKED_CAST")
val RealWebSocket.pendingQueue: ArrayDeque<Any>
    get() = webSocketField("messageAndCloseQueue").get(this) as ArrayDeque<Any>

private fun webSocketField(name: String) =
    RealWebSocket::class.java.getDeclaredField(name).apply { isAccessible = true }

/** Ends the upgrade exchange whose body will not be read. */
fun okhttp3.internal.connection.Exchange.finish(responseDone: Boolean, requestDone: Boolean, e: java.io.IOException?) {
    bodyComplete(-1L, responseDone, requestDone, e)
}
