/*
 * Runs a combined search. Each query fans out to app, contact, SMS, file and suggestion models,
 * merged into one stream. Each resulting container is stored in the list for its result type and
 * pushed to the attached view. Per-type pending flags keep results stored while no view is
 * attached until the next publish. Contact results trigger a second, per-contact SMS lookup whose
 * messages join the SMS list. An empty query shows the search history instead, and recordHit and
 * deleteSuggestion update that history.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.entity.SearchHistoryInfo;
import com.brilaro.supadupa.entity.data.search.contacts.ContactEntity;
import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionEntity;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.entity.view.search.SearchResultsContainer;
import com.brilaro.supadupa.model.search.AppSearchModel;
import com.brilaro.supadupa.model.search.ContactsSearchModel;
import com.brilaro.supadupa.model.search.FileSearchModel;
import com.brilaro.supadupa.model.search.SearchHistoryDB;
import com.brilaro.supadupa.model.search.SearchModel;
import com.brilaro.supadupa.model.search.SmsSearchModel;
import com.brilaro.supadupa.model.search.SuggestionSearchModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter {
    private static final String TAG = SearchPresenter.class.getSimpleName();
    private SearchListener view;
    private SearchModel suggestionSearchModel;
    private SearchModel contactsSearchModel;
    private SmsSearchModel smsSearchModel;
    private SearchModel appSearchModel;
    private SearchModel fileSearchModel;
    private List<SearchResult> contactResults;
    @Inject
    PermissionHelper permissionHelper;
    List<SearchResult> smsResults;
    private List<SearchResult> suggestionResults;
    private List<SearchResult> appResults;
    private List<SearchResult> fileResults;
    @Inject
    SearchHistoryDB searchHistory;
    private Observable<SearchResultsContainer> resultsObservable;
    /**
     * searchSubscription covers the merged search and smsSubscription the per-contact SMS lookup.
     * cancelSearches ends both.
     */
    private Subscription searchSubscription;
    private Subscription smsSubscription;
    /**
     * A flag is set when its type's list is stored and cleared once publishPending has shown it. A
     * flag still set while no view is attached is shown on a later publish.
     */
    private boolean suggestionsPending;
    private boolean contactsPending;
    private boolean smsPending;
    private boolean appsPending;
    private boolean filesPending;

    public SearchPresenter() {
        suggestionSearchModel = new SuggestionSearchModel();
        contactsSearchModel = new ContactsSearchModel();
        smsSearchModel = new SmsSearchModel();
        appSearchModel = new AppSearchModel();
        fileSearchModel = new FileSearchModel();
        contactResults = new ArrayList<>();
        smsResults = new ArrayList<>();
        suggestionResults = new ArrayList<>();
        appResults = new ArrayList<>();
        fileResults = new ArrayList<>();
        SupadupaApplication.getComponent().inject(this);
    }

    /**
     * Shows the stored history at once, relying on the history database injected by the
     * constructor.
     */
    public void attachView(SearchListener listener) {
        view = listener;
        view.onHistoryLoaded(searchHistory.getHits());
    }

    /**
     * Work still running is cancelled, and the view told that nothing is loading any more.
     */
    public void detachView(SearchListener listener) {
        cancelSearches();
        setLoading(false);
        view = null;
    }

    /**
     * Like showResults, this is dropped while no view is attached.
     */
    private void setLoading(boolean isLoading) {
        if (view != null) {
            view.onLoadingChanged(isLoading);
        }
    }

    private void showResults(List<SearchResult> results, int resultType) {
        if (view != null) {
            view.onSearchResults(results, resultType);
        }
    }

    /**
     * Each call first cancels the previous search and empties every list, so results from an older
     * query never mix with the new one.
     */
    public synchronized void search(final String query) {
        cancelSearches();
        clearResults();
        setLoading(true);
        Answers.getInstance().logSearch(new SearchEvent().putQuery(query));
        // TextUtils.isEmpty treats null and "" alike, so both show the history and end the loading
        // state without starting any search.
        if (TextUtils.isEmpty(query)) {
            ArrayList<SearchHistoryInfo> hits = searchHistory.getHits();
            view.onHistoryLoaded(hits);
            setLoading(false);
        } else {
            // A source whose permission is missing emits a single null, which onNext skips. The
            // merge still completes once the granted sources finish.
            Observable smsObservable = permissionHelper.isSmsGranted() ?  smsSearchModel.search(query) : Observable.just((SearchResultsContainer) null);
            Observable contactsObservable = permissionHelper.isContactsGranted() ?  contactsSearchModel.search(query) : Observable.just((SearchResultsContainer) null);
            Observable storageObservable = permissionHelper.isStorageGranted() ?  fileSearchModel.search(query) : Observable.just((SearchResultsContainer) null);
            resultsObservable = Observable.merge(appSearchModel.search(query),
                    smsObservable,
                    contactsObservable,
                    storageObservable,
                    suggestionSearchModel.search(query));
            // Because of the 300 ms delaySubscription, the sources start only after that pause. A
            // new search within it unsubscribes first, so fast typing starts no work for the
            // skipped queries. Completion and error both end loading, and an error from any merged
            // source ends the whole stream.
            searchSubscription = resultsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).delaySubscription(300L, TimeUnit.MILLISECONDS).subscribe(new Observer<SearchResultsContainer>() {
                @Override
                public void onCompleted() {
                    setLoading(false);
                }

                @Override
                public void onError(Throwable e) {
                    setLoading(false);
                }

                @Override
                public void onNext(SearchResultsContainer searchResult) {
                    Log.d(TAG, "searchResult " + searchResult);
                    if (searchResult != null) {
                        onResultsContainer(searchResult, query);
                    }
                }
            });
        }
    }

    /**
     * Works with nothing running, and both fields end null.
     */
    private void cancelSearches() {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = null;
        if (smsSubscription != null) {
            smsSubscription.unsubscribe();
        }
        smsSubscription = null;
    }

    /**
     * The other lists are replaced when results arrive, but SMS results are added to the existing
     * list. Without clearing, messages from the previous query would stay in it.
     */
    private void clearResults() {
        contactResults.clear();
        smsResults.clear();
        suggestionResults.clear();
        appResults.clear();
        fileResults.clear();
    }

    /**
     * Stores the container by its type, then publishes every pending type using the query that
     * started this search.
     */
    private synchronized void onResultsContainer(final SearchResultsContainer container, final String query) {
        storeResults(container.getSearchResults(), container.getResultType());
        publishPending(query);
    }

    /**
     * Types outside 1 to 5 are ignored: nothing is stored and no flag is set. Type 5 adds and
     * re-sorts instead of replacing, because hits from the SMS model and from per-contact lookups
     * share one list.
     */
    private void storeResults(List<SearchResult> searchResults, int searchType) {
        switch (searchType) {
            case 1: // contacts
                contactResults = searchResults;
                if (permissionHelper.isSmsGranted()) {
                    // With SMS permission, each contact result starts a message lookup for that
                    // contact.
                    loadSmsForContacts(contactResults);
                }
                contactsPending = true;
                break;
            case 2: // apps
                appResults = searchResults;
                appsPending = true;
                break;
            case 3: // search suggestions
                suggestionResults = searchResults;
                suggestionsPending = true;
                break;
            case 4: // files
                fileResults = searchResults;
                filesPending = true;
                break;
            case 5: // sms
                smsResults.addAll(searchResults);
                Collections.sort(smsResults, SmsDateComparator.instance());
                smsPending = true;
                break;
        }
    }

    // Newest messages first; messages of the same time compare as equal
    static int compareSmsDate(SearchResult result, SearchResult other) {
        // The arguments are swapped in Long.compare to sort in descending order. With dates 100
        // and 200, comparing 200 with 100 is positive, so the message dated 100 sorts after the
        // one dated 200.
        return Long.compare(other.sms.getDate().getTime(), result.sms.getDate().getTime());
    }

    /**
     * An empty contact list starts nothing and leaves smsSubscription unchanged.
     */
    private void loadSmsForContacts(List<SearchResult> contacts) {
        if (!contacts.isEmpty()) {
            ArrayList observables = new ArrayList<>();
            for (SearchResult searchResult : contacts) {
                ContactEntity contact = searchResult.contact;
                observables.add(smsSearchModel.getAllSmsForContact(contact));
            }
            // zip emits one round at a time, pairing the n-th item of every per-contact stream,
            // and the merge function turns that round into one container. Errors and completion
            // are ignored here, so a failed lookup shows nothing.
            smsSubscription = Observable.zip(observables, SearchResultsMergeFunc.create(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchResultsContainer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(SearchResultsContainer searchResult) {
                    synchronized (this) {
                        smsResults.addAll(searchResult.getSearchResults());
                        Collections.sort(smsResults, SmsDateComparator.instance());
                        // Only a non-empty list is shown, and showResults drops it when no view is
                        // attached.
                        if (!smsResults.isEmpty()) {
                            showResults(smsResults, 5);
                        }
                    }
                }
            });
        }
    }

    SearchResultsContainer mergeSearchResults(Object[] containers) {
        return combineContainers(containers);
    }

    /**
     * With no containers, the new empty type-5 container is returned. Otherwise the first
     * container becomes the result and the others' lists are appended to its list. For three
     * contacts with 2, 0 and 3 messages, it holds 5 results in contact order, before the caller
     * sorts them.
     */
    private SearchResultsContainer combineContainers(Object[] searchResults) {
        SearchResultsContainer mergedResults = new SearchResultsContainer(new ArrayList<>(), 5);
        boolean first = true;
        for (Object results : searchResults) {
            SearchResultsContainer container = (SearchResultsContainer) results;
            if (first) {
                first = false;
                mergedResults = container;
            } else {
                mergedResults.getSearchResults().addAll(container.getSearchResults());
            }
        }
        return mergedResults;
    }

    private boolean hasView() {
        return view != null;
    }

    /**
     * Publishes in a fixed order: suggestions, contacts, SMS, apps, files. With no view attached,
     * every flag stays set.
     */
    private synchronized void publishPending(String query) {
        if (hasView()) {
            if (suggestionsPending) {
                // When the suggestion source returned nothing for a non-empty query, the query
                // itself becomes the single suggestion. Typing "maps" with no remote hits still
                // offers "maps".
                if (suggestionResults.isEmpty() && query != null && !query.isEmpty()) {
                    SuggestionEntity suggestion = new SuggestionEntity();
                    suggestion.setData(query);
                    suggestionResults.add(new SearchResult(suggestion));
                }
                showResults(suggestionResults, 3);
                suggestionsPending = false;
            }

            if (contactsPending) {
                showResults(contactResults, 1);
                contactsPending = false;
            }

            if (smsPending) {
                showResults(smsResults, 5);
                smsPending = false;
            }

            if (appsPending) {
                showResults(appResults, 2);
                appsPending = false;
            }

            if (filesPending) {
                showResults(fileResults, 4);
                filesPending = false;
            }
        }
    }

     /**
      * Writes the query straight to the history database. deleteSuggestion below removes the entry
      * keyed by a suggestion's text.
      */
     public void recordHit(String query) {
        searchHistory.hit(query);
    }

    public void deleteSuggestion(SuggestionEntity suggestion) {
        searchHistory.delete(suggestion.getData());
    }
}
