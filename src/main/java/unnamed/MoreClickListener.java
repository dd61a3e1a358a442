/*
 * Forwards each click, with the clicked view, to dispatchMoreClick on the MoreViewHolder given to
 * create; the constructor is private, so create is the only way in.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

public final class MoreClickListener implements View.OnClickListener {
  private final SearchAdapter.MoreViewHolder holder;

  private MoreClickListener(SearchAdapter.MoreViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchMoreClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.MoreViewHolder holder) {
    return new MoreClickListener(holder);
  }
}
