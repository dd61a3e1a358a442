/*
 * Builds animators that move a view's translationY to zero or push it upward. The
 * search_index_margin dimension, read in pixels, serves as the duration in milliseconds.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import com.brilaro.supadupa.R;

/**
 * Builds the vertical slide animations used for views of the search index.
 */
public class SearchIndexAnimations {
    int indexMargin;

    public SearchIndexAnimations(Context context) {
        indexMargin = context.getResources().getDimensionPixelSize(R.dimen.search_index_margin);
    }

    public Animator createFadeAnimator(View child, int delay) {
        return ViewAnimations.animate(child).translationY(0f).setStartDelay(delay).setDuration(indexMargin).get();
    }

    public Animator createSlideAnimator(View child, float translation, int delay) {
        // setY places the view's top edge at -translation, so the animation runs from above down
        // to the laid-out position.
        child.setY(-translation);
        return ViewAnimations.animate(child).translationY(0f).setStartDelay(delay).setDuration(indexMargin).get();
    }

    public Animator createSlideOutAnimator(View child, float translation, int delay) {
        // The start delay and duration are both 0, so the view moves to -translation as soon as
        // the animator starts.
        return ViewAnimations.animate(child).translationY(-translation).setStartDelay(0).setDuration(0).get();
    }
}
