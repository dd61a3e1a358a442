package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each click, with the clicked view, to MoreViewHolder.dispatchMoreClick for the captured
 * holder. Built only through create.
 */
public final class MoreClickListener implements View.OnClickListener {
  private final SearchAdapter.MoreViewHolder holder;

  private MoreClickListener(SearchAdapter.MoreViewHolder holder) {
    this.holder = holder;
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
          SearchAdapter.MoreViewHolder.dispatchMoreClick(holder, view);
        }

  public static View.OnClickListener create(SearchAdapter.MoreViewHolder holder) {
    return new MoreClickListener(holder);
  }
}
