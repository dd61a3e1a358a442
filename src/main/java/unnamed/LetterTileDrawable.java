/*
 * Draws a coloured oval or rectangle filling its bounds, with optional white bold text centred in
 * it. The Builder collects shape, intrinsic size and text size and passes them to the private
 * constructor. drawLetter then sets the text and fill colour, can be called again to change them,
 * and requests a redraw each time. Sizes left at -1 report no intrinsic size, so the view decides
 * the bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A tile filled with one colour and a short white text centred on it, for search rows without a
 * picture. Built with create() (circle, size, text size) or builder().build(text, color) for a
 * rectangle that takes its size from its bounds.
 */
public class LetterTileDrawable extends Drawable {

    private final boolean round;
    private final int width;
    private final int height;
    /**
     * -1 means half of the smaller side.
     */
    private final int fontSize;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String text;

    private LetterTileDrawable(Builder builder) {
        round = builder.round;
        width = builder.width;
        height = builder.height;
        fontSize = builder.fontSize;
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
    }

    public static Builder create() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    public LetterTileDrawable drawLetter(String text, int color) {
        this.text = text;
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        // Copied into the float rect that drawOval takes.
        rect.set(r);
        if (round) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
        if (text != null) {
            // Example: bounds of 48 by 40 with fontSize -1 give text size 20; any non-negative
            // fontSize is used as is.
            int size = fontSize < 0 ? Math.min(r.width(), r.height()) / 2 : fontSize;
            textPaint.setTextSize(size);
            // Puts the glyphs' vertical middle on centerY. Ascent is negative, so with ascent -15
            // and descent 5 the half sum is -5 and the baseline goes 5 below the centre.
            float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, r.centerX(), y, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Applied to both paints so the fill and the text fade together.
        paint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because an oval leaves the corners empty and the alpha can be lowered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public static class Builder {
        private boolean round;
        /**
         * -1 keeps getIntrinsicWidth and getIntrinsicHeight at -1 unless width or height is set.
         */
        private int width = -1;
        private int height = -1;
        private int fontSize = -1;

        public Builder circle() {
            round = true;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * Size of the text; callers pass a smaller one for longer labels than a single letter.
         */
        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public LetterTileDrawable build() {
            return new LetterTileDrawable(this);
        }

        public LetterTileDrawable build(String text, int color) {
            return new LetterTileDrawable(this).drawLetter(text, color);
        }
    }
}
