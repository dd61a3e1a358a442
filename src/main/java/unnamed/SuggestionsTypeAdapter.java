/*
 * Gson adapter that reads a suggestion reply shaped as a JSON array (the query, then an array of
 * suggestion strings) into a SuggestionsResponseEntity whose list holds one SuggestionEntity per
 * string; BingSuggestionProvider registers it.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionsResponseEntity;

import java.io.IOException;
import java.util.ArrayList;

public class SuggestionsTypeAdapter extends TypeAdapter<SuggestionsResponseEntity> {

    @Override
    public void write(JsonWriter out, SuggestionsResponseEntity value) throws IOException {
        writeResponse(out, value);
    }

    @Override
    public SuggestionsResponseEntity read(JsonReader in) throws IOException {
        return readResponse(in);
    }

    public void writeResponse(JsonWriter jsonWriter, SuggestionsResponseEntity value) throws IOException {

    }

    public SuggestionsResponseEntity readResponse(JsonReader jsonReader) throws IOException {
        SuggestionsResponseEntity response = new SuggestionsResponseEntity();

        response.suggestions = new ArrayList<>();

        jsonReader.beginArray();
        // The echoed query is read only to advance the reader, then dropped.
        String query = jsonReader.nextString();
        jsonReader.beginArray();

        // For ["sea",["seattle","seahawks"]] this loop adds two entities with the data seattle and
        // seahawks; an empty inner array gives an empty list.
        while (jsonReader.hasNext()) {
            SuggestionEntity entity = new SuggestionEntity();

            String suggestionText = jsonReader.nextString();
            entity.setData(suggestionText);

            response.suggestions.add(entity);
        }
        jsonReader.endArray();
        // Whatever follows the suggestions in the outer array is passed over.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        // Closing the outer array leaves the reader positioned past the whole reply.
        jsonReader.endArray();

        return response;
    }
}
