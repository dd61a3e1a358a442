/*
 * Gson type adapter that reads a suggestion response from a JSON array. A leading string is read
 * and dropped. Each string in the next array becomes one suggestion entity, and any later elements
 * are skipped.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionsResponseEntity;

import java.io.IOException;
import java.util.ArrayList;

public class SuggestionsResponseAdapter extends TypeAdapter {
    @Override
    public Object read(JsonReader in) throws IOException {
        return readEntity(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeEntity(out, (SuggestionsResponseEntity) value);
    }

    public void writeEntity(JsonWriter out, SuggestionsResponseEntity response) throws IOException {

    }

    /**
     * Example: ["ab", ["abc", "abd"], {}] yields two entities whose data are "abc" and "abd".
     * Input that does not open with an array and a string makes the reader throw, and so does an
     * object or array inside the inner list.
     */
    public SuggestionsResponseEntity readEntity(JsonReader in) throws IOException {
        SuggestionsResponseEntity response = new SuggestionsResponseEntity();
        response.suggestions = new ArrayList<>();
        in.beginArray();
        in.nextString();
        in.beginArray();
        while (in.hasNext()) {
            SuggestionEntity suggestion = new SuggestionEntity();
            String data = in.nextString();
            suggestion.setData(data);
            response.suggestions.add(suggestion);
        }
        in.endArray();
        // Whatever follows the suggestions in the outer array is passed over.
        while (in.hasNext()) {
            in.skipValue();
        }
        in.endArray();
        return response;
    }
}
