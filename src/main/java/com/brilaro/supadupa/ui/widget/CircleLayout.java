/*
 * Clips a FrameLayout's children to a circle. On API 21 and later it uses an oval outline inset by
 * the padding, together with setClipToOutline. Below that, draw() renders the layout into an
 * offscreen bitmap, paints a black circle into a second bitmap and composites the two with SRC_IN,
 * so only pixels inside the circle reach the screen. onSizeChanged computes the centre and radius
 * that draw() reads. The supportMode flag, fixed in the constructor, decides which path every draw
 * takes.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class CircleLayout extends FrameLayout {

    /**
     * Half of the shorter side, set in onSizeChanged; it stays 0 until the first size change, and
     * a zero radius masks out everything in support mode.
     */
    private float radius;
    private int centerX, centerY;

    /**
     * Fixed at construction and true only below API 21; on newer versions the paints and bitmaps
     * are never created and stay null.
     */
    private final boolean supportMode;
    private Bitmap contentBitmap, outputBitmap;
    private Canvas contentCanvas, outputCanvas;
    private Paint clipPaint, maskPaint;

    public CircleLayout(Context context) {
        this(context, null, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The oval is inset by the padding, so padded areas fall outside the clip.
                    outline.setOval(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom());
                }
            });
            setClipToOutline(true);
            supportMode = false;
        } else {
            supportMode = true;

            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(Color.BLACK);

            clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centre and radius are recomputed when either dimension changes.
        if (w != oldw || h != oldh) {
            // Example: w=200 and h=120 give radius min(200,120)/2 = 60 and centre (100,60); the
            // int division rounds odd sizes down.
            radius = Math.min(w, h);
            centerX = w / 2;
            centerY = h / 2;
            radius /= 2f;
            allocateBuffers(w, h);
        }
    }

    private void allocateBuffers(int width, int height) {
        // Only the bitmap path allocates. Each call also turns off child and padding clipping on
        // this view and on the parent, which therefore must be a ViewGroup here.
        if (supportMode) {
            ((ViewGroup)getParent()).setClipChildren(false);
            ((ViewGroup)getParent()).setClipToPadding(false);
            setClipToPadding(false);
            setClipChildren(false);
            contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            contentCanvas = new Canvas(contentBitmap);

            outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            outputCanvas = new Canvas(outputBitmap);
        }
    }


    @Override
    public void draw(Canvas canvas) {
        if (supportMode) {
            // Buffers are recreated on every frame and sized from the destination canvas, not from
            // this view. The circle still uses the centre and radius from onSizeChanged and
            // ignores padding, unlike the outline path.
            allocateBuffers(canvas.getWidth(), canvas.getHeight());

            // Clear out the output bitmap
            outputCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Mask in the circle shape into the output bitmap
            outputCanvas.drawCircle(centerX, centerY, radius, maskPaint);

            // Render this content onto the contentCanvas
            super.draw(contentCanvas);

            // Now composite the content bitmap into the masked output bitmap
            // using SRC_IN so only the content which
            // intersects the mask is rendered
            outputCanvas.drawBitmap(contentBitmap, 0, 0, clipPaint);

            // Finally, render the result into the destination canvas
            canvas.drawBitmap(outputBitmap, 0, 0, null);
        } else {
            // On API 21 and later, clipping comes from the outline set in the constructor, so
            // normal drawing is enough.
            super.draw(canvas);
        }
    }
}
