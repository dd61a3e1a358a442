package com.brilaro.supadupa.ui.activity;

import android.os.Bundle;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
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

    @Override public int getLayoutId()
    {
        return R.layout.launcher;
    }

}
