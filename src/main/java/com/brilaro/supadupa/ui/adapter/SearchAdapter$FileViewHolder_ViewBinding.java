/*
 * Connects a SearchAdapter.FileViewHolder to its inflated row. The constructor finds five views in
 * source by id and stores them in the holder's fields. unbind() nulls those fields and the kept
 * target, so a second unbind() throws IllegalStateException.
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

public class SearchAdapter$FileViewHolder_ViewBinding<T extends SearchAdapter.FileViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAdapter$FileViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup fails with an exception naming the field if the id is missing, or if the view
    // is not of the requested class.
    target.fileName = Utils.findRequiredViewAsType(source, R.id.search_result_file_name, "field 'fileName'", TextView.class);
    target.filePath = Utils.findRequiredViewAsType(source, R.id.search_result_file_path, "field 'filePath'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.search_result_file_size, "field 'fileSize'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.search_result_file_icon, "field 'fileIcon'", ImageView.class);
    // top is found through the contact row's top-view id, so the file layout must define a view
    // with that id.
    target.top = Utils.findRequiredView(source, R.id.search_result_contact_top_view, "field 'top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fileName = null;
    target.filePath = null;
    target.fileSize = null;
    target.fileIcon = null;
    target.top = null;

    this.target = null;
  }
}
