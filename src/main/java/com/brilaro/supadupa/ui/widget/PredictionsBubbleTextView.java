/*
 * Extends the workspace icon text view so that a drag it starts can be held back until the finger
 * has moved past a pixel threshold read from resources. Drag start events are passed on to an
 * optional DragAdapter set through setAdapter. createDeferDragCondition builds the condition
 * object, and that object reads both the threshold and the adapter from this view at event time.
 */
package com.brilaro.supadupa.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brilaro.supadupa.R;
import com.eldalix.dragworkspace.dragndrop.DragOptions;
import com.eldalix.dragworkspace.widget.BubbleTextView;

import unnamed.DragAdapter;

public final class PredictionsBubbleTextView extends BubbleTextView {

  /**
   * Set once in the constructor, in pixels; motion must be strictly greater than it to start a
   * deferred drag.
   */
  private int startDragThreshold;
  private DragAdapter adapter;

  public PredictionsBubbleTextView(final Context context) {
    this(context, null, 0);
  }

  public PredictionsBubbleTextView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PredictionsBubbleTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    startDragThreshold = getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_start_drag_threshold);
  }

  /**
   * The argument is not used; each call returns a new condition bound to this view.
   */
  public final DragOptions.DeferDragCondition createDeferDragCondition(
          final DragOptions.DeferDragCondition deferDragCondition) {
    return new DragOptions.DeferDragCondition() {
      @Override
      public boolean shouldStartDeferredDrag(final double motionDistance) {
        // The comparison is strict: with a threshold of 20 px, a motion of exactly 20 keeps the
        // drag deferred, while 20.5 starts it.
        return motionDistance > PredictionsBubbleTextView.this.startDragThreshold;
      }

      @Override
      public void onDragStart() {
        // The adapter is read on each event rather than captured when the condition is made, so a
        // later setAdapter still takes effect; a null adapter skips the notification.
        DragAdapter dragAdapter = getAdapter();
        if (dragAdapter != null) {
          dragAdapter.onDragStart();
        }
      }

      @Override
      public void onDeferredDragStart() {
        DragAdapter dragAdapter = PredictionsBubbleTextView.this.getAdapter();
        if (dragAdapter != null) {
          dragAdapter.onDeferredDragStart();
        }
      }

      // A drop that comes before the deferred drag began makes no adapter call.
      @Override
      public void onDropBeforeDeferredDrag() {
      }
    };
  }

  public final DragAdapter getAdapter() {
    return this.adapter;
  }

  public final void setAdapter(final DragAdapter adapter) {
    this.adapter = adapter;
  }
}
