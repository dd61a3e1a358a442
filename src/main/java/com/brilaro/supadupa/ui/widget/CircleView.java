/*
 * Shows an image clipped to a circle, with an optional letter tile drawn on top. On API 21 and
 * later the clip comes from an oval outline inset by the padding, and the view gets a gray
 * background. Below that, onDraw renders the image content into an offscreen bitmap and composites
 * it through a black circle mask using SRC_IN. onSizeChanged sets the centre and radius that the
 * mask uses. setText stores the text and builds the drawable that onDraw paints after the image.
 */
package com.brilaro.supadupa.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import unnamed.LetterTileDrawable;

@TargetApi(21)
public class CircleView extends ImageView {

    /**
     * Built by setText at the same time text is assigned, so it is non-null whenever text is
     * non-null; onDraw relies on that pairing.
     */
    private LetterTileDrawable textDrawable;
    private float radius;
    private int centerX, centerY;


    /**
     * Null until setText receives a non-null value; onDraw paints the tile only when this is
     * non-empty.
     */
    private String text = null;

    private final boolean supportMode;
    private Bitmap contentBitmap, outputBitmap;
    private Canvas contentCanvas, outputCanvas;
    private Paint clipPaint;
    private Paint maskPaint;

    public CircleView(Context context) {
        this(context, null, 0);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom());
                }
            });
            setClipToOutline(true);
            supportMode = false;
            // Set only on this path; in support mode the view keeps whatever background it already
            // has.
            setBackgroundColor(Color.GRAY);
        } else {
            supportMode = true;

            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(Color.BLACK);

            clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

    }

    /**
     * Null and the current text are ignored, so this method can replace the text but never clear
     * it. Each new value rebuilds the tile and schedules a redraw. An empty string is stored and
     * built but never drawn.
     */
    public void setText(String text) {
        if (text != null && !text.equals(this.text)) {
            this.text = text;
            textDrawable = LetterTileDrawable.builder().build(text, 0);
            invalidate();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // Example: w=80 and h=60 give radius 30 and centre (40,30).
            radius = Math.min(w, h);
            centerX = w / 2;
            centerY = h / 2;
            radius /= 2f;
            allocateBuffers(w, h);
        }
    }

    private void allocateBuffers(int width, int height) {
        if (supportMode) {
            contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            contentCanvas = new Canvas(contentBitmap);

            outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            outputCanvas = new Canvas(outputBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (supportMode) {
            // Buffers are rebuilt on every frame from the destination canvas size, while the mask
            // keeps the view-based centre and radius.
            allocateBuffers(canvas.getWidth(), canvas.getHeight());

            // Clear out the output bitmap
            outputCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Mask in the circle shape into the output bitmap
            outputCanvas.drawCircle(centerX, centerY, radius, maskPaint);

            // Render this content onto the contentCanvas
            super.onDraw(contentCanvas);

            // Now composite the content bitmap into the masked output bitmap
            // using SRC_IN so only the content which
            // intersects the mask is rendered
            outputCanvas.drawBitmap(contentBitmap, 0, 0, clipPaint);

            // Finally, render the result into the destination canvas
            canvas.drawBitmap(outputBitmap, 0, 0, null);
        } else {
            super.onDraw(canvas);
        }
        // The tile is drawn after either path, onto the destination canvas, filling its clip
        // bounds. In support mode it does not pass through the circle mask.
        if (!TextUtils.isEmpty(text)) {
            Rect bounds = canvas.getClipBounds();
            textDrawable.setBounds(bounds);
            textDrawable.draw(canvas);
        }

    }

}
