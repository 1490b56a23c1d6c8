// Stand-in for a Nostr relay (the app's relays are public hosts that no run or test may reach). It is NOT a
// real relay: a small NIP-01 relay on loopback, built on Java-WebSocket, that keeps every accepted event in
// memory. EVENT is answered with OK (true, or false with a reason when the id is not the sha256 of the event's
// serialization or a field is malformed; signatures are the app's to verify), REQ with the stored events that
// match its filters (ids, authors, kinds, #<letter> tags, since, until, limit), then EOSE, and later matching
// events live until CLOSE. The app's relay clients speak TLS only (RelayHttpClients: MODERN_TLS), so it serves
// wss:// with a key and certificate the caller gives (its certificate must name 127.0.0.1 and be trusted by the
// caller). The app reaches it through its relay directory file (RelayDirectory). App code never uses it; tests
// start it.
package unnamed.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

public final class NostrRelay extends WebSocketServer {
    private static final Pattern HEX64 = Pattern.compile("[0-9a-f]{64}");
    private static final Pattern HEX128 = Pattern.compile("[0-9a-f]{128}");

    private final List<JsonObject> events = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private int connections;

    private NostrRelay() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts a relay on a free loopback port, serving TLS with the key of keyStore, and waits until it listens. */
    public static NostrRelay start(int timeoutSeconds, KeyStore keyStore, char[] password) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        NostrRelay relay = new NostrRelay();
        relay.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        relay.start();
        if (!relay.started.await(timeoutSeconds, TimeUnit.SECONDS)) throw new IllegalStateException("relay did not start");
        return relay;
    }

    /** The url to put in the relay directory. */
    public String url() {
        return "wss://127.0.0.1:" + getPort();
    }

    /** Accepted events, oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    /** WebSocket connections opened so far. */
    public synchronized int connectionCount() {
        return connections;
    }

    /** Subscriptions now open, over all connections. */
    public synchronized int subscriptionCount() {
        int n = 0;
        for (WebSocket socket : getConnections()) n += subscriptionsOf(socket).size();
        return n;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public synchronized void onOpen(WebSocket socket, ClientHandshake handshake) {
        connections++;
        socket.setAttachment(new HashMap<String, JsonArray>());
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
    }

    @Override
    public synchronized void onMessage(WebSocket socket, String text) {
        JsonArray message;
        try {
            message = JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            notice(socket, "invalid: not a JSON array");
            return;
        }
        String type = message.size() > 0 ? message.get(0).getAsString() : "";
        switch (type) {
            case "EVENT":
                onEvent(socket, message.get(1).getAsJsonObject());
                break;
            case "REQ":
                onReq(socket, message);
                break;
            case "CLOSE":
                subscriptionsOf(socket).remove(message.get(1).getAsString());
                break;
            default:
                notice(socket, "unsupported: " + type);
        }
    }

    private void onEvent(WebSocket socket, JsonObject event) {
        String id = event.has("id") ? event.get("id").getAsString() : "";
        String problem = check(event);
        boolean duplicate = problem == null && events.stream().anyMatch(e -> e.get("id").getAsString().equals(id));
        if (problem == null && !duplicate) {
            events.add(event);
            for (WebSocket other : getConnections()) {
                for (Map.Entry<String, JsonArray> sub : subscriptionsOf(other).entrySet()) {
                    if (matchesAny(event, sub.getValue())) send(other, "EVENT", sub.getKey(), event);
                }
            }
        }
        JsonArray ok = new JsonArray();
        ok.add("OK");
        ok.add(id);
        ok.add(problem == null);
        ok.add(problem != null ? problem : duplicate ? "duplicate: already have this event" : "");
        socket.send(ok.toString());
    }

    private void onReq(WebSocket socket, JsonArray message) {
        String subId = message.get(1).getAsString();
        JsonArray filters = new JsonArray();
        for (int i = 2; i < message.size(); i++) filters.add(message.get(i));
        subscriptionsOf(socket).put(subId, filters);
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement f : filters) {
            JsonObject filter = f.getAsJsonObject();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject event : events) if (matches(event, filter) && !matched.contains(event)) hits.add(event);
            // Newest first; limit counts from the newest.
            hits.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
            int limit = filter.has("limit") ? filter.get("limit").getAsInt() : hits.size();
            matched.addAll(hits.subList(0, Math.min(limit, hits.size())));
        }
        for (JsonObject event : matched) send(socket, "EVENT", subId, event);
        JsonArray eose = new JsonArray();
        eose.add("EOSE");
        eose.add(subId);
        socket.send(eose.toString());
    }

    /** Null when the event is well formed and its id is the hash of its serialization. */
    private static String check(JsonObject event) {
        try {
            String id = event.get("id").getAsString();
            String pubkey = event.get("pubkey").getAsString();
            if (!HEX64.matcher(id).matches() || !HEX64.matcher(pubkey).matches()) return "invalid: bad id or pubkey";
            if (!event.has("sig") || !HEX128.matcher(event.get("sig").getAsString()).matches()) return "invalid: bad signature format";
            JsonArray serial = new JsonArray();
            serial.add(0);
            serial.add(pubkey);
            serial.add(event.get("created_at").getAsLong());
            serial.add(event.get("kind").getAsInt());
            serial.add(event.get("tags").getAsJsonArray());
            serial.add(event.get("content").getAsString());
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(serialize(serial).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString().equals(id) ? null : "invalid: event id does not match";
        } catch (Exception e) {
            return "invalid: malformed event";
        }
    }

    // NIP-01 serialization: no spaces; in strings only " \ and \n \r \t \b \f are escaped.
    private static String serialize(JsonElement element) {
        if (element.isJsonArray()) {
            StringBuilder out = new StringBuilder("[");
            for (JsonElement child : element.getAsJsonArray()) {
                if (out.length() > 1) out.append(',');
                out.append(serialize(child));
            }
            return out.append(']').toString();
        }
        if (element.getAsJsonPrimitive().isString()) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : element.getAsString().toCharArray()) {
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    case '\b': out.append("\\b"); break;
                    case '\f': out.append("\\f"); break;
                    default: out.append(c);
                }
            }
            return out.append('"').toString();
        }
        return element.getAsJsonPrimitive().getAsString();
    }

    private static boolean matchesAny(JsonObject event, JsonArray filters) {
        for (JsonElement f : filters) if (matches(event, f.getAsJsonObject())) return true;
        return false;
    }

    private static boolean matches(JsonObject event, JsonObject filter) {
        if (filter.has("ids") && !contains(filter.getAsJsonArray("ids"), event.get("id").getAsString())) return false;
        if (filter.has("authors") && !contains(filter.getAsJsonArray("authors"), event.get("pubkey").getAsString())) return false;
        if (filter.has("kinds") && !contains(filter.getAsJsonArray("kinds"), event.get("kind").getAsString())) return false;
        long createdAt = event.get("created_at").getAsLong();
        if (filter.has("since") && createdAt < filter.get("since").getAsLong()) return false;
        if (filter.has("until") && createdAt > filter.get("until").getAsLong()) return false;
        for (Map.Entry<String, JsonElement> entry : filter.entrySet()) {
            String key = entry.getKey();
            if (key.length() != 2 || key.charAt(0) != '#') continue;
            boolean found = false;
            for (JsonElement tag : event.getAsJsonArray("tags")) {
                JsonArray t = tag.getAsJsonArray();
                if (t.size() >= 2 && t.get(0).getAsString().equals(key.substring(1))
                        && contains(entry.getValue().getAsJsonArray(), t.get(1).getAsString())) found = true;
            }
            if (!found) return false;
        }
        return true;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement v : values) if (v.getAsString().equals(value)) return true;
        return false;
    }

    private static Map<String, JsonArray> subscriptionsOf(WebSocket socket) {
        Map<String, JsonArray> subs = socket.getAttachment();
        return subs != null ? subs : new HashMap<>();
    }

    private static void send(WebSocket socket, String type, String subId, JsonObject event) {
        JsonArray out = new JsonArray();
        out.add(type);
        out.add(subId);
        out.add(event);
        socket.send(out.toString());
    }

    private static void notice(WebSocket socket, String text) {
        JsonArray out = new JsonArray();
        out.add("NOTICE");
        out.add(text);
        socket.send(out.toString());
    }
}
