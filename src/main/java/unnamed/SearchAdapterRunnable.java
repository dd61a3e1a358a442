/*
 * Runs applyHeightLater on the MarginViewHolder given to create, the only way to build one since
 * the constructor is private.
 */
package unnamed;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

public final class SearchAdapterRunnable implements Runnable {
  private final SearchAdapter.MarginViewHolder holder;

  private SearchAdapterRunnable(SearchAdapter.MarginViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    holder.applyHeightLater();
  }

  public static Runnable create(SearchAdapter.MarginViewHolder holder) {
    return new SearchAdapterRunnable(holder);
  }
}
