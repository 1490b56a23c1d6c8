package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

public class BigIntegerAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        out.value((BigInteger) value);
    }

    /**
     * A JSON null reads as Java null. Any other token is read as a string and parsed as a
     * BigInteger.
     */
    @Override
    public final Object read(JsonReader in) {
        String nextString;
        // 9 is the null token
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        nextString = in.nextString();
        try {
            // The length is checked before parsing. A non-numeric string surfaces as a
            // JsonParseException that names the path.
            LocationNotesUi.checkNumberLength(nextString);
            return new BigInteger(nextString);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Failed parsing '" + nextString + "' as BigInteger; at path " + in.locationPath(true), e);
        }
    }
}
