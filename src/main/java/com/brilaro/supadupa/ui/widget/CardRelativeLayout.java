package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.brilaro.supadupa.R;

/**
 * Relative layout whose content is clipped to a rounded rectangle. On API 21 and above this uses
 * outline clipping; below that it composites through two offscreen bitmaps.
 */
public class CardRelativeLayout extends RelativeLayout {

    private static final String TAG = CardRelativeLayout.class.getSimpleName();

    private Bitmap contentBitmap, outputBitmap;
    private Canvas contentCanvas, outputCanvas;
    private Paint clipPaint;
    private Paint maskPaint;
    private int cornerRadius = 0;
    private boolean supportMode = false;
    private final RectF bounds = new RectF();

    public CardRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public CardRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CardFrameLayout, defStyleAttr, 0);
        // Radius is read in pixels from index 0 of the CardFrameLayout styleable. It defaults to
        // 0, which gives square corners.
        cornerRadius = a.getDimensionPixelSize(0, 0);
        a.recycle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline covers the full measured size and ignores padding, unlike the
                    // support path, which rounds only the padded area.
                    outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), cornerRadius);
                }
            });
            setClipToOutline(true);
        } else {
            // The paints exist only on this branch, so the bitmap path must never run unless
            // supportMode is set.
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
        // Buffers are rebuilt here when the width or height differs. draw() also allocates them on
        // every frame.
        if (w != oldw || h != oldh) allocateBuffers(w, h);
    }

    private void allocateBuffers(int width, int height) {
        if (supportMode) {
            contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            contentCanvas = new Canvas(contentBitmap);

            outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            outputCanvas = new Canvas(outputBitmap);

            // The mask is the area inside the padding, so the padding ends up transparent in
            // support mode.
            bounds.left = getPaddingLeft();
            bounds.top = getPaddingTop();
            bounds.right = width - getPaddingRight();
            bounds.bottom = height - getPaddingBottom();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters. SRC_IN keeps source pixels only where the destination already has alpha,
        // so the mask must be in the cleared output before the content bitmap is drawn over it.
        if (supportMode) {
            Log.d(TAG, "onDraw.supportMode");
            // Sized from this view, not the destination canvas, which may be the larger parent's,
            // so the mask's right and bottom edges and the padding are this view's.
            allocateBuffers(getWidth(), getHeight());

            // Clear out the output bitmap
            outputCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Mask in the card shape into the output bitmap
            outputCanvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);

            // Render this content onto the contentCanvas
            super.draw(contentCanvas);

            // Now composite the content bitmap into the masked output bitmap
            // using SRC_IN so only the content which
            // intersects the mask is rendered
            outputCanvas.drawBitmap(contentBitmap, 0, 0, clipPaint);

            // Finally, render the result into the destination canvas
            canvas.drawBitmap(outputBitmap, 0, 0, null);
        } else {
            Log.d(TAG, "onDraw");
            super.draw(canvas);
        }
    }
}
