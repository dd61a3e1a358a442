/*
 * Click listener that forwards the clicked view to dispatchCallClick on the ContactViewHolder
 * passed to create, the only way to build one because the constructor is private.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

public final class ContactSecondaryClickListener implements View.OnClickListener {
  private final SearchAdapter.ContactViewHolder holder;

  private ContactSecondaryClickListener(SearchAdapter.ContactViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchCallClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.ContactViewHolder holder) {
    return new ContactSecondaryClickListener(holder);
  }
}
