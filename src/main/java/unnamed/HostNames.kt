package unnamed

import okhttp3.internal.toCanonicalHost
import okio.utf8Size

/** Host name helpers of the certificate host check (CertHostnameVerifier), handed on to OkHttp. */
object HostNames {
    /** The canonical form of a host or IP address literal; null when it is not a valid host. */
    @JvmStatic
    fun canonicalize(host: String): String? = host.toCanonicalHost()
}

object HostPatterns {
    /** What may be an IP address literal (IPv6 with a colon, or digits and dots), as OkHttp tells them. */
    @JvmField
    val ipAddress = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")
}

object TextBytes {
    /** The length of [text] in UTF-8 bytes (okio). */
    @JvmStatic
    fun utf8Size(text: String): Long = text.utf8Size()
}
