/*
 * Callbacks for a search result being clicked, or changed at an index.
 */
package unnamed;

import com.brilaro.supadupa.entity.view.search.SearchResult;

public interface SearchResultListener {

    void onResultClicked(SearchResult result);
    void onResultChanged(int index, SearchResult result);
}
