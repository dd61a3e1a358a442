package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

/**
 * Forwards each click, with the clicked view, to SuggestionViewHolder.dispatchDeleteClick for the
 * captured holder. Built only through create.
 */
public final class SuggestionSecondaryClickListener implements View.OnClickListener {
  private final SearchAdapter.SuggestionViewHolder holder;

  private SuggestionSecondaryClickListener(SearchAdapter.SuggestionViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchDeleteClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.SuggestionViewHolder holder) {
    return new SuggestionSecondaryClickListener(holder);
  }
}
