/*
 * Fetches search suggestions over HTTP from complete/search with client=toolbar and parses the XML
 * reply with Simple XML into a GoogleSuggestionsResponseEntity. GoogleSuggestionsMapper, built
 * around this provider, calls back into toSuggestions to flatten that reply into a list of
 * SuggestionEntity.
 */
package unnamed;

import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;
import com.brilaro.supadupa.entity.data.search.suggestion.google.CompleteSuggestionEntity;
import com.brilaro.supadupa.entity.data.search.suggestion.google.GoogleSuggestionsResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class GoogleSuggestionProvider implements SuggestionProvider {

    private GoogleApi api;

    public GoogleSuggestionProvider() {
        this.api = new Retrofit.Builder()
                .baseUrl(System.getProperty("supadupa.suggest.base", "https://suggestqueries.google.com/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build()
                .create(GoogleApi.class);
    }

    @Override
    public Observable<List<SuggestionEntity>> getSuggestions(String query) {
        // The request and the mapping run on the io scheduler once subscribed; each call creates a
        // new mapper.
        return
                api.fetchSuggestions(query)
                        .subscribeOn(Schedulers.io())
                        .map(GoogleSuggestionsMapper.create(this));
    }

    final List<SuggestionEntity> toSuggestions(GoogleSuggestionsResponseEntity response) {
        return toSuggestionList(response);
    }

    private List<SuggestionEntity> toSuggestionList(GoogleSuggestionsResponseEntity response) {
        List<SuggestionEntity> suggestions = new ArrayList<>();
        // Each CompleteSuggestionEntity contributes its suggestion field in reply order; a reply
        // with no entries gives an empty list.
        for (CompleteSuggestionEntity suggestion : response.completeSuggestions) {
            suggestions.add(suggestion.suggestion);
        }
        return suggestions;
    }

    public interface GoogleApi {
        @GET(value = "complete/search?client=toolbar")
        Observable<GoogleSuggestionsResponseEntity> fetchSuggestions(@Query(value = "q") String query);
    }
}
