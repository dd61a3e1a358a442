/*
 * ButterKnife binding for DummySearchView. The constructor looks up the search icon, clear icon
 * and input by id under the given root and stores them in the view's public fields, failing if any
 * of them is missing or of the wrong type. unbind sets those fields back to null.
 */
package com.brilaro.supadupa.ui.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaro.supadupa.R;

public final class DummySearchView_ViewBinding implements Unbinder {
   private DummySearchView target;

   @UiThread
   public DummySearchView_ViewBinding(DummySearchView target, View view) {
      this.target = target;
      target.iconSearch = Utils.findRequiredViewAsType(view, R.id.search_icon, "field 'iconSearch'", ImageView.class);
      target.iconClear = Utils.findRequiredViewAsType(view, R.id.clear_icon, "field 'iconClear'", ImageView.class);
      target.searchInput = Utils.findRequiredViewAsType(view, R.id.search_input, "field 'searchInput'", EditText.class);
   }

   @Override
   public void unbind() {
      DummySearchView bound = this.target;
      if(this.target == null) {
         // Target is cleared on the first unbind, so a second call throws.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         bound.iconSearch = null;
         bound.iconClear = null;
         bound.searchInput = null;
      }
   }
}
