/*
 * Draws a filled circle in a chosen colour with a soft grey shadow. The constructor sets up the
 * shadowed paint and a software layer. onSizeChanged centres the circle and sizes its diameter to
 * 80% of the shorter side. setColor changes the paint colour and redraws.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eldalix.dragworkspace.util.Utilities;

public class ColorCircleView extends View {

    /**
     * Shared by the constructor, setColor and onDraw; its colour is the only drawing state that
     * setColor changes.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerX, centerY;
    private int radius;
    private int color;

    public ColorCircleView(Context context) {
        this(context, null, 0);
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This local hides the radius field. It serves as the shadow blur, and the shadow is drawn
        // with no x or y offset.
        int radius = Utilities.pxFromDp(1, getContext().getResources().getDisplayMetrics());
        paint.setShadowLayer(radius, 0, 0, 0xFFCCCCCC);
        // The paint starts with the field's colour, so a first setColor(0) leaves it transparent.
        paint.setColor(color);
        // Uses a software layer so the paint's shadow layer applies when the circle is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            centerX = w / 2;
            centerY = h / 2;
            int size = Math.min(w, h);
            // Example: 100x60 gives size 60, then 60*0.8 = 48, so radius 24 and centre (50,30).
            radius = (int) (size * 0.8f);
            radius /= 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    public void setColor(int color) {
        // The paint already has the field's colour, so an unchanged colour is skipped.
        if (this.color != color) {
            this.color = color;
            paint.setColor(color);
            invalidate();
        }
    }
}
