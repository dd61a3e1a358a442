/*
 * Fills the ColorPickerView view fields by looking each id up under a source view, and sets them
 * back to null on unbind. The constructor performs the binding immediately. unbind may run only
 * once, because it clears the stored target.
 */
package com.brilaro.supadupa.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaro.supadupa.R;

public class ColorPickerView_ViewBinding<T extends ColorPickerView> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  @UiThread
  public ColorPickerView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout missing any of these ids fails at bind time
    // instead of leaving a null field.
    target.hex = Utils.findRequiredViewAsType(source, R.id.hex, "field 'hex'", TextView.class);
    target.blueTitle = Utils.findRequiredViewAsType(source, R.id.blueTitle, "field 'blueTitle'", TextView.class);
    target.green = Utils.findRequiredViewAsType(source, R.id.green, "field 'green'", SeekBar.class);
    target.redTitle = Utils.findRequiredViewAsType(source, R.id.redTitle, "field 'redTitle'", TextView.class);
    target.alpha = Utils.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", SeekBar.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", SeekBar.class);
    target.alphaTitle = Utils.findRequiredViewAsType(source, R.id.alphaTitle, "field 'alphaTitle'", TextView.class);
    target.greenTitle = Utils.findRequiredViewAsType(source, R.id.greenTitle, "field 'greenTitle'", TextView.class);
    // The preview is bound as a plain View with no type check, since only setBackgroundColor is
    // used on it.
    target.preview = Utils.findRequiredView(source, R.id.preview, "field 'preview'");
    target.blue = Utils.findRequiredViewAsType(source, R.id.blue, "field 'blue'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hex = null;
    target.blueTitle = null;
    target.green = null;
    target.redTitle = null;
    target.alpha = null;
    target.red = null;
    target.alphaTitle = null;
    target.greenTitle = null;
    target.preview = null;
    target.blue = null;

    // Dropping the target reference both releases the view and arms the check above.
    this.target = null;
  }
}
