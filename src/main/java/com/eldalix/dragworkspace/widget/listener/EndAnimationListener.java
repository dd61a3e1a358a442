/*
 * Base for view animation listeners that only act when an animation ends. Subclasses must
 * implement the end callback, while start and repeat stay empty.
 */
package com.eldalix.dragworkspace.widget.listener;

import android.view.animation.Animation;

/**
 * View animation listener that only needs the end callback; start and repeat do nothing.
 */
public abstract class EndAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public abstract void onAnimationEnd(Animation animation);

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
