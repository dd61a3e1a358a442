/*
 * Connects InfoActivity's view fields to views found in a source view, and later clears them
 * again. The constructor fills each field once through findRequiredViewAsType. unbind nulls the
 * same fields and then the stored target, so a second unbind call fails instead of clearing twice.
 */
package com.brilaro.supadupa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.larswerkman.licenseview.LicenseView;
import com.brilaro.supadupa.R;

public class InfoActivity_ViewBinding<T extends InfoActivity> implements Unbinder
{
    /**
     * Holds the activity until unbind; a null value afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread public InfoActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType fails with the given description when the id is missing from
        // source or the view has another type. A layout that lacks any of these views therefore
        // stops binding at that field.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);

        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);

        target.createdBy = Utils.findRequiredViewAsType(source, R.id.createdBy, "field 'createdBy'", TextView.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.toolbarHolder = Utils.findRequiredViewAsType(source, R.id.toolbarHolder, "field 'toolbarHolder'", FrameLayout.class);

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

        target.root = Utils.findRequiredViewAsType(source, R.id.activity_app_info, "field 'root'", LinearLayout.class);

        target.licenseView = Utils.findRequiredViewAsType(source, R.id.licenseview, "field 'licenseView'", LicenseView.class);
    }

    @Override @CallSuper public void unbind()
    {
        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.version = null;
        target.createdBy = null;
        target.toolbar = null;
        target.toolbarHolder = null;
        target.name = null;
        target.root = null;
        target.licenseView = null;

        // Target is cleared last, after every field, so a repeated unbind is caught by the null
        // check above.
        this.target = null;
    }
}
