/*
 * Hosts a ColorsSetupFragment that edits the color set whose id comes in the launching intent, and
 * styles its own action bar and status bar from the installed colors. onCreate runs injection,
 * then sets up the fragment, then the action bar, in that order. Menu taps and color-picker
 * results then go to that same fragment, which does the saving.
 */
package com.brilaro.supadupa.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.brilaro.supadupa.ui.fragment.ColorsSetupFragment;

import javax.inject.Inject;

import unnamed.ColorPickerDialogFragment;
import unnamed.ThemeHelper;
import unnamed.ThemeNavigator;

public class ColorsSetupActivity extends SupadupaActivity
        implements ColorPickerDialogFragment.OnColorSelectedListener
{

    @Inject public ColorsModel colorsModel;

    private ColorsSetupFragment setupFragment;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must run before colorsModel is read at the end of this method.
        SupadupaApplication.getComponent().inject(this);

        long colorsId = ThemeNavigator.extras.getColorsId(getIntent());

        setContentView(R.layout.activity_colors_setup);

        // A recreated activity keeps its restored fragment, which gets the id again.
        setupFragment = savedInstanceState == null ? new ColorsSetupFragment()
                : (ColorsSetupFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        setupFragment.setColorsId(colorsId);

        // Only a fresh start adds the fragment. After recreation the framework has already
        // restored it into the container, so adding it again would put a second copy there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, setupFragment)
                    .commit();
        }

        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        // An id of -1 means there is no existing set, so the title reads "New"; any other id, for
        // example 12, gives "Edit".
        actionBar.setTitle(colorsId == -1 ? "New" : "Edit");

        applyColors(colorsModel.getInstalled());
    }

    @Override public void applyColors(SupadupaColors colors)
    {
        ThemeHelper.styleActionBar(getSupportActionBar(), colors);

        // setStatusBarColor exists from Lollipop on. The window must also drop translucent-status
        // mode and take over drawing the bar backgrounds, or the color set here does not show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(colors.getColor(SupadupaColors.ID.PRIMARY_DARK));
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Saving is handed to the fragment.
            case R.id.action_persist:
                setupFragment.save();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onColorSelected(int color)
    {
        // setupFragment is assigned only in onCreate, so a color reported before that is dropped.
        if (setupFragment != null)
        {
            setupFragment.onColorSelected(color);
        }
    }

}
