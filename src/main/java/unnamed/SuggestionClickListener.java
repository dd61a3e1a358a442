/*
 * Click listener for the body of a suggestion row in the search list. create binds one
 * SuggestionViewHolder, and each tap forwards the tapped view to that holder's
 * dispatchSuggestionClick.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

/**
 * Forwards each click, with the clicked view, to SuggestionViewHolder.dispatchSuggestionClick for
 * the captured holder. Built only through create.
 */
public final class SuggestionClickListener implements View.OnClickListener {
  private final SearchAdapter.SuggestionViewHolder holder;

  private SuggestionClickListener(SearchAdapter.SuggestionViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchSuggestionClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.SuggestionViewHolder holder) {
    return new SuggestionClickListener(holder);
  }
}
