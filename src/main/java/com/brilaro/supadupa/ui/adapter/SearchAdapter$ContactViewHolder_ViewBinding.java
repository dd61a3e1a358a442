/*
 * Connects a SearchAdapter.ContactViewHolder to its inflated row. The constructor finds seven
 * views in source by id and stores them in the holder's public fields. unbind() sets those fields
 * and the kept target back to null, so it can run only once after construction.
 */
package com.brilaro.supadupa.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.ui.widget.CircleView;

public class SearchAdapter$ContactViewHolder_ViewBinding<T extends SearchAdapter.ContactViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAdapter$ContactViewHolder_ViewBinding(T target, View source) {
    // Kept for unbind(). It becomes null once the bindings are cleared.
    this.target = target;

    // Each lookup fails with an exception naming the field if source has no view with that id. The
    // AsType forms also cast the view to the field's class.
    target.topView = Utils.findRequiredView(source, R.id.search_result_contact_top_view, "field 'topView'");
    target.contactIcon = Utils.findRequiredViewAsType(source, R.id.search_result_contact_icon, "field 'contactIcon'", CircleView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.search_result_contact_name, "field 'contactName'", TextView.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.search_result_contact_number, "field 'contactNumber'", TextView.class);
    target.messageContactIcon = Utils.findRequiredViewAsType(source, R.id.search_result_message_contact_icon, "field 'messageContactIcon'", ImageView.class);
    target.callContactIcon = Utils.findRequiredViewAsType(source, R.id.search_result_call_contact_icon, "field 'callContactIcon'", ImageView.class);
    target.menuView = Utils.findRequiredView(source, R.id.search_result_menu, "field 'menuView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topView = null;
    target.contactIcon = null;
    target.contactName = null;
    target.contactNumber = null;
    target.messageContactIcon = null;
    target.callContactIcon = null;
    target.menuView = null;

    this.target = null;
  }
}
