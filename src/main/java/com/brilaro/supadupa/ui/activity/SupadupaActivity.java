/*
 * Base activity that sets up a toolbar with an up button and back navigation, and can push a view
 * below the status bar. It registers with an event bus between onStart and onStop. A
 * StickyColorsEvent received in that time is passed to applyColors. applyColors does nothing here;
 * subclasses override it to restyle themselves.
 */
package com.brilaro.supadupa.ui.activity;

import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.brilaro.supadupa.model.theme.SupadupaColors;

import org.greenrobot.eventbus.Subscribe;

import unnamed.BusRegistrar;
import unnamed.CommonUtils;
import unnamed.StickyColorsEvent;
import unnamed.SupadupaActivityClickListener;

public class SupadupaActivity extends AppCompatActivity
{

    public void setupToolbarWithTitleRes(Toolbar toolbar, @StringRes int titleRes)
    {
        String title = getResources().getString(titleRes);

        setupToolbar(toolbar, title);
    }

    public void setupToolbar(Toolbar toolbar, String title)
    {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle(title);

        toolbar.setNavigationOnClickListener(SupadupaActivityClickListener.create(this));
    }

    private void goBack(View v)
    {
        onBackPressed();
    }

    public void applyStatusBarPadding(ViewGroup view)
    {
        int shiftY = CommonUtils.getStatusBarHeight(this);

        // Adds the status bar height to the view's existing top padding, so calling this twice on
        // one view adds the height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + shiftY, view.getPaddingRight(),
                view.getPaddingBottom());
    }


    @Override protected void onStart()
    {
        super.onStart();

        // Registering in onStart and unregistering in onStop means color events only reach an
        // activity that is started.
        BusRegistrar.register(this);
    }

    @Override protected void onStop()
    {
        super.onStop();

        BusRegistrar.unregister(this);
    }

    @Subscribe public void onEvent(StickyColorsEvent event)
    {
        applyColors(event.colors);
    }

    /**
     * Override this
     */
    public void applyColors(SupadupaColors colors)
    {

    }


    /**
     * Gives code outside this class access to the private goBack.
     */
    public static void goBackFrom(SupadupaActivity context, View view)
    {
        context.goBack(view);
    }
}
