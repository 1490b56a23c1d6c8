package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import com.google.gson.TypeAdapter;

public class UrlTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws MalformedURLException {
        URL url;
        // Both a JSON null and the string "null" read as a null URL. Any other string must parse,
        // or a MalformedURLException is thrown.
        if (jsonReader.pos() == 9) {
            jsonReader.ret();
            url = null;
        } else {
            String value = jsonReader.idx();
            url = value.equals("null") ? null : new URL(value);
        }
        return url;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        URL url = (URL) obj;
        // A null URL is written as null.
        jsonWriter.ret(url == null ? null : url.toExternalForm());
    }
}
