/*
 * ButterKnife binding for OverviewPanelContainer. The constructor requires the four button views
 * by id under the source view and writes them into the container's package-visible fields, and
 * unbind sets those fields and the target to null. It is generic over subclasses of the container,
 * and unbind is marked CallSuper so overriding subclasses must call it.
 */
package com.brilaro.supadupa.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaro.supadupa.R;

public class OverviewPanelContainer_ViewBinding<T extends OverviewPanelContainer> implements Unbinder {
    protected T target;

    @UiThread
    public OverviewPanelContainer_ViewBinding(T target, View source) {
        this.target = target;

        target.wallpaper = Utils.findRequiredView(source, R.id.wallpaper_button, "field 'wallpaper'");
        target.widget = Utils.findRequiredView(source, R.id.widget_button, "field 'widget'");
        target.theme = Utils.findRequiredView(source, R.id.theme_button, "field 'theme'");
        target.info = Utils.findRequiredView(source, R.id.info_button, "field 'info'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wallpaper = null;
        target.widget = null;
        target.theme = null;
        target.info = null;

        this.target = null;
    }
}
