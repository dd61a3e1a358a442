/*
 * Fetches search suggestions for a query over HTTP: Retrofit calls osjson.aspx,
 * SuggestionsTypeAdapter parses the JSON body into a SuggestionsResponseEntity, and
 * BingSuggestionsMapper turns that into its list through extractSuggestions.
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

public class BingSuggestionProvider implements SuggestionProvider {

    private BingApi api;

    public BingSuggestionProvider() {

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SuggestionsResponseEntity.class, new SuggestionsTypeAdapter());
        Gson parser = builder.create();

        // When the system property supadupa.suggest.base is set, it replaces the default host;
        // Retrofit requires a base URL ending in a slash, because the relative path osjson.aspx is
        // resolved against it.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("supadupa.suggest.base", "https://api.bing.com/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(parser))
                .build()
                .create(BingApi.class);
    }

    @Override
    public Observable<List<SuggestionEntity>> getSuggestions(String query) {
        // subscribeOn moves both the request and the mapping onto the io scheduler; nothing is
        // sent until the returned Observable is subscribed.
        return api.fetchSuggestions(query).subscribeOn(Schedulers.io()).map(BingSuggestionsMapper.getInstance());
    }

    static List<SuggestionEntity> extractSuggestions(SuggestionsResponseEntity response) {
        return response.suggestions;
    }

    public interface BingApi {
        @GET(value = "osjson.aspx")
        Observable<SuggestionsResponseEntity> fetchSuggestions(@Query(value = "query") String query);
    }
}
