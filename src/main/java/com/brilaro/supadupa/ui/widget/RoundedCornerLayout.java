/*
 * Draws its children into an offscreen bitmap the size of the view, then paints that bitmap onto
 * the real canvas through a rounded rectangle, so the content shows with rounded corners.
 * onSizeChanged keeps the bounds rectangle that dispatchDraw uses for both the bitmap size and the
 * rounded shape.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eldalix.dragworkspace.util.Utilities;

public class RoundedCornerLayout extends FrameLayout {

    private final Paint fillPaint;
    private final Paint maskPaint;
    private RectF bounds;
    private int cornerRadius = 40;

    public RoundedCornerLayout(Context context) {
        this(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Replaces the field's initial value with 2 dp converted to pixels for the display
        // density.
        cornerRadius = Utilities.pxFromDp(2, getResources().getDisplayMetrics());

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds bounds only when the size really differs, placed at the view's origin with its
        // full width and height.
        if (w != oldw || h != oldh) {
            bounds = new RectF(0, 0, w, h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The float bounds are truncated to int for the bitmap size. ARGB_8888 keeps an alpha
        // channel, so areas the children leave empty stay transparent.
        Bitmap offscreenBitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);

        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        // Children draw into the bitmap rather than the screen, so their pixels reach the real
        // canvas only through the shader below.
        super.dispatchDraw(offscreenCanvas);

        // Clip off rounded rect.
        BitmapShader bitmapShader =
                new BitmapShader(offscreenBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // An anti-aliased paint whose shader is the children's bitmap fills the round rect with
        // their pixels and smooths the curved edges; CLAMP would only matter where the shape went
        // past the bitmap, and both come from bounds.
        Paint newPaint = new Paint();
        newPaint.setAntiAlias(true);
        newPaint.setShader(bitmapShader);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, newPaint);
    }
}
