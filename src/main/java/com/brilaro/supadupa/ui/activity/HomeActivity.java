package com.brilaro.supadupa.ui.activity;

import android.os.Bundle;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.ui.widget.SearchContainer;
import com.eldalix.dragworkspace.Launcher;

import javax.inject.Inject;

import unnamed.SupadupaLauncher;

public class HomeActivity extends Launcher
{

    @Inject public SupadupaLauncher launcherCallbacks;

    /**
     * Injection and setLauncherCallbacks run before super.onCreate, so the callbacks are already
     * set when the base Launcher's onCreate runs.
     */
    @Override public void onCreate(Bundle savedInstanceState)
    {
        SupadupaApplication.getComponent().inject(this);

        setLauncherCallbacks(launcherCallbacks);

        super.onCreate(savedInstanceState);
    }

    /**
     * PermissionHelper asks with request code 1919 when a search finds a permission missing: the
     * typed query runs again with the flags the search reads brought up to date.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SearchContainer searchContainer = launcherCallbacks.getSearchContainer();
        if (requestCode == 1919 && searchContainer.getPermissionHelper().refreshPermissions(this)) {
            searchContainer.submitCurrentQuery();
        }
    }

    @Override public int getLayoutId()
    {
        return R.layout.launcher;
    }

}
