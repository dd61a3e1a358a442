package unnamed;

import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;

import java.util.List;

import rx.Observable;

/**
 * Abstraction for a data source that provides search suggestions based on a searchQuery
 */

public interface SuggestionProvider {

    /**
     * Both providers here send one network request per call and map each response to a list.
     */
    Observable<List<SuggestionEntity>> getSuggestions(String query);
}
