package unnamed;

import com.brilaro.supadupa.entity.data.search.suggestion.google.GoogleSuggestionsResponseEntity;

import rx.functions.Func1;

/**
 * Rx mapper that converts a list of raw searchQuery suggestions into a list of
 * {@link SuggestionEntity}
 */
final class GoogleSuggestionsMapper implements Func1 {

    /**
     * The conversion lives on the provider, so the mapper keeps a reference to it.
     */
    private final GoogleSuggestionProvider owner;

    public static Func1 create(GoogleSuggestionProvider owner) {
        return new GoogleSuggestionsMapper(owner);
    }

    private GoogleSuggestionsMapper(GoogleSuggestionProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object response) {
        // The cast assumes a GoogleSuggestionsResponseEntity. Any other input throws
        // ClassCastException.
        return owner.toSuggestions((GoogleSuggestionsResponseEntity) response);
    }
}
