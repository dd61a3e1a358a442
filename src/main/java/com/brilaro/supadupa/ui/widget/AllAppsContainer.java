/*
 * Holds the app drawer's AllAppsView and the adapter feeding it. Once the layout is inflated, it
 * builds a grid whose column count comes from settings, where predictions and their divider span a
 * whole row. It then attaches an AppDrawerAdapter wired to the launcher and tells the view the
 * same column count. Apps arrive through setApps, and search queries from the drawer's search bar
 * are passed on to AllAppsView. Both setApps and the search callbacks need onFinishInflate to have
 * run first.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.eldalix.dragworkspace.Launcher;
import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.AppDrawerAdapter;
import unnamed.SettingsPrefs;
import unnamed.SupadupaLauncher;

/**
 * The app drawer: a blurred background and the grid of all apps. The drawer's search bar filters
 * the grid through this container.
 */
public class AllAppsContainer extends FrameLayout implements DummySearchView.SearchListener, View.OnTouchListener {

    @Inject public ColorsModel colorsModel;
    @Inject public SupadupaLauncher launcherCallbacks;
    @Inject public SettingsPrefs prefs;

    private AllAppsView allAppsView;
    private AppDrawerAdapter adapter;

    public AllAppsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SupadupaApplication.getComponent().inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after the children exist, so the list view can be looked up here.
        allAppsView = (AllAppsView) findViewById(R.id.apps_list_view);

        // The same count sizes the grid and is given to setNumAppsPerRow, which keeps the two in
        // agreement.
        int columns = prefs.getIntOptionValue(SettingsPrefs.PrefKeys.getAllAppsColumnsKey());
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        // The predictions row (type 2) and its divider (type 3) take a whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is read when a row is measured, which happens after it is assigned
                // below. For example, with 4 columns a type-2 row spans 4 cells and an app spans
                // 1.
                int type = adapter.getItemViewType(position);
                return type == 2 || type == 3 ? layoutManager.getSpanCount() : 1;
            }
        });
        // The adapter reads the grid layout manager when it is attached, so it is set first.
        allAppsView.setLayoutManager(layoutManager);
        Launcher launcher = launcherCallbacks.getLauncher();
        // The launcher fills two parameters; it implements both View.OnClickListener and
        // View.OnLongClickListener.
        adapter = new AppDrawerAdapter(getContext(), this, launcher, launcher);
        allAppsView.setAdapter(adapter);
        allAppsView.setNumAppsPerRow(launcherCallbacks.getDeviceProfile(), columns);
    }

    public void setApps(ArrayList<AppInfo> apps) {
        // The adapter only exists after onFinishInflate, so this must not be called earlier.
        adapter.setApps(apps);
    }

    public AllAppsView getAllAppsView() {
        return allAppsView;
    }

    @Override
    public void onQueryChanged(String query) {
        // The filtering itself happens in AllAppsView.
        allAppsView.search(query);
    }

    @Override
    public void onQueryCleared() {
        allAppsView.onSearchCleared();
    }

    /**
     * Touches on the icons are left to their click and long-click listeners.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so it goes on to the icons' own listeners.
        return false;
    }
}
