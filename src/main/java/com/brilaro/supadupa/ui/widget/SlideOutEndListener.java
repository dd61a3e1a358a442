package com.brilaro.supadupa.ui.widget;

import android.view.animation.Animation;

import com.eldalix.dragworkspace.widget.listener.EndAnimationListener;

import unnamed.NullChecks;

/**
 * Its end callback only checks its argument. Setting it replaces any listener previously on the
 * animation.
 */
public final class SlideOutEndListener extends EndAnimationListener {
   SlideOutEndListener() {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      NullChecks.checkParameterNotNull(animation, "animation");
   }
}
