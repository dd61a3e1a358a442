/*
 * Animates a view's margins from a ValueAnimator it listens to: each margin that has a range is
 * recomputed by lerp from its start and target at the current fraction, and the view is then asked
 * to lay out again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * An animator class to animate parts of view margins
 */
class MarginAnimator extends AnimatedView implements ValueAnimator.AnimatorUpdateListener {

    private final ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Size serves as a start/target pair: width is the start margin and height the target; a null
     * range leaves that margin alone.
     */
    private Size leftRange;
    private Size rightRange;
    private Size topRange;
    private Size bottomRange;

    MarginAnimator(View target) {
        super(target);
        // The view must already have MarginLayoutParams; any other params type fails the cast.
        layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        if (layoutParams == null) {
            throw new IllegalStateException("View does not have layout params yet.");
        }
    }

    private int getLeftMargin() {
        return layoutParams.leftMargin;
    }

    private int getRightMargin() {
        return layoutParams.rightMargin;
    }

    public void setLeftTarget(int target) {
        // Captures the margin at call time as the start, so call it before the animation runs.
        leftRange = new Size(getLeftMargin(), target);
    }

    public void setRightTarget(int target) {
        rightRange = new Size(getRightMargin(), target);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!isViewAlive()) return;
        float f = animation.getAnimatedFraction();
        if (leftRange != null) {
            layoutParams.leftMargin = (int)lerp(leftRange.width, leftRange.height, f);
        }
        if (topRange != null) {
            layoutParams.topMargin = (int)lerp(topRange.width, topRange.height, f);
        }
        if (rightRange != null) {
            layoutParams.rightMargin = (int)lerp(rightRange.width, rightRange.height, f);
        }
        if (bottomRange != null) {
            layoutParams.bottomMargin = (int)lerp(bottomRange.width, bottomRange.height, f);
        }
        // Changing layoutParams fields alone does not re-measure the view; requestLayout applies
        // the new margins.
        viewRef.get().requestLayout();
    }

}
