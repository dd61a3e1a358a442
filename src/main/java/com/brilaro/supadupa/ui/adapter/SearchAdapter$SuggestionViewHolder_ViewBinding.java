/*
 * Connects a SearchAdapter.SuggestionViewHolder to its inflated row. The constructor finds six
 * views in source by id: the text, three icons, the top view and the menu view. unbind() nulls
 * them and the kept target, so a repeated unbind() throws IllegalStateException.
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

public class SearchAdapter$SuggestionViewHolder_ViewBinding<T extends SearchAdapter.SuggestionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAdapter$SuggestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source lacks the id; the AsType forms also cast
    // to the field's view class.
    target.suggestionData = Utils.findRequiredViewAsType(source, R.id.search_result_suggestion_data, "field 'suggestionData'", TextView.class);
    target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.search_result_delete_sugesstion_icon, "field 'deleteIcon'", ImageView.class);
    target.arrowTopLeft = Utils.findRequiredViewAsType(source, R.id.search_result_suggestion_arrow_top, "field 'arrowTopLeft'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_result_suggestion_icon, "field 'searchIcon'", ImageView.class);
    // Its top view has its own id, while the contact, SMS and file rows all look up
    // search_result_contact_top_view.
    target.topView = Utils.findRequiredView(source, R.id.search_result_suggestion_top_view, "field 'topView'");
    target.menuView = Utils.findRequiredView(source, R.id.search_result_menu, "field 'menuView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so this throw marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestionData = null;
    target.deleteIcon = null;
    target.arrowTopLeft = null;
    target.searchIcon = null;
    target.topView = null;
    target.menuView = null;

    this.target = null;
  }
}
