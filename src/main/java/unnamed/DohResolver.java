/*
 * Resolves a host name to its IPv4 and IPv6 addresses over DNS-over-HTTPS. lookup runs one query
 * per record type, and query encodes a wire-format question, sends it in the dns query parameter
 * and hands the response bytes to decodeAnswers. decodeAnswers walks the header, steps past
 * question names with skipName and keeps only address records of the asked type. One type failing
 * does not fail the lookup while the other type yields addresses.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.ByteString;

/**
 * DNS-over-HTTPS resolver (RFC 8484): asks the endpoint at url for the A and AAAA records of a
 * host, with a GET of the wire-format query, through the given client.
 */
public final class DohResolver implements Dns {
    private static final int TYPE_A = 1;
    private static final int TYPE_AAAA = 28;

    public final OkHttpClient client;
    public final HttpUrl url;

    public DohResolver(OkHttpClient client, HttpUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Addresses from both queries gather here, A records before AAAA records.
        List<InetAddress> result = new ArrayList<>();
        // The first failed query creates the exception and later failures are added to it as
        // suppressed causes, so a double failure reports both.
        UnknownHostException failure = null;
        for (int type : new int[]{TYPE_A, TYPE_AAAA}) {
            try {
                result.addAll(query(hostname, type));
            } catch (IOException e) {
                if (failure == null) {
                    failure = new UnknownHostException("DNS-over-HTTPS lookup of " + hostname + " at " + this.url.host() + " failed");
                }
                failure.addSuppressed(e);
            }
        }
        // An empty result throws the collected failure, or a plain no-addresses error when both
        // queries answered without addresses, as when both return NXDOMAIN.
        if (result.isEmpty()) {
            throw failure != null ? failure : new UnknownHostException(hostname + " has no addresses (" + this.url.host() + ")");
        }
        return result;
    }

    private List<InetAddress> query(String hostname, int type) throws IOException {
        // Padding is stripped because the dns parameter carries unpadded base64url.
        String dns = ByteString.of(encodeQuery(hostname, type)).base64Url().replace("=", "");
        Request request = new Request.Builder()
                .url(this.url.newBuilder().addQueryParameter("dns", dns).build())
                .header("Accept", "application/dns-message")
                .build();
        // try-with-resources closes the response on every path, including the thrown IOException.
        try (Response response = this.client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("DNS-over-HTTPS answered " + response.code());
            }
            return decodeAnswers(hostname, body.bytes(), type);
        }
    }

    /** One question, recursion desired, id 0 as RFC 8484 recommends for caching. */
    private static byte[] encodeQuery(String hostname, int type) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] header = {0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0};
        out.write(header, 0, header.length);
        // Each dot-separated label is written as a length byte and then its ASCII bytes, and the
        // zero byte after the loop ends the name. Empty labels, such as the one after the trailing
        // dot in "example.com.", are skipped.
        for (String label : hostname.split("\\.")) {
            if (label.isEmpty()) continue;
            byte[] bytes = label.getBytes(StandardCharsets.US_ASCII);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0);
        // The record type goes in as two big-endian bytes, so TYPE_AAAA 28 gives 0 and then 28.
        out.write(type >> 8);
        out.write(type & 0xff);
        out.write(0);
        out.write(1);
        return out.toByteArray();
    }

    private static List<InetAddress> decodeAnswers(String hostname, byte[] message, int type) throws IOException {
        if (message.length < 12) {
            throw new IOException("DNS answer too short");
        }
        // The low four bits of header byte 3 hold the response code.
        int rcode = message[3] & 0x0f;
        // NXDOMAIN gives no addresses; any other error fails the lookup.
        if (rcode == 3) {
            return new ArrayList<>();
        }
        if (rcode != 0) {
            throw new IOException("DNS error code " + rcode);
        }
        int questions = u16(message, 4);
        int answers = u16(message, 6);
        int pos = 12;
        for (int i = 0; i < questions; i++) {
            // Each question is a name followed by four fixed bytes, which the +4 steps over.
            pos = skipName(message, pos) + 4;
        }
        List<InetAddress> result = new ArrayList<>();
        for (int i = 0; i < answers; i++) {
            pos = skipName(message, pos);
            // Ten fixed bytes follow each answer name, with the type at offset 0 and the data
            // length at offset 8.
            if (pos + 10 > message.length) {
                throw new IOException("DNS answer truncated");
            }
            int recordType = u16(message, pos);
            int length = u16(message, pos + 8);
            pos += 10;
            if (pos + length > message.length) {
                throw new IOException("DNS answer truncated");
            }
            // CNAME and other records in between are skipped; only addresses of the asked type count.
            if (recordType == type && (length == 4 || length == 16)) {
                byte[] address = new byte[length];
                System.arraycopy(message, pos, address, 0, length);
                // getByAddress makes an IPv4 address from 4 bytes and an IPv6 address from 16,
                // each tagged with the asked hostname.
                result.add(InetAddress.getByAddress(hostname, address));
            }
            pos += length;
        }
        return result;
    }

    private static int skipName(byte[] message, int pos) throws IOException {
        while (pos < message.length) {
            // A length byte with both top bits set is a compression pointer, and any other nonzero
            // value is a label length whose label is skipped.
            int length = message[pos] & 0xff;
            if (length == 0) {
                return pos + 1;
            }
            // A compression pointer ends the name.
            if ((length & 0xc0) == 0xc0) {
                return pos + 2;
            }
            pos += length + 1;
        }
        throw new IOException("DNS name truncated");
    }

    private static int u16(byte[] message, int pos) {
        // Reads a big-endian unsigned 16-bit value, so bytes 0x01 and 0x1C give 284.
        return ((message[pos] & 0xff) << 8) | (message[pos + 1] & 0xff);
    }
}
