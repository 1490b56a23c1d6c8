/*
 * Decides whether a TLS session's peer certificate covers the requested host. verify refuses
 * non-ASCII hosts, then takes the first peer certificate. matchesCertificate then picks IP or DNS
 * matching by the host's form, using the typed entries that subjectAltNames reads from the
 * certificate. IP hosts are compared in canonical form; other hosts are lower-cased and tried
 * against each DNS pattern through verifyHostname.
 */
package unnamed

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

/** Accepts a connection if the host matches a subject alternative name of the peer's certificate. */
object CertHostnameVerifier : HostnameVerifier {
    /**
     * Type codes of a subject alternative name entry per X.509 GeneralName: 2 is dNSName and 7 is
     * iPAddress.
     */
    private const val ALT_DNS_NAME = 2
    private const val ALT_IPA_NAME = 7

    override fun verify(host: String, session: SSLSession): Boolean {
        // A string's UTF-8 byte count equals its char count only when every char is ASCII, so any
        // non-ASCII host is refused outright.
        if (host.length == TextBytes.utf8Size(host).toInt()) {
            return try {
                // Index 0 is the peer's own certificate, ahead of any chain certificates; an
                // SSLException here, such as an unverified peer, yields false.
                val peerCert = session.peerCertificates[0] as X509Certificate
                matchesCertificate(host, peerCert)
            } catch (e: SSLException) {
                false
            }
        }
        return false
    }

    /** Returns the subject alternative names of the given type, or an empty list if none can be read. */
    @JvmStatic
    fun subjectAltNames(
        certificate: X509Certificate,
        type: Int,
    ): List<String> {
        try {
            // The JDK returns null when the extension is absent; otherwise each entry is a list
            // whose first item is the Integer type code and whose second is the value.
            val altNames = certificate.subjectAlternativeNames ?: return emptyList()
            val result: MutableList<String> = ArrayList()
            for (entry in altNames) {
                // Short or null entries are skipped instead of failing the whole read.
                if (entry == null || entry.size < 2) continue
                if (entry[0] != type) continue
                val name = entry[1] ?: continue
                result.add(name as String)
            }
            return result
        } catch (e: CertificateParsingException) {
            return emptyList()
        }
    }

    @JvmStatic
    fun matchesCertificate(host: String, certificate: X509Certificate): Boolean {
        if (HostPatterns.ipAddress.matches(host)) {
            // IP address: compare canonical forms.
            val canonicalHost = HostNames.canonicalize(host)
            for (ipString in subjectAltNames(certificate, ALT_IPA_NAME)) {
                if (canonicalHost == HostNames.canonicalize(ipString)) return true
            }
        } else {
            // Lower-case if it's pure ASCII.
            var lc = host
            if (host.length == TextBytes.utf8Size(host).toInt()) {
                lc = host.lowercase(Locale.US)
            }
            for (pattern in subjectAltNames(certificate, ALT_DNS_NAME)) {
                if (verifyHostname(lc, pattern)) return true
            }
        }
        return false
    }

    /** Matches a host name against one DNS pattern; a wildcard may only stand as a
     *  leading "*." that covers a single label. */
    private fun verifyHostname(hostname: String, pattern: String): Boolean {
        var normalizedHost = hostname
        var normalizedPattern = pattern
        // Empty names, a leading dot or a trailing double dot on either side fail before any
        // matching.
        if (normalizedHost.isNotEmpty() && !normalizedHost.startsWith(".") && !normalizedHost.endsWith("..") &&
            normalizedPattern.isNotEmpty() && !normalizedPattern.startsWith(".") && !normalizedPattern.endsWith("..")) {
            // A trailing dot is appended to both, so example.com and example.com. compare equal.
            if (!normalizedHost.endsWith(".")) normalizedHost += "."
            if (!normalizedPattern.endsWith(".")) normalizedPattern += "."
            if (normalizedPattern.length == TextBytes.utf8Size(normalizedPattern).toInt()) {
                normalizedPattern = normalizedPattern.lowercase(Locale.US)
            }
            if (!normalizedPattern.contains("*")) {
                return normalizedHost == normalizedPattern
            }
            // Only a single '*' as the whole first label is accepted; a bare "*." pattern is
            // refused, and the host must be at least as long as the pattern.
            if (normalizedPattern.startsWith("*.") && normalizedPattern.indexOf('*', 1) == -1 &&
                normalizedHost.length >= normalizedPattern.length && "*." != normalizedPattern
            ) {
                // The suffix keeps its leading dot: the pattern *.example.com. gives .example.com.
                val suffix = normalizedPattern.substring(1)
                if (normalizedHost.endsWith(suffix)) {
                    val suffixStartIndexInHostname: Int = normalizedHost.length - suffix.length
                    // Trace with suffix .example.com.: host a.example.com. has the suffix start at
                    // index 1 and no dot before it, so it matches. Host b.a.example.com. has the
                    // suffix start at 3 with a dot at index 1, so the wildcard would span two
                    // labels and the match fails.
                    if (suffixStartIndexInHostname <= 0 ||
                        normalizedHost.lastIndexOf('.', suffixStartIndexInHostname - 1) == -1) {
                        return true
                    }
                }
            }
            return false
        }
        return false
    }
}
