/*
 * Searches installed apps by title. Each search() call returns a deferred Observable; when
 * subscribed, it reads the app list from the launcher injected at construction and keeps the apps
 * whose title contains the query, ignoring case. The matches are wrapped in a
 * SearchResultsContainer tagged as app results.
 */
package com.brilaro.supadupa.model.search;

import android.text.TextUtils;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.entity.view.search.SearchResultsContainer;
import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

import javax.inject.Inject;

import unnamed.SupadupaLauncher;

public class AppSearchModel implements SearchModel {

    @Inject
    SupadupaLauncher launcher;

    public AppSearchModel() {
        // Fills the launcher field through the application's Dagger component, so that component
        // must be ready before this model is built.
        SupadupaApplication.getComponent().inject(this);
    }

    @Override
    public Observable<SearchResultsContainer> search(final String text) {

        // fromCallable defers the work until subscription. No scheduler is set here, so the work
        // runs on the subscriber's thread.
        return Observable.fromCallable(new Callable<SearchResultsContainer>() {
            @Override
            public SearchResultsContainer call() throws Exception {
                List<AppInfo> apps = launcher.getAppInfos();

                List<SearchResult> searchResults = new ArrayList<>();

                // An empty or null query yields an empty container, not the full app list.
                if(!TextUtils.isEmpty(text)) {
                    for (AppInfo appInfo :
                            apps) {
                        // Matching is a lowercase substring test, so "cam" matches both "Camera"
                        // and "My Camera".
                        if (appInfo.title.toString().toLowerCase().contains(text.toLowerCase())) {
                            searchResults.add(new SearchResult(appInfo));
                        }
                    }
                }

                return new SearchResultsContainer(searchResults, SearchResult.TYPE_APP);
            }
        });
    }
}
