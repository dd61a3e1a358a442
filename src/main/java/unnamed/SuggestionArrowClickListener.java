/*
 * Click listener for the arrow control of a suggestion row in the search list. create binds one
 * SuggestionViewHolder, and each tap calls that holder's dispatchArrowClick with the tapped view.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

/**
 * Forwards each click, with the clicked view, to SuggestionViewHolder.dispatchArrowClick for the
 * captured holder. Built only through create.
 */
public final class SuggestionArrowClickListener implements View.OnClickListener {
  private final SearchAdapter.SuggestionViewHolder holder;

  private SuggestionArrowClickListener(SearchAdapter.SuggestionViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchArrowClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.SuggestionViewHolder holder) {
    return new SuggestionArrowClickListener(holder);
  }
}
