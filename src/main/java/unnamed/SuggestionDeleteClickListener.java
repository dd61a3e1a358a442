/*
 * Click listener for the delete control of a suggestion row in the search list. create binds one
 * SuggestionViewHolder, and each tap calls that holder's dispatchDeleteClick with the tapped view.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

/**
 * Forwards each click, with the clicked view, to SuggestionViewHolder.dispatchDeleteClick for the
 * captured holder. Built only through create.
 */
public final class SuggestionDeleteClickListener implements View.OnClickListener {
  private final SearchAdapter.SuggestionViewHolder holder;

  private SuggestionDeleteClickListener(SearchAdapter.SuggestionViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchDeleteClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.SuggestionViewHolder holder) {
    return new SuggestionDeleteClickListener(holder);
  }
}
