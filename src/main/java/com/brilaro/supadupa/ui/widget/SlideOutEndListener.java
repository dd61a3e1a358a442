/*
 * End listener that DummySearchView.openFullSearchIfNeeded attaches to the search icon's slide-out
 * animation; its end callback only checks that the animation argument is not null.
 */
package com.brilaro.supadupa.ui.widget;

import android.view.animation.Animation;

import com.eldalix.dragworkspace.widget.listener.EndAnimationListener;

import kotlin.jvm.internal.Intrinsics;

public final class SlideOutEndListener extends EndAnimationListener {
   SlideOutEndListener() {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      Intrinsics.checkParameterIsNotNull(animation, "animation");
   }
}
