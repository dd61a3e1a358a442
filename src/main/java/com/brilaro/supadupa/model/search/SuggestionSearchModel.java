/*
 * Fetches search suggestions and falls back through providers when one fails. The first provider
 * is Google; on an error getNextStream() swaps in Bing, then the suggestions repository, and after
 * that fails too it searches with a null query, which yields an empty container. The provider is
 * instance state, so a switch stays in place for later searches on the same model.
 */
package com.brilaro.supadupa.model.search;

import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.entity.view.search.SearchResultsContainer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BingSuggestionProvider;
import unnamed.GoogleSuggestionProvider;
import rx.Observable;
import unnamed.SuggestionProvider;
import unnamed.SuggestionsRepository;

public class SuggestionSearchModel implements SearchModel {

    /**
     * Current provider; it is replaced on each failure and never reset to the first one.
     */
    private SuggestionProvider suggestionProvider;

    public SuggestionSearchModel() {
        suggestionProvider = new GoogleSuggestionProvider();
    }

    @Override
    public Observable<SearchResultsContainer> search(String query) {
        // No provider is called for a null or empty query, which also ends the fallback chain.
        if (query == null || query.isEmpty()) {
            ArrayList<SearchResult> emptyList = new ArrayList<>();
            return Observable.just(new SearchResultsContainer(emptyList, SearchResult.TYPE_SUGGESTION));
        } else {
            return suggestionProvider.getSuggestions(query)
                    .map(this::toSearchResult)
                    .onErrorResumeNext(throwable -> getNextStream(throwable, query));
        }
    }

    /**
     * Switches to the next suggestion provider and repeats the search.
     * When no provider is left, an empty result is returned.
     */
    private Observable<? extends SearchResultsContainer> getNextStream(Throwable throwable, String query) {
        throwable.printStackTrace();
        if (suggestionProvider instanceof GoogleSuggestionProvider) {
            suggestionProvider = new BingSuggestionProvider();
        } else if (suggestionProvider instanceof BingSuggestionProvider) {
            suggestionProvider = new SuggestionsRepository();
        } else {
            // After the repository fails, the null query makes the next search() return an empty
            // container, which ends the recursion.
            query = null;
        }
        // The recursion is at most three levels deep: Google fails, then Bing, then the
        // repository, and the last call returns an empty result.
        return search(query);
    }

    /**
     * Each suggestion becomes exactly one result, in the provider's order; null or empty input
     * gives an empty container.
     */
    final SearchResultsContainer toSearchResult(List<SuggestionEntity> rawSuggestionsList) {
        ArrayList<SearchResult> searchResults = new ArrayList<>();
        SearchResultsContainer searchResult = new SearchResultsContainer(searchResults, SearchResult.TYPE_SUGGESTION);
        if (rawSuggestionsList == null || rawSuggestionsList.isEmpty()) {
            return searchResult;
        }
        for (SuggestionEntity suggestion : rawSuggestionsList) {
            SearchResult result = new SearchResult(suggestion);
            searchResults.add(result);
        }
        return searchResult;
    }
}
