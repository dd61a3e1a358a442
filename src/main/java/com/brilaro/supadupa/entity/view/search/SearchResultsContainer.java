/*
 * Pairs a list of search results with an int result type. Both are fixed at construction, and the
 * list is returned as stored, without a copy.
 */
package com.brilaro.supadupa.entity.view.search;

import java.util.List;

public class SearchResultsContainer {

    private List<SearchResult> searchResults;
    private int resultType;


    public SearchResultsContainer(List<SearchResult> searchResults, int resultType) {
        this.searchResults = searchResults;
        this.resultType = resultType;
    }

    public List<SearchResult> getSearchResults() {
        return searchResults;
    }

    public int getResultType() {
        return resultType;
    }
}
