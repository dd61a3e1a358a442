/*
 * Click listener that forwards the clicked view to dispatchContactClick on the ContactViewHolder
 * passed to create, the only way to build one because the constructor is private.
 */
package unnamed;

import android.view.View;

import com.brilaro.supadupa.ui.adapter.SearchAdapter;

public final class ContactPrimaryClickListener implements View.OnClickListener {
  private final SearchAdapter.ContactViewHolder holder;

  private ContactPrimaryClickListener(SearchAdapter.ContactViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
          holder.dispatchContactClick(view);
        }

  public static View.OnClickListener create(SearchAdapter.ContactViewHolder holder) {
    return new ContactPrimaryClickListener(holder);
  }
}
