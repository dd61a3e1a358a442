/*
 * On process start, sets the content provider authority, creates the icon pack manager, starts
 * crash reporting, builds the static dependency component from a data module and an app module,
 * then creates the launcher and hands it to the icon pack manager. The component is static and
 * read through getComponent, so it is null until onCreate has run. The launcher belongs to this
 * instance and is read through getLauncher.
 */
package com.brilaro.supadupa;

import android.app.Application;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.eldalix.dragworkspace.storage.ProviderConfig;

import io.fabric.sdk.android.Fabric;

import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.DaggerAppComponent;
import unnamed.DataModule;
import unnamed.IconPackManager;
import unnamed.SupadupaLauncher;

public class SupadupaApplication extends Application {

    // Dependency resolution component
    public static AppComponent component;

    private SupadupaLauncher launcher;

    // App icons manager
    public IconPackManager iconPackManager;


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so ProviderConfig.AUTHORITY already holds this value when every later object
        // in onCreate is constructed.
        configureProvider();
        iconPackManager = new IconPackManager(this);

        // Initializing Crashlytics
        Fabric.with(this, new Crashlytics());

        // The DataModule gets this Application as its context; callers of getComponent before this
        // assignment would get null.
        component = DaggerAppComponent.builder()
                .setDataModule(new DataModule(this))
                .setAppModule(new AppModule())
                .build();

        launcher = new SupadupaLauncher();
        // iconPackManager is created earlier and has no launcher until this assignment.
        iconPackManager.launcher = launcher;

        // Lets AppCompat load vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    private void configureProvider() {
        ProviderConfig.AUTHORITY = "com.brilaro.supadupa.provider";
    }

    public static AppComponent getComponent() {
        return component;
    }

    public SupadupaLauncher getLauncher() {
        return launcher;
    }
}
