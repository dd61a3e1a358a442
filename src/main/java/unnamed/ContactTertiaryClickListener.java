/*
 * Click listener that forwards the clicked view to dispatchMessageClick on the ContactViewHolder
 * passed to create, the only way to build one because the constructor is private.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

public final class ContactTertiaryClickListener implements View.OnClickListener {
  private final SearchAdapter.ContactViewHolder holder;

  private ContactTertiaryClickListener(SearchAdapter.ContactViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchMessageClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.ContactViewHolder holder) {
    return new ContactTertiaryClickListener(holder);
  }
}
