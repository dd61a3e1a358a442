package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionsResponseEntity;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Fetches search suggestions over HTTP with Retrofit and decodes responses through
 * SuggestionsResponseAdapter.
 */
public class SuggestionsRepository implements SuggestionProvider {
    private SuggestionService service;

    public SuggestionsRepository() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The registered adapter lets the converter read the array-shaped body into
        // SuggestionsResponseEntity. Gson's default handling of that class would expect a JSON
        // object.
        gsonBuilder.registerTypeAdapter(SuggestionsResponseEntity.class, new SuggestionsResponseAdapter());
        Gson gson = gsonBuilder.create();

        Retrofit restClient = new Retrofit.Builder()
                .baseUrl("https://ff.search.yahoo.com/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.a())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        service = restClient.create(SuggestionService.class);
    }

    @Override
    public Observable<List<SuggestionEntity>> getSuggestions(String query) {
        // The emitted list is the entity's own suggestions list, as returned by toList.
        return service
                .fetchSuggestions(query)
                .subscribeOn(Schedulers.io())
                .map(SuggestionsToListFunc.instance());
    }

    public interface SuggestionService {
        @adz(a = "gossip?output=fxjson")
        Observable<SuggestionsResponseEntity> fetchSuggestions(@aen(a = "command") String command);
    }

    static List toList(SuggestionsResponseEntity entity) {
        return entity.suggestions;
    }
}
