/*
 * Gson adapter that writes a value through JsonWriter as a JSON number and reads a JSON null or a
 * number token back as a BigInteger. A parse failure becomes a JsonParseException that carries the
 * reader's path.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.NumberLimits;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class BigIntegerAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        out.value((BigInteger) value);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        String nextString;
        // the null token
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString accepts both number and string tokens, so 123 and "123" parse alike. The raw
        // text is kept for the error message.
        nextString = in.nextString();
        try {
            return NumberLimits.parseBigInteger(nextString);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Failed parsing '" + nextString + "' as BigInteger; at path " + in.getPreviousPath(), e);
        }
    }
}
