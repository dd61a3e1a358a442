package unnamed;

import android.animation.ValueAnimator;
import android.view.Window;

/**
 * Sets the status bar color of {@link #window} when the animator updates
 */
final class WindowStatusBarListener implements ValueAnimator.AnimatorUpdateListener {
  private final Window window;

  /**
   * Private so instances come only from create; the window is held for as long as the animator
   * keeps this listener.
   */
  private WindowStatusBarListener(Window window) {
    this.window = window;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // ThemeHelper reads the animated value as an Integer, so this listener must only be attached
    // to an ofArgb animator.
    ThemeHelper.updateStatusBarColor(window, animator);
  }

  /** Returns a listener that updates the status bar color of the given window. */
  public static ValueAnimator.AnimatorUpdateListener create(Window receiver) {
    return new WindowStatusBarListener(receiver);
  }
}
