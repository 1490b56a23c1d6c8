/*
 * Gson adapter converting between java.net.URL values and JSON strings. Reading maps JSON null and
 * the literal string "null" to null, and turns any other string into a URL through new URL, which
 * throws MalformedURLException on bad input; writing emits toExternalForm() or JSON null.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class UrlTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        URL url;
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            url = null;
        } else {
            String value = jsonReader.nextString();
            url = value.equals("null") ? null : new URL(value);
        }
        return url;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        URL url = (URL) obj;
        jsonWriter.value(url == null ? null : url.toExternalForm());
    }
}
