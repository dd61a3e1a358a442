/*
 * Binds WebActivity's views from a source view and connects clicks on the finish view to
 * onFinishTapped; unbind undoes both. The finish view is kept in finishView so its listener can be
 * removed on unbind. Target is set to null last, so a second unbind fails.
 */
package com.brilaro.supadupa.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaro.supadupa.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder
{
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View finishView;



    @UiThread public WebActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        // The description names both the field and the method, so an error for a missing finish
        // view reports both uses.
        View finishButton = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onFinishTapped'");

        target.finish = Utils.castView(finishButton, R.id.finish, "field 'finish'", ImageView.class);

        this.finishView = finishButton;

        // DebouncingOnClickListener ignores repeated clicks in quick succession, so one burst of
        // taps calls onFinishTapped once.
        finishButton.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View clickedView)
            {
                target.onFinishTapped();
            }
        });

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override @CallSuper public void unbind()
    {
        T target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        target.finish = null;

        target.webView = null;

        target.toolbar = null;

        // The listener is removed before the reference is dropped, so the button stops calling
        // into a target that is being released.
        finishView.setOnClickListener(null);

        finishView = null;

        this.target = null;

    }
}
