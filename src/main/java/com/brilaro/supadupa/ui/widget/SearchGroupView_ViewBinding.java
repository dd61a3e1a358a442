/*
 * Reads two dimensions from resources into a SearchGroupView's fields as whole pixels, and holds
 * the target until unbind, which can be called only once.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.brilaro.supadupa.R;

public class SearchGroupView_ViewBinding<T extends SearchGroupView> implements Unbinder {
    @Deprecated
    @UiThread
    public SearchGroupView_ViewBinding(T target, View source) {
        // The source view is used only for its context, which reaches the resources.
        this(target, source.getContext());
    }

    @UiThread
    public SearchGroupView_ViewBinding(T target, Context context) {
        this.target = target;
        Resources resources = context.getResources();
        // getDimensionPixelSize gives a whole number of pixels, which suits these int fields.
        target.contentPadding = resources.getDimensionPixelSize(R.dimen.content_padding);
        target.elevation = resources.getDimensionPixelSize(R.dimen.cardview_default_elevation);
    }

    @Override
    @CallSuper
    public void unbind() {
        Object target = this.target;
        if (target == null) {
            // A second unbind throws because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }
    }

    protected T target;
}
