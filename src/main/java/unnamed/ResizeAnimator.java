/*
 * Resizes a view by writing interpolated sizes into its layout params and requesting layout on
 * each animation frame. setWidthTo and setHeightTo record a start and end pair before the
 * animation runs. On each update the animated fraction blends those pairs with lerp, and frames
 * are skipped once isViewAlive reports the view gone.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class ResizeAnimator extends AnimatedView implements ValueAnimator.AnimatorUpdateListener {

    private final ViewGroup.LayoutParams layoutParams;
    private AnimatedView.Size widthAnimation;
    private AnimatedView.Size heightAnimation;

    ResizeAnimator(View view) {
        super(view);
        this.layoutParams = view.getLayoutParams();
        if(layoutParams == null) {
            throw new IllegalStateException("View does not have layout params yet.");
        }
    }

    private int targetWidth() {
        // A positive explicit size is used as the start; MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // are not positive, so the view's current width is used, or 0 if it is gone.
        return layoutParams.width > 0 ? layoutParams.width : (isViewAlive() ? viewRef.get().getWidth() : 0);
    }

    private int targetHeight() {
        return layoutParams.height > 0 ? layoutParams.height : (isViewAlive() ? viewRef.get().getHeight() : 0);
    }

    @SuppressWarnings("unused")
    public void setWidthTo(int newWidth) {
        widthAnimation = new AnimatedView.Size(targetWidth(), newWidth);
    }

    @SuppressWarnings("unused")
    public void setHeightTo(int newHeight) {
        heightAnimation = new AnimatedView.Size(targetHeight(), newHeight);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (isViewAlive()) {
            final float fraction = animation.getAnimatedFraction();
            if (widthAnimation != null) {
                // Size.width holds the start and Size.height the end: from 100 to 300 at fraction
                // 0.5, the width becomes 200.
                layoutParams.width = (int) lerp(widthAnimation.width, widthAnimation.height, fraction);
            }
            if (heightAnimation != null) {
                layoutParams.height = (int) lerp(heightAnimation.width, heightAnimation.height, fraction);
            }
            viewRef.get().requestLayout();
        }
    }
}
