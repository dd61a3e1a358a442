/*
 * Collects target values, timing and listeners through a fluent chain and turns them into a single
 * Animator when build, get or start is called. View properties become PropertyValuesHolders on an
 * ObjectAnimator; when none was set, a plain ValueAnimator is used instead. Margin and height
 * changes ride on that same animator as update listeners, so they share its duration, start delay
 * and interpolator. Each build creates a new animator from the state held so far.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;

import com.eldalix.dragworkspace.widget.listener.EndAnimatorListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one Animator for a view from the targets given: view properties (alpha, scale,
 * translation, y) animate from their values at start time, while margins and height, which
 * ViewPropertyAnimator cannot animate, are driven by MarginAnimator and ResizeAnimator from their
 * values at the time they are set. The first property set is the animator's animated value.
 */
public final class ViewAnimations {

    private final View view;
    /**
     * Keyed by property, so setting one twice keeps only the last target, while LinkedHashMap
     * keeps the order in which each was first set. For example, alpha(0).scale(2).alpha(1) gives
     * alpha to 1, then scaleX and scaleY to 2.
     */
    private final Map<Property<View, Float>, PropertyValuesHolder> properties = new LinkedHashMap<>();
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private final List<ValueAnimator.AnimatorUpdateListener> updateListeners = new ArrayList<>();
    /**
     * Created by the first margin or height call and reused afterwards, so left and right targets
     * both go to the same MarginAnimator.
     */
    private MarginAnimator marginAnimator;
    private ResizeAnimator resizeAnimator;
    private TimeInterpolator interpolator;
    /**
     * -1 means not set, and build then leaves the animator's own default in place; passing -1
     * explicitly also keeps that default.
     */
    private long duration = -1;
    private long startDelay = -1;

    private ViewAnimations(View view) {
        this.view = view;
    }

    public static ViewAnimations animate(View view) {
        return new ViewAnimations(view);
    }

    public static ViewAnimations of(View view) {
        return new ViewAnimations(view);
    }

    private ViewAnimations property(Property<View, Float> property, float target) {
        properties.put(property, PropertyValuesHolder.ofFloat(property, target));
        return this;
    }

    public ViewAnimations alpha(float alpha) {
        return property(View.ALPHA, alpha);
    }

    public ViewAnimations scaleX(float scale) {
        return property(View.SCALE_X, scale);
    }

    /**
     * Adds two holders with the same target, so this call overwrites any earlier scaleX target.
     */
    public ViewAnimations scale(float scale) {
        return property(View.SCALE_X, scale).property(View.SCALE_Y, scale);
    }

    public ViewAnimations translationX(float translation) {
        return property(View.TRANSLATION_X, translation);
    }

    public ViewAnimations translationY(float translation) {
        return property(View.TRANSLATION_Y, translation);
    }

    public ViewAnimations toY(float y) {
        return property(View.Y, y);
    }

    /**
     * Created lazily, so a chain with no margin call adds no margin listener to the animator.
     */
    private MarginAnimator margins() {
        if (marginAnimator == null) {
            marginAnimator = new MarginAnimator(view);
        }
        return marginAnimator;
    }

    public ViewAnimations leftMargin(int margin) {
        margins().setLeftTarget(margin);
        return this;
    }

    public ViewAnimations rightMargin(int margin) {
        margins().setRightTarget(margin);
        return this;
    }

    public ViewAnimations height(int height) {
        if (resizeAnimator == null) {
            resizeAnimator = new ResizeAnimator(view);
        }
        // Every height call goes to the one ResizeAnimator held by this builder.
        resizeAnimator.setHeightTo(height);
        return this;
    }

    public ViewAnimations interpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimations duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimations setDuration(long duration) {
        return duration(duration);
    }

    public ViewAnimations startDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public ViewAnimations setStartDelay(long startDelay) {
        return startDelay(startDelay);
    }

    public ViewAnimations listener(Animator.AnimatorListener listener) {
        listeners.add(listener);
        return this;
    }

    /**
     * Appends exactly like listener(), so calling it twice keeps both listeners.
     */
    public ViewAnimations setListener(Animator.AnimatorListener listener) {
        return listener(listener);
    }

    public ViewAnimations updateListener(ValueAnimator.AnimatorUpdateListener listener) {
        updateListeners.add(listener);
        return this;
    }

    /**
     * The action runs when the animation ends.
     */
    public ViewAnimations withEndAction(final Runnable action) {
        // Only onAnimationEnd is overridden. Animator also calls onAnimationEnd after a cancel, so
        // the action runs then too, in the order it was added among the other listeners.
        return listener(new EndAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                action.run();
            }
        });
    }

    public Animator build() {
        ValueAnimator animator;
        if (properties.isEmpty()) {
            // Only margins or size: a plain 0..1 animator whose fraction drives them.
            animator = ValueAnimator.ofFloat(0f, 1f);
        } else {
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    properties.values().toArray(new PropertyValuesHolder[0]));
        }
        // The margin and resize listeners are added before the caller's update listeners, so in
        // each frame the caller's listeners run after them.
        if (marginAnimator != null) {
            animator.addUpdateListener(marginAnimator);
        }
        if (resizeAnimator != null) {
            animator.addUpdateListener(resizeAnimator);
        }
        for (ValueAnimator.AnimatorUpdateListener updateListener : updateListeners) {
            animator.addUpdateListener(updateListener);
        }
        for (Animator.AnimatorListener listener : listeners) {
            animator.addListener(listener);
        }
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        if (duration != -1) {
            animator.setDuration(duration);
        }
        if (startDelay != -1) {
            animator.setStartDelay(startDelay);
        }
        return animator;
    }

    /**
     * Each get, start or build produces a new animator, but all of them share this builder's
     * MarginAnimator and ResizeAnimator as update listeners.
     */
    public Animator get() {
        return build();
    }

    public Animator start() {
        Animator animator = build();
        // Returns the animator that has already been started, so the caller can still cancel or
        // end it.
        animator.start();
        return animator;
    }
}
