package unnamed;

import com.brilaro.supadupa.entity.SearchHistoryInfo;
import com.brilaro.supadupa.entity.view.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Search callbacks for loading state, results with an int emptyText, and loaded history.
 */
public interface SearchListener {
    void onLoadingChanged(boolean loading);
    void onSearchResults(List<SearchResult> searchResults, int emptyText);
    void onHistoryLoaded(ArrayList<SearchHistoryInfo> historyEntities);
}
