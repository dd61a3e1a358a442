package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Base class for animations that act on a weakly held view.
 */
abstract class AnimatedView {

    public class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public class PointF2 {
        public float x;
        public float y;
    }

    /**
     * The view wrapped in this AnimatedView, maintained
     * as a WeakReference so it is not kept alive by the animation
     */
    protected final WeakReference<View> viewRef;

    /**
     * The view may be collected at any time, so check this before touching it.
     */
    protected boolean isViewAlive() {
        return viewRef.get() != null;
    }

    /**
     * Linear interpolation: a fraction of 0 gives startValue and 1 gives endValue. For example,
     * lerp(10, 20, 0.25) = 20 - 10 * 0.75 = 12.5.
     */
    public float lerp(float startValue, float endValue, float fraction) {
        return endValue - ((endValue - startValue) * (1 - fraction));
    }

    public AnimatedView(View view) {
        viewRef = new WeakReference<>(view);
    }

}
