/*
 * Gson adapter that turns an InetAddress into its literal address string and back, writing and
 * reading JSON null for a null value.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class InetAddressAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null (token 9, JsonToken.NULL) is consumed and null is returned.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // getByName may resolve a host name over DNS; an unknown host throws UnknownHostException,
        // an IOException, out of read.
        return InetAddress.getByName(in.nextString());
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        out.value(value == null ? null : ((InetAddress) value).getHostAddress());
    }
}
