/*
 * Fetches search suggestions over HTTP with Retrofit. The constructor builds a client whose Gson
 * converter parses each response with the custom adapter. getSuggestions calls the service on the
 * io scheduler and maps each response to its list of suggestion entities.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionsResponseEntity;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class SuggestionsRepository implements SuggestionProvider {
    private SuggestionService service;

    public SuggestionsRepository() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(SuggestionsResponseEntity.class, new SuggestionsResponseAdapter());
        Gson gson = gsonBuilder.create();

        // A system property can override the base URL; without it the built-in default is used.
        Retrofit restClient = new Retrofit.Builder()
                .baseUrl(System.getProperty("supadupa.suggest.base", "https://ff.search.yahoo.com/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        service = restClient.create(SuggestionService.class);
    }

    @Override
    public Observable<List<SuggestionEntity>> getSuggestions(String query) {
        return service
                .fetchSuggestions(query)
                .subscribeOn(Schedulers.io())
                .map(SuggestionsToListFunc.instance());
    }

    public interface SuggestionService {
        /**
         * The query travels as the command parameter beside the fixed output parameter. The RxJava
         * call adapter lets the method return an Observable.
         */
        @GET("gossip?output=fxjson")
        Observable<SuggestionsResponseEntity> fetchSuggestions(@Query("command") String command);
    }

    /**
     * Returns the entity's own suggestion list; the mapping function in getSuggestions calls this.
     */
    static List toList(SuggestionsResponseEntity entity) {
        return entity.suggestions;
    }
}
