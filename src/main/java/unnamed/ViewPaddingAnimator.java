/*
 * Animates the padding of a view held through viewRef, as a ValueAnimator update listener. Each
 * set…Target call records a range from that side's current padding to a target. On every frame,
 * onAnimationUpdate computes the sides that have a range via lerp and keeps the others at their
 * current padding. It then sets all four sides together.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

class ViewPaddingAnimator extends AnimatedView implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Each Size uses width as the start padding and height as the target. A null range leaves that
     * side at its current padding.
     */
    private Size leftRange;
    private Size topRange;
    private Size rightRange;
    private Size bottomRange;

    /**
     * The start value is the padding at call time, so call this just before the animation runs.
     */
    public void setLeftTarget(int target) {
        leftRange = new Size(viewPaddingLeft(), target);
    }

    public void setTopTarget(int target) {
        topRange = new Size(viewPaddingTop(), target);
    }

    public void setRightTarget(int target) {
        rightRange = new Size(viewPaddingRight(), target);
    }

    public void setBottomTarget(int target) {
        bottomRange = new Size(viewPaddingBottom(), target);
    }

    private int viewPaddingLeft() {
        // Returns 0 when the view is gone, so a target set at that point starts from 0.
        return isViewAlive() ? viewRef.get().getPaddingLeft() : 0;
    }

    private int viewPaddingTop() {
        return isViewAlive() ? viewRef.get().getPaddingTop() : 0;
    }

    private int viewPaddingRight() {
        return isViewAlive() ? viewRef.get().getPaddingRight() : 0;
    }

    private int viewPaddingBottom() {
        return isViewAlive() ? viewRef.get().getPaddingBottom() : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Frames after the view is gone are dropped, which avoids calling get() on a cleared
        // reference.
        if (!isViewAlive()) {
            return;
        }
        final float animatedFraction = animator.getAnimatedFraction();

        int originalLeft = viewPaddingLeft();
        int originalTop = viewPaddingTop();
        int originalRight = viewPaddingRight();
        int originalBottom = viewPaddingBottom();

        int left = leftRange != null
                ? (int) lerp(leftRange.width, leftRange.height, animatedFraction)
                : originalLeft;
        int top = topRange != null
                ? (int) lerp(topRange.width, topRange.height, animatedFraction)
                : originalTop;
        int right = rightRange != null
                ? (int) lerp(rightRange.width, rightRange.height, animatedFraction)
                : originalRight;
        int bottom = bottomRange != null
                ? (int) lerp(bottomRange.width, bottomRange.height, animatedFraction)
                : originalBottom;

        // All four sides are written at once through setPadding. The int cast truncates lerp's
        // result toward zero.
        viewRef.get().setPadding(left, top, right, bottom);
    }

    ViewPaddingAnimator(View target) {
        super(target);
    }
}
