/*
 * Click listener for the message action of a message result in the grouped search results. create
 * captures the group view and the result, and each click calls dispatchSmsMessageClick with that
 * result and the clicked child. Each instance serves a single row, fixing its result at bind time.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.ui.widget.SearchGroupView;

/**
 * Binds one result to a row. The parameter view shadows the field, so this.view is the group and
 * view is the clicked child.
 */
public final class SearchGroupSmsMessageClickListener implements View.OnClickListener {
  private final SearchGroupView view;
  private final SearchResult result;

  private SearchGroupSmsMessageClickListener(SearchGroupView view, SearchResult result) {    
    this.view = view;
    this.result = result;
  }

  public static View.OnClickListener create(SearchGroupView view, SearchResult result) {  
    return new SearchGroupSmsMessageClickListener(view, result);
  }

  @Override
  public void onClick(View view) {
    this.view.dispatchSmsMessageClick(result, view);
  }
}
