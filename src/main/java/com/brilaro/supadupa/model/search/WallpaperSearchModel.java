package com.brilaro.supadupa.model.search;

import com.brilaro.supadupa.entity.view.search.SearchResultsContainer;

import rx.Observable;

/**
 * Search model for wallpapers; not implemented and returns null.
 */
public class WallpaperSearchModel implements SearchModel {
    @Override
    public Observable<SearchResultsContainer> search(String query) {
        // Callers get null, not a stream, so they must check before subscribing.
        return null;
    }
}
