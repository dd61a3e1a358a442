/*
 * Click listener for taps on the message part of a message view holder in the search list. create
 * binds one holder, and each tap forwards the tapped view to that holder's dispatchSmsClick.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

/**
 * Forwards each click, with the clicked view, to SmsViewHolder.dispatchSmsClick for the captured
 * holder. Built only through create.
 */
public final class SmsClickListener implements View.OnClickListener {
  private final SearchAdapter.SmsViewHolder holder;

  private SmsClickListener(SearchAdapter.SmsViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchSmsClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.SmsViewHolder holder) {
    return new SmsClickListener(holder);
  }
}
