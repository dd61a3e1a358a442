/*
 * A hotseat button drawn as a filled circle that opens the app drawer on click. Injection happens
 * in the constructor, so the settings, colours and launcher are available before the visibility
 * check and before any draw. The colour is read on every draw, so an invalidate is enough to show
 * new colours.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;

import javax.inject.Inject;

import unnamed.SettingsPrefs;
import unnamed.SupadupaLauncher;

/**
 * The hotseat button that opens the app drawer: a circle in the installed primary colour. The
 * hotseat invalidates it when the colours change.
 */
public class AllAppsButton extends View implements View.OnClickListener {

    @Inject public SettingsPrefs prefs;
    @Inject public ColorsModel colorsModel;
    @Inject public SupadupaLauncher launcherCallbacks;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AllAppsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        SupadupaApplication.getComponent().inject(this);
        // The "show all apps" option decides whether the drawer button is offered.
        setVisibility(prefs.isOptionChecked(SettingsPrefs.PrefKeys.getShowAllAppsKey()) ? VISIBLE : GONE);
        setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(colorsModel.getInstalled().getColor(SupadupaColors.ID.PRIMARY));
        // The radius is half the smaller padded side; for example, a 100x80 view with 10px padding
        // on every side gives min(80, 60) / 2 = 30, centred on the view.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }

    @Override
    public void onClick(View v) {
        // What opening the drawer does is left to the injected launcher.
        launcherCallbacks.showAllApps();
    }
}
