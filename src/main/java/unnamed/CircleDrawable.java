/*
 * Draws a filled, anti-aliased circle centered on the canvas and as wide as its shorter side,
 * recomputing the geometry only when the canvas size changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {

    private Paint paint;

    private int radius;
    private int centerX;
    private int centerY;

    /**
     * Starting at -1 makes the first draw compute the layout.
     */
    private int lastWidth = -1;
    private int lastHeight = -1;

    public CircleDrawable(int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        //update layout
        if(canvas.getWidth() != lastWidth || canvas.getHeight() != lastHeight) {
            lastWidth = canvas.getWidth();
            lastHeight = canvas.getHeight();
            // This holds the diameter, not a radius, and draw halves it: a 200x100 canvas gives
            // 100 here, center (100, 50), and a drawn circle of radius 50.
            radius = Math.min(lastWidth, lastHeight);
            centerX = lastWidth / 2;
            centerY = lastHeight / 2;
        }

        canvas.drawCircle(centerX, centerY, radius / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }
}
