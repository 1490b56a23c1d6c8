package unnamed;

import java.io.IOException;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

public class CharacterTypeAdapter extends TypeAdapter<Character> {
    @Override
    public final Character read(JsonReader jsonReader) {
        // Token 9 is a JSON null.
        if (jsonReader.pos() == 9) {
            jsonReader.ret();
            return null;
        } else {
            String string = jsonReader.idx();
            // An empty string or one such as "ab" throws JsonParseException, and the message
            // includes the reader's path.
            if (string.length() != 1) {
                throw new JsonParseException(HashCombiner.concat("Expecting character, got: ", string, "; at ").append(jsonReader.getPath(true)).toString());
            } else {
                return Character.valueOf(string.charAt(0));
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Character ch) throws IOException {
        Character ch2 = (Character) ch;
        // A null character is passed to ret as null; any other character is written as a
        // one-character string.
        jsonWriter.ret(ch2 == null ? null : String.valueOf(ch2));
    }

}
