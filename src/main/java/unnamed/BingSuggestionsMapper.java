package unnamed;

import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionsResponseEntity;

import rx.functions.Func1;

/**
 * Rx mapper that converts raw json search suggestions from Bing into
 * {@link SuggestionEntity}s
 */
final class BingSuggestionsMapper implements Func1 {

    /**
     * The mapper holds no state, so one shared instance serves every request.
     */
    private static final BingSuggestionsMapper instance = new BingSuggestionsMapper();

    public static Func1 getInstance() {
        return instance;
    }

    private BingSuggestionsMapper() {}

    @Override
    public Object call(Object response) {
        // The cast assumes a SuggestionsResponseEntity. Any other input throws ClassCastException.
        return BingSuggestionProvider.extractSuggestions((SuggestionsResponseEntity) response);
    }
}
