/*
 * Shows an icon-pack detail screen and logs an "Icons Viewed" analytics event each time it is
 * created. It also offers a clear action that makes the hosted IconsFragment refresh its
 * presenter. openComponentDetail passes a tapped view and a component name on to Observables.
 */
package com.brilaro.supadupa.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.brilaro.supadupa.R;
import com.brilaro.supadupa.ui.fragment.IconsFragment;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Observables;

public final class IconsActivity extends SupadupaActivity
{

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_icon_pack_detail);

        Answers.getInstance().logCustom(new CustomEvent("Icons Viewed"));
    }

    public void openComponentDetail(View view, String componentName)
    {
        // Both arguments are checked before being passed on, so a null throws before any
        // navigation starts.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(componentName, "componentName");

        Observables.openComponentDetail(this, view, componentName);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_clear, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        // The item id is boxed and compared with equals, so a null item compares as null and goes
        // to the superclass handler instead of throwing.
        if (Intrinsics.areEqual(item != null ? Integer.valueOf(item.getItemId()) : null,
                Integer.valueOf(R.id.action_clear)))
        {
            IconsFragment iconsFragment =
                    (IconsFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment);

            // The fragment is looked up in the layout on each tap; if none is attached, the clear
            // is still reported as handled.
            if (iconsFragment != null) iconsFragment.refreshPresenter();

            return true;
        }
        else return super.onOptionsItemSelected(item);
    }

}
