/*
 * Click listener that lets a message view holder in the search list react to taps on its call
 * control. create binds one holder, and each tap calls that holder's dispatchCallClick with the
 * tapped view.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

/**
 * Forwards each click, with the clicked view, to SmsViewHolder.dispatchCallClick for the captured
 * holder. Built only through create.
 */
public final class SmsCallClickListener implements View.OnClickListener {
  private final SearchAdapter.SmsViewHolder holder;

  private SmsCallClickListener(SearchAdapter.SmsViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchCallClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.SmsViewHolder holder) {
    return new SmsCallClickListener(holder);
  }
}
