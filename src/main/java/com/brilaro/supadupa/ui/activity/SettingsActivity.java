/*
 * Settings screen that lists icon packs, color sets, setting options and banned predictions in one
 * RecyclerView through SettingsSectionAdapter. The lists are filled by the load callbacks below,
 * each of which passes its result into the adapter. An injected ThemePresenter is attached in
 * onCreate, and again whenever a package-added or package-install broadcast arrives while the
 * activity is started; it is detached when the window goes away. Views are found through
 * findCachedView, which remembers each lookup by id. Injection happens in the constructor because
 * the adapter built there needs the presenter.
 */
package com.brilaro.supadupa.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.entity.SettingsOption;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import unnamed.IconPack;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SettingsView;
import unnamed.SettingsSectionAdapter;
import unnamed.ThemeHelper;
import unnamed.ThemePresenter;

public final class SettingsActivity extends SupadupaActivity
        implements SettingsView
{

    /**
     * Set by the component in the constructor. getPresenter and the null checks in the lifecycle
     * methods throw if it was never injected.
     */
    @Inject public ThemePresenter presenter;

    private final SettingsSectionAdapter adapter;

    /**
     * Gets package broadcasts between onStart and onStop, and each one attaches the presenter to
     * this activity again.
     */
    private final BroadcastReceiver packageReceiver;

    public SettingsActivity()
    {
        this.packageReceiver = new BroadcastReceiver()
        {
            @Override public void onReceive(Context context, Intent intent)
            {
                getPresenter().attach(SettingsActivity.this);
            }
        };

        // Injection must come before the adapter is created, because getPresenter throws while
        // presenter is still null.
        SupadupaApplication.getComponent().inject(this);

        this.adapter = new SettingsSectionAdapter(this.getPresenter());
    }

    public final ThemePresenter getPresenter()
    {
        ThemePresenter presenter = this.presenter;

        if (presenter != null) return presenter;
        else
        {
            // This call throws, so the return below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Answers.getInstance().logCustom(new CustomEvent("Settings Viewed"));

        this.setContentView(R.layout.activity_settings);

        RecyclerView settingsList = (RecyclerView) findCachedView(R.id.settingsList);

        settingsList.setAdapter(this.adapter);

        // The second lookup is served from viewCache, so it returns the same RecyclerView as the
        // first.
        settingsList = (RecyclerView) findCachedView(R.id.settingsList);

        settingsList.setLayoutManager(new LinearLayoutManager(this));

        ThemePresenter presenter = this.presenter;

        if (presenter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.attach(this);

        this.setupToolbar((Toolbar) findCachedView(R.id.toolbar), "Settings");
    }

    @Override protected void onStart()
    {
        super.onStart();

        this.registerPackageReceiver();
    }

    @Override protected void onStop()
    {
        super.onStop();

        // Pairs with the registration in onStart, so broadcasts only arrive while the activity is
        // started.
        this.unregisterReceiver(this.packageReceiver);
    }

    public final void registerPackageReceiver()
    {
        IntentFilter filter = new IntentFilter();

        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_INSTALL");
        // Package broadcasts carry a package: data URI, so without this data scheme the filter
        // would match none of them.
        filter.addDataScheme("package");

        this.registerReceiver(this.packageReceiver, filter);
    }

    @Override public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        ThemePresenter presenter = this.presenter;

        if (presenter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.detach(this);
    }

    @Override public void onItemsLoaded(List<? extends IconPack> packs)
    {
        Intrinsics.checkParameterIsNotNull(packs, "packs");

        this.adapter.setIconPacks(packs);
    }

    @Override public void onColorsListLoaded(ArrayList<SupadupaColors> colors)
    {
        Intrinsics.checkParameterIsNotNull(colors, "colors");

        this.adapter.setColorPacks(colors);
    }

    @Override public void applyColors(SupadupaColors colors)
    {
        this.adapter.setColors(colors);

        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);

        // A missing toolbar or root view, or a null color set, throws a NullPointerException here
        // instead of later.
        if (toolbar == null) Intrinsics.throwNpe();

        if (colors == null) Intrinsics.throwNpe();

        toolbar.setBackgroundColor(colors.getColor(SupadupaColors.ID.PRIMARY_DARK));

        LinearLayout root = (LinearLayout) this.findCachedView(R.id.root);

        if (root == null) Intrinsics.throwNpe();

        root.setBackgroundColor(colors.getColor(SupadupaColors.ID.BACKGROND));

        // The status bar animates toward the primary color, while the toolbar takes the dark
        // variant.
        ThemeHelper.animateStatusBarColor(this, colors.getColor(SupadupaColors.ID.PRIMARY));
    }

    @Override public void onSettingsLoaded(ArrayList<SettingsOption> settings)
    {
        Intrinsics.checkParameterIsNotNull(settings, "settings");

        this.adapter.setSettingsOptions(settings);
    }

    @Override public void onAppsLoaded(ArrayList<AppInfo> banned)
    {
        Intrinsics.checkParameterIsNotNull(banned, "banned");

        this.adapter.setBannedPredictions(banned);
    }

    /**
     * Maps view ids to views; created on first use.
     */
    private HashMap viewCache;

    public View findCachedView(int id)
    {
        if (viewCache == null)
        {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(id));

        // A null result is also stored but reads as a miss, so an id absent from the layout is
        // searched again on every call.
        if (view == null)
        {
            view = this.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
