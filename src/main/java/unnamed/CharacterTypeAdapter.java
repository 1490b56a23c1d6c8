package unnamed;

import java.io.IOException;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class CharacterTypeAdapter extends TypeAdapter<Character> {
    @Override
    public final Character read(JsonReader jsonReader) throws IOException {
        // A JSON null token reads as null.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            String string = jsonReader.nextString();
            // An empty string or one such as "ab" throws JsonParseException, and the message
            // includes the reader's path.
            if (string.length() != 1) {
                throw new JsonParseException(HashCombiner.concat("Expecting character, got: ", string, "; at ").append(jsonReader.getPreviousPath()).toString());
            } else {
                return Character.valueOf(string.charAt(0));
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Character ch) throws IOException {
        Character ch2 = (Character) ch;
        // A null character is written as a JSON null; any other character is written as a
        // one-character string.
        jsonWriter.value(ch2 == null ? null : String.valueOf(ch2));
    }

}
