/*
 * Common contract for searches: a query string in, an Observable of one results container out.
 */
package com.brilaro.supadupa.model.search;

import com.brilaro.supadupa.entity.view.search.SearchResultsContainer;

import rx.Observable;

public interface SearchModel {
    Observable<SearchResultsContainer> search(String query);
}
