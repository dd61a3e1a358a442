/*
 * Connects a SearchAdapter.SmsViewHolder to its inflated row. The constructor finds six views in
 * source by id and stores them in the holder's fields. unbind() later nulls those fields and the
 * kept target, so it may run once after construction.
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

public class SearchAdapter$SmsViewHolder_ViewBinding<T extends SearchAdapter.SmsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAdapter$SmsViewHolder_ViewBinding(T target, View source) {
    // Kept so unbind() clears the same holder. It is null after unbind().
    this.target = target;

    target.messageBody = Utils.findRequiredViewAsType(source, R.id.search_result_message_body, "field 'messageBody'", TextView.class);
    // topView, callContactIcon, contactNumber, contactIcon and menuView use the same ids as the
    // contact row, so the SMS layout must define views with these ids. Missing ids make the lookup
    // throw.
    target.topView = Utils.findRequiredView(source, R.id.search_result_contact_top_view, "field 'topView'");
    target.callContactIcon = Utils.findRequiredViewAsType(source, R.id.search_result_call_contact_icon, "field 'callContactIcon'", ImageView.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.search_result_contact_number, "field 'contactNumber'", TextView.class);
    target.contactIcon = Utils.findRequiredViewAsType(source, R.id.search_result_contact_icon, "field 'contactIcon'", CircleView.class);
    target.menuView = Utils.findRequiredView(source, R.id.search_result_menu, "field 'menuView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageBody = null;
    target.topView = null;
    target.callContactIcon = null;
    target.contactNumber = null;
    target.contactIcon = null;
    target.menuView = null;

    this.target = null;
  }
}
