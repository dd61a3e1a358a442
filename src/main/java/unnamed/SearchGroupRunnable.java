/*
 * Runnable that, when run, calls applyBottomMarginTo on the SearchGroupView captured by create.
 */
package unnamed;

import com.brilaro.supadupa.ui.widget.SearchGroupView;

public final class SearchGroupRunnable implements Runnable {
  private final SearchGroupView view;

  /**
   * Private; instances come only from create.
   */
  private SearchGroupRunnable(SearchGroupView view) {    
    this.view = view;
  }

  public static Runnable create(SearchGroupView view) {  
    return new SearchGroupRunnable(view);
  }

  @Override
  public void run() {
    view.applyBottomMarginTo();
  }
}
