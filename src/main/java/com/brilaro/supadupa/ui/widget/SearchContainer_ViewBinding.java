/*
 * Binds the views of a search container layout onto the fields of a SearchContainer using
 * ButterKnife helpers, and wires four index icons to the container's handleIndexClicked. The
 * constructor looks up each view by id in the source tree and throws if a required view is missing
 * or has the wrong type. unbind nulls every field the constructor set and removes the four click
 * listeners. The binding keeps its own references to the clickable views so it can detach their
 * listeners, and it can be unbound only once.
 */
package com.brilaro.supadupa.ui.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaro.supadupa.R;
import com.eldalix.dragworkspace.widget.ExtendedEditText;

public final class SearchContainer_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees this and throws.
   */
  private SearchContainer target;

  /**
   * Held only so that unbind can clear the listener on the contacts index view; the next three
   * fields do the same for the files, SMS and apps icons.
   */
  private View searchIndexContactsView;

  private View searchIndexFilesView;

  private View searchIndexSmsView;

  private View searchIndexAppsView;

  @UiThread
  public SearchContainer_ViewBinding(final SearchContainer target, View source) {
    this.target = target;

    // The description string goes into the error message when the view is absent; findRequiredView
    // throws rather than returning null.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    // The view is found once under source and then type-checked as ImageView, so the field and the
    // listener are on the same view.
    View view = Utils.findRequiredView(source, R.id.search_index_contacts, "field 'searchIndexContacts' and method 'handleIndexClicked'");
    target.searchIndexContacts = Utils.findRequiredViewAsType(view, R.id.search_index_contacts, "field 'searchIndexContacts'", ImageView.class);
    searchIndexContactsView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled. All four index icons share handleIndexClicked and pass it the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleIndexClicked(v);
      }
    });
    // Fields with no click handler are bound straight from source with a type check. The files,
    // SMS and apps icons below repeat the contacts pattern, including its listener.
    target.searchResultsView = Utils.findRequiredViewAsType(source, R.id.search_results, "field 'searchResultsView'", RecyclerView.class);
    target.navigationBgd = Utils.findRequiredView(source, R.id.navigation_bgd, "field 'navigationBgd'");
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", SearchContainerInput.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'searchField'", ExtendedEditText.class);
    view = Utils.findRequiredView(source, R.id.search_index_files, "field 'searchIndexFiles' and method 'handleIndexClicked'");
    target.searchIndexFiles = Utils.findRequiredViewAsType(view, R.id.search_index_files, "field 'searchIndexFiles'", ImageView.class);
    searchIndexFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleIndexClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_index_sms, "field 'searchIndexSms' and method 'handleIndexClicked'");
    target.searchIndexSms = Utils.findRequiredViewAsType(view, R.id.search_index_sms, "field 'searchIndexSms'", ImageView.class);
    searchIndexSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleIndexClicked(v);
      }
    });
    target.searchDummyContainer = Utils.findRequiredViewAsType(source, R.id.search_dummy_container, "field 'searchDummyContainer'", DummySearchView.class);
    target.statusBgd = Utils.findRequiredView(source, R.id.status_bgd_view, "field 'statusBgd'");
    view = Utils.findRequiredView(source, R.id.search_index_apps, "field 'searchIndexApps' and method 'handleIndexClicked'");
    target.searchIndexApps = Utils.findRequiredViewAsType(view, R.id.search_index_apps, "field 'searchIndexApps'", ImageView.class);
    searchIndexAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleIndexClicked(v);
      }
    });
    target.searchIndexContainer = Utils.findRequiredViewAsType(source, R.id.search_index_container, "field 'searchIndexContainer'", ViewGroup.class);
    target.searchCoordinator = Utils.findRequiredViewAsType(source, R.id.search_coordinator, "field 'searchCoordinator'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the null check and the field clears use one reference.
    SearchContainer target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.progressBar = null;
      target.searchIndexContacts = null;
      target.searchResultsView = null;
      target.navigationBgd = null;
      target.searchBox = null;
      target.searchField = null;
      target.searchIndexFiles = null;
      target.searchIndexSms = null;
      target.searchDummyContainer = null;
      target.statusBgd = null;
      target.searchIndexApps = null;
      target.searchIndexContainer = null;
      target.searchCoordinator = null;
      // Listeners are removed before the references are dropped, so these views no longer call
      // into target after unbind.
      searchIndexContactsView.setOnClickListener(null);
      this.searchIndexContactsView = null;
      searchIndexFilesView.setOnClickListener(null);
      this.searchIndexFilesView = null;
      searchIndexSmsView.setOnClickListener(null);
      this.searchIndexSmsView = null;
      searchIndexAppsView.setOnClickListener(null);
      this.searchIndexAppsView = null;
      // Clearing target last marks the binding as used; any later unbind throws
      // IllegalStateException.
      this.target = null;
    }
  }
}
