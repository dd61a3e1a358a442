package com.eldalix.dragworkspace.widget.listener;

import android.animation.Animator;

/**
 * Animator listener that only needs the end callback; start, cancel and repeat do nothing.
 */
public abstract class EndAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public abstract void onAnimationEnd(Animator animation);

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
