/*
 * Base for animator listeners that only act on end. Subclasses must implement the end callback,
 * while the adapter covers the rest.
 */
package com.eldalix.dragworkspace.widget.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener that only needs the end callback; the platform's adapter leaves the others empty.
 */
public abstract class EndAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public abstract void onAnimationEnd(Animator animation);
}
