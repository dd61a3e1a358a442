/*
 * Moves a search bar along with scrolling and animates it in or out. onScroll shifts the bar by
 * each scroll delta, hides it once it is far enough above, keeps it from going below its layout
 * top, and reports its position to the callback. Each scroll restarts a 500 ms timer that slides
 * the bar back to targetY. While the animating flag is set, scroll moves and new animations are
 * blocked; the shared end listener clears it. onScroll must not be called after release, since it
 * uses the callback without a null check.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.eldalix.dragworkspace.util.Utilities;
import com.eldalix.dragworkspace.widget.listener.EndAnimatorListener;

public class SearchSlideController {

    private SearchSlideCallback callback;
    private View view;

    private boolean animating = false;

    private float currentY;
    /**
     * Rest position of the bar, set by updateTargetFromRect and 0 until then.
     */
    private int targetY;

    private Runnable slideInRunnable = () -> runSlideIn();

    private static final String TAG = SearchSlideController.class.getSimpleName();

    final void runSlideIn() {
        Log.d(TAG, "searchSlideInRunnable.run");
        slideIn();
    }

    private EndAnimatorListener endListener = new EndAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            Log.d(TAG, "unlock inAnimation lock");
            animating = false;
        }
    };

    public SearchSlideController(SearchSlideCallback animationCallback, View searchBar) {
        callback = animationCallback;
        view = searchBar;
    }

    public void updateTargetFromRect(Rect r) {
        Context context = view.getContext();
        targetY =  r.top + Utilities.pxFromDp(4, context.getResources().getDisplayMetrics());
    }

    public void release() {
        view = null;
        callback = null;
    }

    public void onScroll(int dy, int scrollY) {
        if(callback.canSlide() && !animating) {
            Log.d(TAG, "updateOnScroll dy: " + dy + " scrollY: " + scrollY);
            // With no delta and no scroll the content is at its top, so the bar snaps to targetY.
            if(dy == 0 && scrollY == 0) {
                view.setY(targetY);
                currentY = targetY;
                view.setVisibility(View.VISIBLE);
            } else {
                view.clearAnimation();
                int searchHeight = view.getMeasuredHeight();

                int offset = view.getTop();

                float newY = currentY - dy;
                // The bar may rise up to one and a half bar heights above: for a 100-pixel bar, a
                // newY below -150 hides it and leaves currentY at its last value.
                int trigger = (int)(-searchHeight * 1.5f);

                if(newY >= trigger) {
                    currentY = newY;
                    view.setY(currentY);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

                // The bar never goes below its layout top: with getTop 50 and newY 70, it is set
                // back to 50 and shown.
                if(newY > offset) {
                    currentY = offset;
                    view.setY(currentY);
                    view.setVisibility(View.VISIBLE);
                }

                callback.onSlide(currentY);
                // Removing first keeps only one pending slide-in, so it fires 500 ms after the
                // last scroll.
                view.removeCallbacks(slideInRunnable);
                view.postDelayed(slideInRunnable, 500);
                Log.d(TAG, "scrollY: " + scrollY + "dy: " + dy + " searchY: " + currentY + " searchHeight: " + searchHeight);
            }
        }
    }

    public void slideOut() {
        if(view == null || animating) {
            return;
        }
        Log.d(TAG, "slideOut");

        animating = true;
        view.clearAnimation();
        // Sends the bar to twice its height above the top; the interpolator first pulls back, then
        // overshoots before settling.
        ViewAnimations.of(view)
                .interpolator(new AnticipateOvershootInterpolator())
                .toY(-2 * view.getMeasuredHeight())
                .listener(endListener)
                .updateListener(animation -> updateY(animation))
                .start();
    }

    final void updateY(ValueAnimator animation) {
        // Keeps currentY matched to the animated Y, so a later scroll continues from where the
        // animation left the bar.
        currentY = (float) animation.getAnimatedValue();
    }

    public void slideIn() {
        if(view == null || animating) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        animating = true;
        Log.d(TAG, "slideIn");
        ViewAnimations.of(view)
                .interpolator(new DecelerateInterpolator())
                .listener(endListener)
                .updateListener(animation -> applyAnimatedY(animation))
                .toY(targetY)
                .start();
    }

    private void applyAnimatedY(ValueAnimator animation) {
        currentY = (float) animation.getAnimatedValue();
    }

    public interface SearchSlideCallback {
        void onSlide(float newY);
        boolean canSlide();
    }

}
