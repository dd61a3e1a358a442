/*
 * Draws the app drawer's background in two layers: the wallpaper part under this view, then the
 * installed tint over it. The wallpaper comes from the injected launcher's background drawable,
 * and the tint is read on every draw, so an invalidate picks up new colours.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.SupadupaColors;

import javax.inject.Inject;

import unnamed.SupadupaLauncher;
import unnamed.WallpaperDrawable;

/**
 * Background of the app drawer: the part of the blurred wallpaper that lies under this view, with
 * the theme's tint over it.
 */
public class BlurDrawerView extends View {

    @Inject public SupadupaLauncher launcher;

    public BlurDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SupadupaApplication.getComponent().inject(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only while blur is on and a blurred wallpaper has been loaded.
        ((WallpaperDrawable) launcher.getBackgroundDrawable()).drawAtView(canvas, this, null);
        // The tint is drawn after the wallpaper so it covers it, and it is drawn even when no
        // wallpaper was drawn.
        canvas.drawColor(launcher.colorsModel.getInstalled().getColor(SupadupaColors.ID.TINT));
    }
}
