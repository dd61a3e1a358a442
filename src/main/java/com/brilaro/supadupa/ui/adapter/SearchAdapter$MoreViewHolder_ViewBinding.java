/*
 * Connects a SearchAdapter.MoreViewHolder to its inflated row. The constructor finds the count
 * text and five CircleView icons in source by id. unbind() nulls both fields and the kept target,
 * so calling it twice throws IllegalStateException.
 */
package com.brilaro.supadupa.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.ui.widget.CircleView;

public class SearchAdapter$MoreViewHolder_ViewBinding<T extends SearchAdapter.MoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAdapter$MoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.search_result_more_button_text, "field 'text'", TextView.class);
    // The five icons are collected into one list in image1 to image5 order, and
    // MoreViewHolder.bind() shows or hides them by that index. Each lookup fails with an exception
    // if its id is missing from source.
    target.images = Utils.listOf(new CircleView[]{
        Utils.findRequiredViewAsType(source, R.id.search_result_more_button_image1, "field 'images'", CircleView.class),
        Utils.findRequiredViewAsType(source, R.id.search_result_more_button_image2, "field 'images'", CircleView.class),
        Utils.findRequiredViewAsType(source, R.id.search_result_more_button_image3, "field 'images'", CircleView.class),
        Utils.findRequiredViewAsType(source, R.id.search_result_more_button_image4, "field 'images'", CircleView.class),
        Utils.findRequiredViewAsType(source, R.id.search_result_more_button_image5, "field 'images'", CircleView.class)
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    // The whole list field is dropped at once rather than each icon in it.
    target.images = null;

    this.target = null;
  }
}
