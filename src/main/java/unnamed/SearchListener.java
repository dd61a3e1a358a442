package unnamed;

import com.brilaro.supadupa.entity.SearchHistoryInfo;
import com.brilaro.supadupa.entity.view.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Search callbacks for loading state, results with their int resultType, and loaded history.
 */
public interface SearchListener {
    void onLoadingChanged(boolean loading);
    void onSearchResults(List<SearchResult> searchResults, int resultType);
    void onHistoryLoaded(ArrayList<SearchHistoryInfo> historyEntities);
}
