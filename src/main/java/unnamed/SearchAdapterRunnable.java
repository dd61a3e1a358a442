package unnamed;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Calls MarginViewHolder.applyHeightLater for the captured holder each time it runs. Built only
 * through create.
 */
public final class SearchAdapterRunnable implements Runnable {
  private final SearchAdapter.MarginViewHolder holder;

  private SearchAdapterRunnable(SearchAdapter.MarginViewHolder holder) {
    this.holder = holder;
  }

  @Override
  @LambdaForm$Hidden
  public void run() {
    SearchAdapter.MarginViewHolder.applyHeightLater(holder);
  }

  public static Runnable create(SearchAdapter.MarginViewHolder holder) {
    return new SearchAdapterRunnable(holder);
  }
}
