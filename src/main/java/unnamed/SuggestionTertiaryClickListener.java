package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each click, with the clicked view, to SuggestionViewHolder.dispatchArrowClick for the
 * captured holder. Built only through create.
 */
public final class SuggestionTertiaryClickListener implements View.OnClickListener {
  private final SearchAdapter.SuggestionViewHolder holder;

  private SuggestionTertiaryClickListener(SearchAdapter.SuggestionViewHolder holder) {
    this.holder = holder;
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
          SearchAdapter.SuggestionViewHolder.dispatchArrowClick(holder, view);
        }

  public static View.OnClickListener create(SearchAdapter.SuggestionViewHolder holder) {
    return new SuggestionTertiaryClickListener(holder);
  }
}
