/*
 * Base for view animation listeners that only act when an animation starts. Subclasses must
 * implement the start callback, while end and repeat stay empty.
 */
package com.eldalix.dragworkspace.widget.listener;

import android.view.animation.Animation;

/**
 * View animation listener that only needs the start callback; end and repeat do nothing.
 */
public abstract class StartAnimationListener implements Animation.AnimationListener {

    @Override
    public abstract void onAnimationStart(Animation animation);

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
